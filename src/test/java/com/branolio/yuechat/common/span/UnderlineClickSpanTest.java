/*
 * Checks that UnderlineClickSpan sets the paint's underline flag from its constructor argument
 * (the no-argument form underlines) and that onClick reaches the listener it was given.
 */
package com.branolio.yuechat.common.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnderlineClickSpanTest {

    @Test
    public void drawsTheUnderlineAsSwitchedAndPassesTheClickOn() {
        TextPaint paint = new TextPaint();
        new UnderlineClickSpan(false).updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        // The same paint is reused, so the false-to-true change shows the span sets the flag
        // rather than leaving it as it was.
        new UnderlineClickSpan().updateDrawState(paint);
        assertTrue(paint.isUnderlineText());

        // A one-element array lets the lambda increment the count.
        int[] clicks = {0};
        UnderlineClickSpan span = new UnderlineClickSpan(false);
        span.setClickListener(() -> clicks[0]++);
        span.onClick(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(1, clicks[0]);
    }
}
