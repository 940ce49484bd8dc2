package com.bravora.baby.presenter;

import com.bravora.baby.model.SkinInfo;

public interface DownloadActions {
    void onPermissionResult(int requestCode, int[] results);
    void onSkinLoaded(SkinInfo skinInfo);
    void onPlayClicked();
    void onDownloadClicked();
    void onStart();
    void onResume();
    void onStop();
    void onFavoriteToggled();
}
