package com.branolio.yuechat.common.svga;

import static org.junit.Assert.assertEquals;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.utils.AccountHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgaLoaderTest {

    private static String loadedFor(int freeChatChance) {
        AccountInfoModel account = new AccountInfoModel();
        account.setFreeChatChance(freeChatChance);
        AccountHelper.getInstance().setAccountInfo(account);
        SvgaLoader.loadFateButton(RuntimeEnvironment.getApplication(), new SVGAImageView(RuntimeEnvironment.getApplication()));
        List<String> asked = SVGAParser.getRequests();
        return asked.get(asked.size() - 1);
    }

    @Test
    public void theFateButtonShowsTheFreeChatsLeft() {
        assertEquals("bg_fate_button_free_no.svga", loadedFor(0));
        assertEquals("bg_fate_button_free_one.svga", loadedFor(1));
        assertEquals("bg_fate_button_free_two.svga", loadedFor(2));
        assertEquals("bg_fate_button_free_no.svga", loadedFor(5));
    }
}
