/*
 * Checks that an M3u8Checker created with null recognises .m3u8 links, with or without a query
 * string, and rejects an .mp4 link.
 */
package com.branolio.yuechat.common.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class M3u8CheckerTest {

    @Test
    public void tellsHlsLinksFromOthers() {
        M3u8Checker checker = M3u8Checker.create(null);
        assertTrue(checker.isM3u8("http://cdn.example/live/index.m3u8"));
        assertTrue(checker.isM3u8("http://cdn.example/live/index.m3u8?token=1"));
        assertFalse(checker.isM3u8("http://cdn.example/static/video/course-1.mp4"));
    }
}
