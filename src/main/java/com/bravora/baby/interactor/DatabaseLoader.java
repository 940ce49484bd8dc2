package com.bravora.baby.interactor;

public interface DatabaseLoader {
    void load(String path);
    interface DatabaseLoadListener {
        void onLoadFailed();
    }
}
