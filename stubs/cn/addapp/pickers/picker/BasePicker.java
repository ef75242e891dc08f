/* Replacement for the AndroidPicker fork (cn.addapp.pickers): a dialog with a cancel/confirm bar,
   an optional line under it and a row of NumberPicker wheels, shared by the time, date and
   address pickers. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePicker {
    protected final Activity activity;
    private final List<NumberPicker> wheels = new ArrayList<>();
    private boolean topLineVisible = true, lineVisible = true, weightEnable = true, canLoop = true;
    private boolean wheelMode = true;
    private int lineColor = 0xFFDDDDDD, topPaddingDp = 0, gravity = Gravity.BOTTOM;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTopLineVisible(boolean visible) { topLineVisible = visible; }

    /** Shows or hides the divider lines around the selected row (Android 10 and later). */
    public void setLineVisible(boolean visible) { lineVisible = visible; }

    public void setLineColor(int color) { lineColor = color; }

    /** Kept for the callers: the NumberPicker wheels here look the same in both modes. */
    public void setWheelModeEnable(boolean enable) { wheelMode = enable; }

    public void setTopPadding(int dp) { topPaddingDp = dp; }

    /** true: the wheels share the width equally; false: they are packed in the middle. */
    public void setWeightEnable(boolean enable) { weightEnable = enable; }

    public void setGravity(int gravity) { this.gravity = gravity; }

    /** Whether the wheels wrap around from the last item to the first. */
    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }

    /** Adds the wheels to the row; they are set up in {@link #addWheel()}. */
    protected abstract void makeWheels();

    /** Called when the user confirms. */
    protected abstract void onConfirm();

    protected NumberPicker addWheel() {
        NumberPicker p = new NumberPicker(activity);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !lineVisible) p.setSelectionDividerHeight(0);
        wheels.add(p);
        return p;
    }

    /** Shows items on the wheel (one blank item when empty) and selects index sel. */
    protected void setItems(NumberPicker p, String[] items, int sel) {
        if (items.length == 0) items = new String[]{""};
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(items.length - 1);
        p.setDisplayedValues(items);
        p.setValue(Math.max(0, Math.min(sel, items.length - 1)));
        p.setWrapSelectorWheel(canLoop);
    }

    public void show() {
        float dp = activity.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", dp), ok = button("确定", dp);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(lineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setPadding(0, (int) (topPaddingDp * dp), 0, (int) (8 * dp));
        wheels.clear();
        makeWheels();
        for (NumberPicker p : wheels) {
            row.addView(p, weightEnable
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(gravity);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setBackgroundDrawable(null);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm();
        });
        dialog.show();
    }

    private TextView button(String text, float dp) {
        TextView b = new TextView(activity);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(0xFF0288CE);
        b.setGravity(Gravity.CENTER);
        b.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        b.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return b;
    }

    static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}
