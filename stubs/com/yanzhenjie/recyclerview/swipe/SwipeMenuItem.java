/* Replacement for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), androidx-based: one button of a swipe menu (background, text, text colour, size), drawn by SwipeMenuRecyclerView. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    Drawable background;
    String text;
    int textColor = 0xFFFFFFFF;
    int width;
    int height = -1; // -1: the row's height

    public SwipeMenuItem(Context context) {
        this.context = context;
        width = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    /** A drawable or colour resource. */
    public SwipeMenuItem setBackground(int resId) {
        background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
