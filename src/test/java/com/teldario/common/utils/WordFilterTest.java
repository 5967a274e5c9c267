/*
 * Builds the filter's trie from four words, then checks finding, masking and replacing those words
 * and the digit-run check.
 */
package com.teldario.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class WordFilterTest {

    @Test
    public void sensitiveWordsAreFoundAndMaskedWhereTheyEnd() {
        // The calls below are static, so the trie built here is shared state that every later
        // assertion depends on.
        WordFilter.buildTrie(new HashSet<>(Arrays.asList("微信", "微信号码", "加我", "滚")));
        // "微信号" walks past the word end of "微信" without reaching "微信号码": only "微信" is sensitive
        assertEquals(Collections.singleton("微信"), WordFilter.findSensitiveWords("我的微信号是多少"));
        assertEquals("我的**号是多少", WordFilter.replaceWithMask("我的微信号是多少", '*'));
        // Here "微信号码" is matched whole, so all four characters are masked rather than only the two
        // of "微信".
        assertEquals("****给你", WordFilter.replaceWithMask("微信号码给你", '*'));
        // In MODE_SINGLE the result for the same text is "微信", the shorter word, not the longer
        // match the mask used.
        assertEquals("微信", WordFilter.findSensitiveWords("微信号码给你", WordFilter.MODE_SINGLE).iterator().next());
        assertEquals("[屏蔽]聊", WordFilter.replaceWords("加我聊", "[屏蔽]"));
        assertTrue(WordFilter.containsSensitive("快加我"));
        assertFalse(WordFilter.containsSensitive("红烧肉怎么做"));
        // a one-character word is sensitive too
        assertEquals("*开", WordFilter.replaceWithMask("滚开", '*'));
    }

    @Test
    public void aRunOfDigitsIsFoundFromTheThreshold() {
        // Six digits in a row meet a threshold of 6.
        assertTrue(WordFilter.hasDigitRun("电话138001", 6));
        // The space splits the digits into runs of four and two, both under 6.
        assertFalse(WordFilter.hasDigitRun("1380 01", 6));
    }
}
