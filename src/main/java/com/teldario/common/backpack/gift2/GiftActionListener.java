package com.teldario.common.backpack.gift2;

import com.teldario.common.model.gift.GiftListModel;

/**
 * Told by GiftDialogFragment and ChatGiftDialog what was sent: a gift (after the server took it) or a
 * tip of the given amount of 花豆.
 */
public interface GiftActionListener {
    void onGiftSelected(GiftListModel gift);

    void onGiftMessage(String amount);
}
