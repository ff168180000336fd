/*
 * Runs Util under Robolectric so the theme lookup has a real application context. The duration
 * cases cover both the hour and the minute formats, with and without the sign.
 */
package com.halilibo.bettervideoplayer.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void formatsTimesWithHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:05", Util.getDurationString(3725000L, false));
        assertEquals("02:05", Util.getDurationString(125000L, false));
        assertEquals("-02:05", Util.getDurationString(125000L, true));
        assertEquals("-01:02:05", Util.getDurationString(3725000L, true));
    }

    @Test
    public void readsAThemeAttributeAsADrawable() {
        Context context = RuntimeEnvironment.getApplication();
        // The application theme sets windowBackground, so a drawable comes back; src is not set in
        // the theme, and the two-argument form has no fallback, so the result is null.
        assertNotNull(Util.resolveDrawable(context, android.R.attr.windowBackground));
        assertNull(Util.resolveDrawable(context, android.R.attr.src));
    }
}
