/* Replacement for XPopup 2.x (com.lxj.xpopup.core): a bottom popup with an optional title and a scrolling
 * list of texts, built in code; a tap reports the row to the OnSelectListener and dismisses. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Each row is a padded, centred TextView in a ScrollView under an optional bold title; a tap sends
 * the row's index and text to the listener, then dismisses.
 */
public class BottomListPopupView extends BottomPopupView {
    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(titleView);
        }
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                final String text = data[i];
                TextView rowView = row(context, text);
                rowView.setOnClickListener(v -> {
                    if (listener != null) listener.onSelect(position, text);
                    dismiss();
                });
                rows.addView(rowView);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        box.addView(scroll);
        popupContentHolder.addView(box);
    }

    private static TextView row(Context context, CharSequence text) {
        TextView view = new TextView(context);
        int pad = XPopupUtils.dp2px(context, 14);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
