package com.bravora.baby.presenter;

public interface SkinActionsView {
    void showActionsDialog(int position, int id);
    void onStart();
    void onResume();
    void onStop();
}
