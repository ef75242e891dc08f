/* Replacement for XPopup 2.x (com.lxj.xpopup.core): a centred dialog with a title, a message and
 * cancel / confirm buttons, built in code. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Builds a rounded white card with an optional bold title, a message and two text buttons; confirm
 * dismisses before calling the listener. The button texts are fixed here, whereas the library's
 * ConfirmPopupView lets callers change them with setCancelText and setConfirmText.
 */
public class ConfirmPopupView extends CenterPopupView {
    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
        super(context);
        int pad = XPopupUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(bg);
        box.setPadding(pad, pad, pad, pad / 2);
        box.setMinimumWidth(XPopupUtils.dp2px(context, 280));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setTextColor(0xFF666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消", 0xFF666666);
        TextView confirm = button(context, "确定", 0xFF1E88E5);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        popupContentHolder.addView(box);
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = XPopupUtils.dp2px(context, 12);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
