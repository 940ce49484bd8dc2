package com.bravora.baby.interactor;

import android.content.Context;

import com.bravora.baby.storage.AppPreferences;

import org.json.JSONArray;

import java.io.File;
import java.nio.file.Files;

public class DatabaseLoaderFactory {

    /** The loader downloads a JSON array and stores its text under the database's name. */
    public static DatabaseLoader create(final String name, final Context context,
            final DatabaseLoader.DatabaseLoadListener listener) {
        final Downloader.DownloadListener store = new Downloader.DownloadListener() {
            @Override
            public void onDownloadFinished(String msg, int type) {
                try {
                    String text = new String(Files.readAllBytes(new File(msg).toPath()), "UTF-8");
                    new JSONArray(text);
                    AppPreferences.getInstance(context).putString(name, text);
                } catch (Exception e) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void showDownloadError() {
                listener.onLoadFailed();
            }

            @Override
            public void showNoInternet() {
                listener.onLoadFailed();
            }
        };
        return new DatabaseLoader() {
            @Override
            public void load(String path) {
                new DownloaderImpl(context).download(path, context.getCacheDir().getPath(), name, store, 0);
            }
        };
    }
}
