/*
 * One tab of BottomBarLayout: a text with its icon above (android:text, android:drawableTop). The
 * layout marks the current tab selected, so state-list icons and text colours show it.
 */
package com.xx.baseuilibrary.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class BottomBarItem extends AppCompatTextView {

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
