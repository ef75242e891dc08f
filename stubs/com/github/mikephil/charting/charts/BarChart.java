/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): bar chart view that draws its
   bars, value labels, y axis labels/grid and x labels (through the axis value formatter) on a
   Canvas, and reports taps on bars to the selection listener. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.text.DecimalFormat;

/**
 * Works out its scales from the data on every draw. The x range runs from the smallest to the
 * largest entry x, with half a unit of margin on each side. The y range runs from min(0, lowest)
 * to max(0, highest), rounded outward to a step of 1, 2 or 5 times a power of ten. onDraw stores
 * the x mapping, so onTouchEvent can turn a tap back into an x value, select the nearest bar
 * within half a unit and report it to the selection listener.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat number = new DecimalFormat("#.##");
    private final float dp;
    private boolean drawBarShadow, drawValueAboveBar = true;
    private int selSet = -1, selIndex = -1;
    // the mapping of the last draw, used to find the tapped bar
    private float xStart, xScale, contentLeft, lastDownX;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = getResources().getDisplayMetrics().density;
    }

    @Override
    public void setData(BarData data) {
        selSet = selIndex = -1;
        super.setData(data);
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
        invalidate();
    }

    private int entryCount() {
        int n = 0;
        if (data != null) for (IBarDataSet s : data.getDataSets()) n += s.getEntryCount();
        return n;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : number.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entryCount() == 0) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (IBarDataSet s : data.getDataSets()) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMax == yMin) yMax = yMin + 1;
        // y axis: about five "nice" steps (1, 2 or 5 times a power of ten)
        double rough = (yMax - yMin) / 5.0, mag = Math.pow(10, Math.floor(Math.log10(rough)));
        double norm = rough / mag, step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * mag;
        float bottom = (float) (Math.floor(yMin / step) * step), top = (float) (Math.ceil(yMax / step) * step);

        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        float labelH = text.getFontSpacing();
        float yLabelW = 0;
        for (double v = bottom; v <= top + step / 2; v += step) yLabelW = Math.max(yLabelW, text.measureText(number.format(v)));
        float valueH = data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? yLabelW + 6 * dp : 0) + 4 * dp;
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelW + 6 * dp : 0) - 4 * dp;
        float topPx = getPaddingTop() + 4 * dp + labelH / 2 + (drawValueAboveBar ? valueH : 0) + (xAxis.isEnabled() && xOnTop ? labelH + 4 * dp : 0);
        float bottomPx = getHeight() - getPaddingBottom() - 4 * dp - (xAxis.isEnabled() && !xOnTop ? labelH + 4 * dp : 0);
        if (right <= left || bottomPx <= topPx) return;
        xStart = xMin - 0.5f;
        xScale = (right - left) / (xMax - xMin + 1);
        contentLeft = left;
        final float l = left;
        float yScale = (bottomPx - topPx) / (top - bottom);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, topPx, right, bottomPx, paint);
        }
        // y axes: grid lines, labels and axis lines
        paint.setStrokeWidth(dp);
        paint.setColor(Color.LTGRAY);
        text.setColor(Color.DKGRAY);
        for (double v = bottom; v <= top + step / 2; v += step) {
            float y = bottomPx - (float) (v - bottom) * yScale;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, paint);
            // Y labels always use the #.## pattern, even when the y axis has a value formatter
            // set. MPAndroidChart formats y labels with the axis's formatter.
            String s = number.format(v);
            if (axisLeft.isEnabled()) canvas.drawText(s, left - 6 * dp - text.measureText(s), y + labelH / 3, text);
            if (axisRight.isEnabled()) canvas.drawText(s, right + 6 * dp, y + labelH / 3, text);
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, topPx, left, bottomPx, paint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(right, topPx, right, bottomPx, paint);

        // x axis: line, grid lines and labels, at most labelCount of them
        if (xAxis.isEnabled()) {
            float axisY = xOnTop ? topPx : bottomPx;
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, axisY, right, axisY, paint);
            float gran = Math.max(xAxis.getGranularity(), 1e-3f);
            int n = (int) Math.floor((xMax - xMin) / gran) + 1;
            float stepX = gran * (float) Math.ceil(n / (double) xAxis.getLabelCount());
            for (float x = xMin; x <= xMax + gran / 2; x += stepX) {
                float px = l + (x - xStart) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, topPx, px, bottomPx, paint);
                }
                CharSequence s = TextUtils.ellipsize(label(xAxis, x), text, stepX * xScale - 2 * dp, TextUtils.TruncateAt.END);
                float ty = xOnTop ? topPx - 4 * dp - text.descent() : bottomPx + 4 * dp + labelH - text.descent();
                canvas.drawText(s, 0, s.length(), px - text.measureText(s, 0, s.length()) / 2, ty, text);
            }
        }

        // bars and their value labels
        float half = data.getBarWidth() / 2;
        boolean values = entryCount() <= maxVisibleValueCount;
        text.setTextSize(valueH);
        text.setColor(Color.BLACK);
        for (int si = 0; si < data.getDataSets().size(); si++) {
            IBarDataSet s = data.getDataSets().get(si);
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float x0 = l + (e.getX() - half - xStart) * xScale, x1 = l + (e.getX() + half - xStart) * xScale;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x0, topPx, x1, bottomPx, paint);
                }
                float yTop = bottomPx - (Math.max(e.getY(), 0) - bottom) * yScale;
                float yBot = bottomPx - (Math.min(e.getY(), 0) - bottom) * yScale;
                boolean sel = si == selSet && i == selIndex;
                paint.setColor(sel ? darker(s.getColor()) : s.getColor());
                canvas.drawRect(x0, yTop, x1, yBot, paint);
                if (values) {
                    String v = number.format(e.getY());
                    float ty = drawValueAboveBar ? yTop - 3 * dp : yTop + valueH + 2 * dp;
                    canvas.drawText(v, (x0 + x1 - text.measureText(v)) / 2, ty, text);
                }
            }
        }
    }

    private static int darker(int c) {
        return Color.argb(Color.alpha(c), Color.red(c) * 7 / 10, Color.green(c) * 7 / 10, Color.blue(c) * 7 / 10);
    }

    /** A tap inside a bar's slot selects that bar (a second tap clears it); any other tap clears. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastDownX = ev.getX();
            return true;
        }
        // Only taps are handled: a down and an up less than 16 dp apart. Unlike MPAndroidChart,
        // this chart neither drags nor zooms.
        if (ev.getAction() != MotionEvent.ACTION_UP || Math.abs(ev.getX() - lastDownX) > 16 * dp) return true;
        performClick();
        int hitSet = -1, hitIndex = -1;
        if (entryCount() > 0 && xScale > 0) {
            float x = xStart + (ev.getX() - contentLeft) / xScale;
            float best = Float.MAX_VALUE;
            for (int si = 0; si < data.getDataSets().size(); si++) {
                IBarDataSet s = data.getDataSets().get(si);
                for (int i = 0; i < s.getEntryCount(); i++) {
                    float d = Math.abs(s.getEntryForIndex(i).getX() - x);
                    if (d <= 0.5f && d < best) { // within the bar's one-unit slot
                        best = d;
                        hitSet = si;
                        hitIndex = i;
                    }
                }
            }
        }
        if (hitSet < 0 || (hitSet == selSet && hitIndex == selIndex)) {
            selSet = selIndex = -1;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            selSet = hitSet;
            selIndex = hitIndex;
            BarEntry e = data.getDataSets().get(hitSet).getEntryForIndex(hitIndex);
            if (selectionListener != null) selectionListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), hitSet));
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
