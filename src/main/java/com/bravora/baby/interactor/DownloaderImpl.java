package com.bravora.baby.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloaderImpl implements Downloader {

    private Context context;

    public DownloaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void download(final String url, String folder, String fileName, final DownloadListener listener,
            final int type) {
        if (!ConnectionCheckerImpl.isConnected(context)) {
            listener.showNoInternet();
            return;
        }
        final File file = new File(folder, fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean copied = true;
                try (InputStream in = new URL(url).openStream()) {
                    file.getParentFile().mkdirs();
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    copied = false;
                }
                final boolean success = copied;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onDownloadFinished(file.getPath(), type);
                        } else {
                            listener.showDownloadError();
                        }
                    }
                });
            }
        }).start();
    }
}
