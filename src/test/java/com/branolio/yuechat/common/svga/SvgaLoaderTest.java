/*
 * Loads the fate button animation for a given free-chat count and returns the source asset the
 * view was handed. Counts 0, 1 and 2 each map to their own asset, and 5 gets the same asset as 0.
 */
package com.branolio.yuechat.common.svga;

import static org.junit.Assert.assertEquals;

import com.branolio.yuechat.AppDriver;
import com.opensource.svgaplayer.SVGAImageView;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.utils.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgaLoaderTest {

    /** The asset whose animation the view was handed. */
    private static String loadedFor(int freeChatChance) {
        AccountInfoModel account = new AccountInfoModel();
        account.setFreeChatChance(freeChatChance);
        // The count reaches the loader only through the account set on the AccountHelper
        // singleton, so it is set before the load.
        AccountHelper.getInstance().setAccountInfo(account);
        SVGAImageView view = new SVGAImageView(RuntimeEnvironment.getApplication());
        SvgaLoader.loadFateButton(RuntimeEnvironment.getApplication(), view);
        // Runs pending work so the view holds its animation before it is read.
        AppDriver.settle();
        // Null when the view was handed no animation.
        return view.getVideoItem() == null ? null : view.getVideoItem().getSource();
    }

    @Test
    public void theFateButtonShowsTheFreeChatsLeft() {
        assertEquals("bg_fate_button_free_no.svga", loadedFor(0));
        assertEquals("bg_fate_button_free_one.svga", loadedFor(1));
        assertEquals("bg_fate_button_free_two.svga", loadedFor(2));
        assertEquals("bg_fate_button_free_no.svga", loadedFor(5));
    }
}
