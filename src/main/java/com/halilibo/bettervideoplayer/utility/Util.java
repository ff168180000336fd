/*
 * Provides two static helpers that keep no state. One reads a drawable from the current theme. The
 * other turns a millisecond count into clock text.
 */
package com.halilibo.bettervideoplayer.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Util {

    /**
     * Passes no fallback, so an unset attribute or a failed read gives null.
     */
    public static Drawable resolveDrawable(Context context, int attribute) {
        return resolveDrawable(context, attribute, null);
    }

    /**
     * Reads one theme attribute as a drawable. Returns def when it is unset or reading throws. The
     * TypedArray is always recycled.
     */
    private static Drawable resolveDrawable(Context context, int attribute, Drawable def) {
        // obtainStyledAttributes takes an array of attribute ids, and index 0 of the result
        // answers for this single entry.
        int[] themeAttr = new int[1];
        themeAttr[0] = attribute;
        TypedArray arr = context.getTheme().obtainStyledAttributes(themeAttr);
        try {
            Drawable d = arr.getDrawable(0);
            if (d == null && def != null) {
                d = def;
            }
            return d;
        } catch (Throwable e) {
            return def;
        } finally {
            arr.recycle();
        }
    }

    /**
     * Example: 3,725,000 ms gives hrs 1, min 62, sec 3725, so "01:02:05". 125,000 ms gives
     * "02:05". The flag only adds a leading "-".
     */
    public static String getDurationString(long milis, boolean negative) {
        // Each of hrs, min and sec is a full total, not a remainder, so the format arguments
        // subtract the next larger unit to get the shown field.
        long hrs = TimeUnit.MILLISECONDS.toHours(milis);
        long min = TimeUnit.MILLISECONDS.toMinutes(milis);
        long sec = TimeUnit.MILLISECONDS.toSeconds(milis);
        if (hrs > 0) {
            return String.format(Locale.getDefault(), "%s%02d:%02d:%02d", negative?"-":"", hrs, (min - TimeUnit.HOURS.toMinutes(hrs)), sec - TimeUnit.MINUTES.toSeconds(min));
        } else {
            // Without hours the minutes are not reduced: 125,000 ms gives min 2 and sec 125 - 120
            // = 5.
            return String.format(Locale.getDefault(), "%s%02d:%02d", negative?"-":"", min, (sec - TimeUnit.MINUTES.toSeconds(min)));
        }
    }

}
