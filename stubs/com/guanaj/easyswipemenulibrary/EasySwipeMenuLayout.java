/* Replacement for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary): a row layout whose content slides
 * sideways to reveal menu views. Children in XML order: with three children, left menu, content, right menu;
 * with two, content then right menu. Swiping left reveals the right menu, swiping right the left menu, each
 * only while allowed (setCanLeftSwipe / setCanRightSwipe). Released past half a menu it stays open; a tap
 * on an open row closes it. */
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Picks the content and the menus by child position and reads none of its own XML attributes.
 * Unlike the library, the contentView, leftMenuView, rightMenuView, canLeftSwipe and canRightSwipe
 * attributes therefore have no effect here. Both swipe directions start allowed and change only
 * through the two setters.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe && getScrollX() > 0) scrollTo(0, 0);
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        if (!canRightSwipe && getScrollX() < 0) scrollTo(0, 0);
    }

    private View content() {
        return getChildCount() >= 3 ? getChildAt(1) : getChildAt(0);
    }

    private View leftMenu() {
        return getChildCount() >= 3 ? getChildAt(0) : null;
    }

    private View rightMenu() {
        return getChildCount() >= 3 ? getChildAt(2) : getChildCount() == 2 ? getChildAt(1) : null;
    }

    private static int width(View v) {
        return v == null || v.getVisibility() == GONE ? 0 : v.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : content.getMeasuredHeight();
        content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        for (View menu : new View[]{leftMenu(), rightMenu()}) {
            if (menu == null) continue;
            LayoutParams lp = menu.getLayoutParams();
            int menuW = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
            menu.measure(menuW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content == null) return;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        content.layout(0, 0, w, h);
        View left = leftMenu();
        if (left != null) left.layout(-width(left), 0, 0, h);
        View right = rightMenu();
        if (right != null) right.layout(w, 0, w + width(right), h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (animator != null) animator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the content of an open row closes it instead of clicking
                if (!dragging && getScrollX() != 0 && isOnContent(ev.getX())) {
                    settle(0);
                    return true;
                }
                break;
        }
        return dragging;
    }

    private boolean isOnContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX <= getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int x = getScrollX();
                    int rightW = width(rightMenu());
                    int leftW = width(leftMenu());
                    if (x > 0) settle(x > rightW / 2 ? rightW : 0);
                    else settle(-x > leftW / 2 ? -leftW : 0);
                } else if (getScrollX() != 0) {
                    settle(0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int x) {
        int max = canLeftSwipe ? width(rightMenu()) : 0;
        int min = canRightSwipe ? -width(leftMenu()) : 0;
        return Math.max(min, Math.min(max, x));
    }

    private void settle(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
