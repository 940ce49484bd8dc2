package com.bravora.baby.presenter;

public interface MainActions {
    void onTabSelected(int id);
    void onPermissionResult(int requestCode, int[] grantResults);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void confirmExit();
}
