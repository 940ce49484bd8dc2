package com.bravora.baby.view;

import com.bravora.baby.model.SkinInfo;

import java.util.List;

public interface ActionsView extends BaseView {
    void showFavorites(List<SkinInfo> favorites);
    void removeItem(int position);
}
