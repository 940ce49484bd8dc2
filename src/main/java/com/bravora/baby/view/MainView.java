package com.bravora.baby.view;

import android.graphics.Typeface;

import com.bravora.baby.type.Tab;

public interface MainView extends BaseView {
    void setTypeface(Typeface typeface);
    void showSection(Tab tab);
    void requestPermissions(String[] permissions, int requestCode);
}
