package com.bravora.baby.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bravora.anime.R;

public class AppPreferences {

    private SharedPreferences preferences;

    public static AppPreferences getInstance(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        AppPreferences instance = new AppPreferences();
        instance.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
