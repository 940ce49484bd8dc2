package com.bravora.baby.storage;

import com.bravora.baby.model.SkinInfo;

import java.util.List;

public interface DataStore {
    List<SkinInfo> getFavorites();
    long addFavorite(SkinInfo skinInfo);
    boolean removeFavorite(int id);
    int getFavoriteId(String name);
}
