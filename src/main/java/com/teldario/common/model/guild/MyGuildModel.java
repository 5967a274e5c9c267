/*
 * Holds an anchor count as an int, a total as a string and a list of MyGuildItemModel entries.
 */
package com.teldario.common.model.guild;

import java.util.List;

/**
 * 功能描述：
 * 工会主播信息
 */

public class MyGuildModel {
    /**
     * anchorNumber is set on its own and is not kept in step with the size of the anchor list.
     */
    private int anchorNumber;
    private String anchorTotal;
    private List<MyGuildItemModel> anchor;

    public int getAnchorNumber() {
        return anchorNumber;
    }

    public void setAnchorNumber(int anchorNumber) {
        this.anchorNumber = anchorNumber;
    }

    public void setAnchorTotal(String anchorTotal) {

        this.anchorTotal = anchorTotal;
    }

    public String getAnchorTotal() {
        return anchorTotal;
    }

    public List<MyGuildItemModel> getAnchor() {
        return anchor;
    }

    public void setAnchor(List<MyGuildItemModel> anchor) {
        this.anchor = anchor;
    }
}
