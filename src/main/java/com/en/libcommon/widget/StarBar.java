/*
 * Draws five stars in a row and fills each from the left by its share of starMark. onMeasure sizes
 * the stars from the height; starSize and gap read the laid-out size back, so drawing and touch
 * share one geometry. Touches map x to a mark through setStarMark, which clamps the mark, may
 * round it up, and redraws.
 */
package com.en.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5, filled in part for a fractional mark unless
 * integerMark rounds it up. When onClick is on, touching the row sets the mark.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float starMark;
    private boolean integerMark = true;
    private boolean onClick = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        // Rounding up counts any fraction as a full star: 2.1 becomes 3.
        starMark = integerMark ? (float) Math.ceil(value) : value;
        invalidate();
    }

    public boolean isIntegerMark() {
        return integerMark;
    }

    public void setIntegerMark(boolean integerMark) {
        // Does not re-round the current mark; the new setting applies from the next setStarMark.
        this.integerMark = integerMark;
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted height is 16 dp of star plus padding; resolveSize keeps it unless the spec is
        // exact or smaller.
        int wantedHeight = (int) (16 * density) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wantedHeight, heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        // Room for five square stars with 4 dp between pairs: at density 2, 32 * 5 + 8 * 4 = 192
        // px plus padding.
        int wantedWidth = star * STAR_COUNT + (int) (4 * density) * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!onClick) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float step = starSize() + gap();
            float x = event.getX() - getPaddingLeft();
            int index = (int) Math.max(0f, x / step);
            // With star 32 and gap 8, x 50 gives index 1 and (50 - 40) / 32 = 0.3125, so mark
            // 1.3125; a touch in a gap fills the star before it.
            float mark = index + Math.max(0f, Math.min(1f, (x - index * step) / starSize()));
            // With integerMark a touch never sets fewer than one star; otherwise a touch at the
            // far left sets 0.
            setStarMark(Math.max(integerMark ? 1f : 0f, mark));
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float gap = gap();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(starPath, emptyPaint);
            // Mark 2.5 gives fill 1 for stars 0 and 1, 0.5 for star 2, and 0 after.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0) {
                canvas.save();
                // The clip shows only the left fill share of the filled star over the empty one;
                // save and restore keep it off later stars.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float gap() {
        // Spreads the width left after padding and stars over the four gaps, never below zero.
        return STAR_COUNT > 1 ? Math.max(0f, (getWidth() - getPaddingLeft() - getPaddingRight() - starSize() * STAR_COUNT) / (STAR_COUNT - 1)) : 0f;
    }

    /** A five-pointed star in the size x size square at (left, top). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up, alternating outer and inner
            // radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y); else starPath.lineTo(x, y);
        }
        starPath.close();
    }
}
