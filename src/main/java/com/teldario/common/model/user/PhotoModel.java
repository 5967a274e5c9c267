/*
 * Saves an account's album and holds the reply code and msg. savePhoto puts account_id, image_urls
 * and deleted_album_ids into a sorted map, signs it through HttpManager and sends an asynchronous
 * OkGo GET to the album save URL.
 */
package com.teldario.common.model.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;

import java.util.Map;
import java.util.TreeMap;

public class PhotoModel {

    private int code;
    private String msg;

    /**
     * The image URLs and the deleted album ids each go as one string. deletedAlbumIds is sent under
     * the key deleted_album_ids.
     */
    public static void savePhoto(Object tag, String accountId, String imageUrls, String deletedAlbumIds, JsonCallback<PhotoModel> callBack) {
        // All three values are put unconditionally, and TreeMap accepts null values. So a null or
        // empty deletedAlbumIds still adds a deleted_album_ids entry, and signParams has to handle
        // it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("image_urls", imageUrls);
        params.put("deleted_album_ids", deletedAlbumIds);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<PhotoModel>get(ApiUrls.create().saveAlbumUrl())
                .params(map)
                .tag(tag)
                .execute(callBack);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
