package com.bravora.baby.interactor;

public interface Downloader {
    void download(String url, String folder, String fileName, DownloadListener listener, int type);
    interface DownloadListener {
        void onDownloadFinished(String msg, int type);
        void showDownloadError();
        void showNoInternet();
    }
}
