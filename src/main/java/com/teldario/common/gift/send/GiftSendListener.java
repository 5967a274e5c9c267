package com.teldario.common.gift.send;

import com.teldario.common.gift.model.GiftEventModel;

public interface GiftSendListener {
    /**
     * 打赏完成
     * @param tip
     */
    void onTipSend(String tip);

    /**
     * 礼物发送成功
     * @param gift
     */
    void onGiftSend(GiftEventModel.DataBean gift);
}
