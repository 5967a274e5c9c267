/*
 * Persists a record of a message-clear operation, made of its start time and a flag, as JSON in
 * shared preferences under one key. saveMessageClearInfo writes the record and getClearMessageMode
 * reads it. When no record is stored, getClearMessageMode first writes a default one with the
 * current time and the flag set to true, so the read goes through the saved JSON even on first
 * use.
 */
package com.teldario.common.model;

import android.text.TextUtils;

import com.teldario.common.base.BaseApplication;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.SharedPrefUtils;

public class ClearMessageModel {

    /**
     * Static, so it is one value shared by the whole process rather than a field of each saved
     * record.
     */
    public static long setClearTime = 0;
    private long startClearTime;

    public long getStartClearTime() {
        return startClearTime;
    }

    public void setStartClearTime(long startClearTime) {
        this.startClearTime = startClearTime;
    }

    public void setOperClear(boolean operClear) {
        isOperClear = operClear;
    }

    public boolean isOperClear() {
        return isOperClear;
    }

    /**
     * Saved together with startClearTime as the JSON record; the accessors drop the is prefix in
     * setOperClear.
     */
    private boolean isOperClear;

    public static void saveMessageClearInfo(long currTime, boolean isClearOper) {
        String clerContent = SharedPrefUtils.getString(BaseApplication.getInstance(), "key_of_message_clear");
        if (TextUtils.isEmpty(clerContent)) {
            ClearMessageModel clearMessageModel = new ClearMessageModel();
            clearMessageModel.setOperClear(isClearOper);
            clearMessageModel.setStartClearTime(currTime);
            SharedPrefUtils.putString(BaseApplication.getInstance(), "key_of_message_clear", GsonUtils.toJson(clearMessageModel));
        } else {
            // With a record present, it is parsed, both fields are overwritten and the result is
            // written back under the same key. Since both fields are replaced, the stored JSON
            // ends up holding the new time and flag in either branch.
            ClearMessageModel clearMessageModel = GsonUtils.fromJson(clerContent, ClearMessageModel.class);
            clearMessageModel.setOperClear(isClearOper);
            clearMessageModel.setStartClearTime(currTime);
            SharedPrefUtils.putString(BaseApplication.getInstance(), "key_of_message_clear", GsonUtils.toJson(clearMessageModel));
        }
    }

    public static ClearMessageModel getClearMessageMode() {
        String clerContent = SharedPrefUtils.getString(BaseApplication.getInstance(), "key_of_message_clear");
        if (TextUtils.isEmpty(clerContent)) {
            // On first read, stores a record stamped with the current time and the flag true, then
            // reads it back so the caller gets the same parsed form as later reads.
            ClearMessageModel.saveMessageClearInfo(System.currentTimeMillis(), true);
            String savedContent = SharedPrefUtils.getString(BaseApplication.getInstance(), "key_of_message_clear");
            return GsonUtils.fromJson(savedContent, ClearMessageModel.class);
        } else {
            return GsonUtils.fromJson(clerContent, ClearMessageModel.class);
        }
    }

}
