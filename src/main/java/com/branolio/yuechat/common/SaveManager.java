package com.branolio.yuechat.common;

import android.content.Context;

import com.branolio.yuechat.common.model.SaveModel;
import com.branolio.yuechat.detail.model.MenuDetailModel;
import com.google.gson.reflect.TypeToken;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏：saved recipes are kept on the device only, as a JSON list in the app's shared
 * preferences, in the order they were saved.
 */
public class SaveManager {
    private static final String SAVE_KEY = "APP_SAVE_MENUS";

    private final Context context;

    public SaveManager(Context context) {
        this.context = context;
    }

    public boolean isSaved(String menuId) {
        return indexOf(getAllSaves(), menuId) >= 0;
    }

    public void removeSave(String menuId) {
        saveMenu(menuId, null, false);
    }

    /**
     * Records the menu as saved (save true) or drops it (save false); a menu is kept at most once.
     */
    public void saveMenu(String menuId, MenuDetailModel model, boolean save) {
        List<SaveModel> saves = getAllSaves();
        int index = indexOf(saves, menuId);
        if (index >= 0) {
            saves.remove(index);
        }
        if (save) {
            saves.add(new SaveModel(menuId, true, model.getCover_img(), model.getTitle(),
                    model.getPractice(), model.getView_num(), model.getLike_num()));
        }
        SharedPrefUtils.putString(context, SAVE_KEY, GsonUtils.toJson(saves));
    }

    public List<SaveModel> getAllSaves() {
        List<SaveModel> saves = GsonUtils.fromJson(SharedPrefUtils.getString(context, SAVE_KEY),
                new TypeToken<ArrayList<SaveModel>>() {
                }.getType());
        return saves == null ? new ArrayList<SaveModel>() : saves;
    }

    private static int indexOf(List<SaveModel> saves, String menuId) {
        for (int i = 0; i < saves.size(); i++) {
            if (saves.get(i).getMenuid() != null && saves.get(i).getMenuid().equals(menuId)) {
                return i;
            }
        }
        return -1;
    }
}
