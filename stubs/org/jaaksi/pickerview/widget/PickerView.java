/* Replacement for jaaksi PickerView (org.jaaksi.pickerview): one wheel, a NumberPicker that draws
   lines in DefaultCenterDecoration.sDefaultLineColor around its selected row. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public class PickerView<T> extends NumberPicker {
    private final Paint linePaint = new Paint();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setSelectionDividerHeight(0);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** Text size in sp; the wheel uses one size, the larger of the two (Android 10 and later). */
    public void setTextSize(int minSizeSp, int maxSizeSp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Math.max(minSizeSp, maxSizeSp),
                    getResources().getDisplayMetrics()));
        }
    }

    /** The wheel uses one text colour, the centre colour (Android 10 and later). */
    public void setColor(int centerColor, int outColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setTextColor(centerColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        linePaint.setColor(DefaultCenterDecoration.sDefaultLineColor);
        float row = getHeight() / 3f;
        canvas.drawLine(0, row, getWidth(), row, linePaint);
        canvas.drawLine(0, 2 * row, getWidth(), 2 * row, linePaint);
    }
}
