/* Replacement for jaaksi PickerView (org.jaaksi.pickerview): bottom dialog with cancel, title and
   confirm over the picker's wheels. */
package org.jaaksi.pickerview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a full-width dialog pinned to the bottom: a 48 dp bar of cancel, a stretching title and
 * confirm above the given content view. Cancel only dismisses; confirm runs the callback and then
 * dismisses. Title and confirm views are exposed for styling.
 */
public class DefaultPickerDialog extends Dialog {
    private final TextView titleView, btnCancel, btnConfirm;

    /** onConfirm runs when confirm is tapped, before the dialog closes. */
    public DefaultPickerDialog(Context context, View content, Runnable onConfirm) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        btnCancel = text(context, "取消", dp);
        titleView = text(context, "", dp);
        btnConfirm = text(context, "确定", dp);
        bar.addView(btnCancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(btnConfirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setBackgroundDrawable(null);
        }
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dismiss();
        });
    }

    private static TextView text(Context context, String s, float dp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(0xFF666666);
        t.setGravity(Gravity.CENTER);
        t.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        t.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return t;
    }

    public TextView getTitleView() { return titleView; }

    public View getBtnConfirm() { return btnConfirm; }
}
