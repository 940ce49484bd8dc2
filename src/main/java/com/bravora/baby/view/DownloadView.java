package com.bravora.baby.view;

import android.graphics.Typeface;

public interface DownloadView extends BaseView {
    void setTypeface(Typeface typeface);
    void requestPermissions(String[] permissions, int requestCode);
    void showTitle(String title);
    void showPreview(String url);
    void setFavorite(boolean favorite, boolean byUser);
    void onDownloadComplete();
}
