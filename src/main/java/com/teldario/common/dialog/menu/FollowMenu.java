/*
 * Builds a two-entry menu: "取消关注" when isFollowed is true, otherwise "关注", then "举报"; a null
 * isFollowed fails on unboxing.
 */
package com.teldario.common.dialog.menu;

import java.util.ArrayList;

public class FollowMenu {

    public static ArrayList<String> buildMenu(Boolean isFollowed) {
        ArrayList<String> list = new ArrayList<>();
        list.add(isFollowed ? "取消关注" : "关注");
        list.add("举报");
        return list;
    }

}
