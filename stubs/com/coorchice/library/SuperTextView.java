/* Replacement for SuperTextView (com.coorchice.library): the app only finds it by id and uses what a TextView
 * has (text, visibility, clicks), so this is a plain TextView usable from XML layouts. Its styling
 * attributes are not read; layouts should style it with an ordinary background drawable. */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
