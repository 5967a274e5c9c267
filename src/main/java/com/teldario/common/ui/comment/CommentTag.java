/*
 * One selectable comment tag with a display name, an int type and a selected flag. createTags
 * builds the fixed set of six tags, unselected, with each type equal to the name's index.
 */
package com.teldario.common.ui.comment;

import java.util.ArrayList;

public class CommentTag {
    private String name;
    private int type;
    private boolean selected;  //是否被选择

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static ArrayList<CommentTag> createTags() {
        // The array order sets each tag's type and its place in the grid; the trailing comma adds
        // no entry.
        String [] names = { "声音甜美", "可爱可亲", "初恋感觉", "嗲声嗲音", "态度超赞", "完美女友", };

        ArrayList<CommentTag> tags = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // New objects are built on every call, so selections made on one screen never carry
            // over to the next.
            CommentTag tag = new CommentTag();
            tag.setType(i);
            tag.setName(names[i]);
            tags.add(tag);
        }
        return tags;
    }

}
