package com.bravora.baby.type;

public enum Tab {
    SKINS, FAVORITES
}
