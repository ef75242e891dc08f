package com.en.libcommon.widget.calendar;

import android.graphics.Paint;

/**
 * Text measures of a Paint, for laying out the calendar's text.
 */
public class FontUtil {

    private FontUtil() {
    }

    /** Width of text drawn with paint. */
    public static float getFontlength(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** Height of a line of paint's font, ascent to descent. */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Distance from the top of a line to its baseline. */
    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.leading - fm.ascent;
    }
}
