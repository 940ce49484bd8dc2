package com.bravora.baby.interactor;

public interface ConnectionChecker {
    void checkConnection();
    interface ConnectionListener {
        void showNoInternet();
        void showError();
    }
}
