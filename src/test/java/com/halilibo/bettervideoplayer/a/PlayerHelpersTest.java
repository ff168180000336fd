package com.halilibo.bettervideoplayer.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerHelpersTest {

    @Test
    public void formatsTimesWithHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:05", b.a(3725000L, false));
        assertEquals("02:05", b.a(125000L, false));
        assertEquals("-02:05", b.a(125000L, true));
        assertEquals("-01:02:05", b.a(3725000L, true));
    }

    @Test
    public void readsAThemeAttributeAsADrawable() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(b.a(context, android.R.attr.windowBackground));
        assertNull(b.a(context, android.R.attr.src));
    }
}
