package com.bravora.baby.interactor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheckerImpl implements ConnectionChecker {

    private Context context;
    private ConnectionListener listener;

    public ConnectionCheckerImpl(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    static boolean isConnected(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void checkConnection() {
        if (isConnected(context)) {
            listener.showError();
        } else {
            listener.showNoInternet();
        }
    }
}
