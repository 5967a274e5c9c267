/*
 * Calls AdSwitchModel2.getNextAdType repeatedly with a given list of failed networks. A listener
 * records which callback each call made, and the test checks that failed networks are never
 * picked.
 */
package com.branolio.yuechat.ad.model;

import static org.junit.Assert.assertEquals;

import com.branolio.yuechat.ad.model.AdSwitchModel2.AdEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchModel2Test {

    /** Records what each draw chose. */
    private static final class Picks implements AdSwitchModel2.OnWeightListener {
        final List<String> picks = new ArrayList<>();

        public void chuanAd() { picks.add("chuan"); }
        public void gdtAd() { picks.add("gdt"); }
        public void kuaishouAd() { picks.add("kuaishou"); }
        public void error(String msg) { picks.add("error"); }
    }

    /**
     * Returns the callbacks in call order, one entry per draw.
     */
    private static List<String> draw(int times, AdEnum... failed) {
        Picks picks = new Picks();
        // Each draw gets its own ArrayList built from failed, so no draw reuses a list another
        // draw was handed.
        for (int i = 0; i < times; i++) AdSwitchModel2.getNextAdType(new ArrayList<>(Arrays.asList(failed)), picks);
        return picks.picks;
    }

    @Test
    public void picksOnlyNetworksThatHaveNotFailed() {
        List<String> picks = draw(300, AdEnum.GDT_AD);
        // With GDT marked as failed, 300 draws never pick it.
        assertEquals(0, picks.stream().filter("gdt"::equals).count());
        // both others get their (equal) share
        assertEquals(300, picks.stream().filter(p -> p.equals("chuan") || p.equals("kuaishou")).count());
        assertEquals(true, picks.contains("chuan") && picks.contains("kuaishou"));
        // With one network left, every draw picks it.
        assertEquals(Arrays.asList("kuaishou", "kuaishou"), draw(2, AdEnum.GDT_AD, AdEnum.CHUAN_AD));
        assertEquals(Arrays.asList("gdt", "gdt"), draw(2, AdEnum.CHUAN_AD, AdEnum.KUAI_SHOU_AD));
        // With every network failed, the draw calls error instead of picking.
        assertEquals(Arrays.asList("error"), draw(1, AdEnum.values()));
    }
}
