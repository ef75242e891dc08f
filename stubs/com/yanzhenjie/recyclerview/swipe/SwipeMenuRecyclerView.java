/* Replacement for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), androidx-based: a RecyclerView
 * whose rows slide sideways to uncover swipe menus made by a SwipeMenuCreator. The menus are drawn by the
 * RecyclerView in the space the row leaves; tapping a menu item reports it to the SwipeMenuItemClickListener.
 * A row released past half its menu stays open; touching elsewhere closes it. */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides rows by their translationX and paints the uncovered menu items, background and centred
 * text only, onto the canvas beside them. In this stub no menu views exist, and a release is
 * judged only by whether the row passed half its menu. The library's SwipeMenuLayout instead wraps
 * each row with real item views and also opens or closes a row on a fling.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private final SparseArray<SwipeMenu[]> menus = new SparseArray<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private View openView;
    private View swipeView;
    private float downX, downY, lastX;
    private boolean swiping;
    private boolean swallowGesture;
    private int tapIndex = -1;
    private ValueAnimator animator;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view != openView) view.setTranslationX(0);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setTranslationX(0);
                if (view == openView) openView = null;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        menus.clear();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Slides the open row back. */
    public void smoothCloseMenu() {
        if (openView != null) settle(openView, 0);
        openView = null;
    }

    /** {left menu, right menu} of a row, made once per view type. */
    private SwipeMenu[] menusOf(View child) {
        ViewHolder holder = getChildViewHolder(child);
        int viewType = holder == null ? 0 : holder.getItemViewType();
        SwipeMenu[] pair = menus.get(viewType);
        if (pair == null) {
            pair = new SwipeMenu[]{new SwipeMenu(), new SwipeMenu()};
            // The creator is asked once per view type, and the pair is reused for every row of
            // that type until setSwipeMenuCreator clears the cache; the library asks it for each
            // view holder it creates.
            if (menuCreator != null) menuCreator.onCreateMenu(pair[0], pair[1], viewType);
            menus.put(viewType, pair);
        }
        return pair;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (menuCreator == null) return super.onInterceptTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                swiping = false;
                swallowGesture = false;
                tapIndex = -1;
                View child = findChildViewUnder(x, y);
                if (openView != null) {
                    tapIndex = menuItemAt(x, y);
                    if (tapIndex >= 0) return true;
                    if (child != openView) {
                        smoothCloseMenu();
                        swallowGesture = true;
                        return true;
                    }
                }
                swipeView = child;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(e)) return true;
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** Starts sliding the touched row on a mainly horizontal move its menus allow. */
    private boolean startSwipe(MotionEvent e) {
        if (swipeView == null || swiping) return false;
        float dx = e.getX() - downX;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY) && canSwipe(swipeView, dx)) {
            swiping = true;
            lastX = e.getX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (tapIndex >= 0) {
            if (action == MotionEvent.ACTION_UP && menuItemAt(e.getX(), e.getY()) == tapIndex) fireClick(tapIndex);
            if (end) tapIndex = -1;
            return true;
        }
        if (swallowGesture) {
            if (end) swallowGesture = false;
            return true;
        }
        // rows that take no touches leave the whole gesture to this view, without further interception
        if (menuCreator != null && action == MotionEvent.ACTION_MOVE && startSwipe(e)) return true;
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                swipeView.setTranslationX(clamp(swipeView, swipeView.getTranslationX() + e.getX() - lastX));
                lastX = e.getX();
                invalidate();
            } else if (end) {
                swiping = false;
                SwipeMenu[] pair = menusOf(swipeView);
                float tx = swipeView.getTranslationX();
                int target = 0;
                if (tx < 0 && -tx > pair[1].width() / 2f) target = -pair[1].width();
                else if (tx > 0 && tx > pair[0].width() / 2f) target = pair[0].width();
                if (openView != null && openView != swipeView) smoothCloseMenu();
                openView = target == 0 ? null : swipeView;
                settle(swipeView, target);
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean canSwipe(View child, float dx) {
        float tx = child.getTranslationX();
        return dx < 0 ? tx > clamp(child, -Float.MAX_VALUE) : tx < clamp(child, Float.MAX_VALUE);
    }

    private float clamp(View child, float tx) {
        SwipeMenu[] pair = menusOf(child);
        return Math.max(-pair[1].width(), Math.min(pair[0].width(), tx));
    }

    private void settle(final View child, int target) {
        if (animator != null) animator.end();
        animator = ValueAnimator.ofFloat(child.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            child.setTranslationX((Float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    private void fireClick(int index) {
        View row = openView;
        if (row == null || menuItemClickListener == null) return;
        int direction = row.getTranslationX() > 0 ? LEFT_DIRECTION : RIGHT_DIRECTION;
        menuItemClickListener.onItemClick(new SwipeMenuBridge(this, direction, getChildAdapterPosition(row), index));
    }

    // ---- menu geometry and drawing ----

    /** Rectangle of item i of the menu uncovered beside a moved row. */
    private Rect itemRect(View child, SwipeMenu menu, int index, boolean rightSide) {
        int rowH = child.getHeight();
        int left = (int) (rightSide ? child.getRight() + child.getTranslationX()
                : child.getLeft() + child.getTranslationX() - menu.width());
        for (int i = 0; i < index; i++) left += menu.items.get(i).width;
        SwipeMenuItem item = menu.items.get(index);
        int h = item.height > 0 ? Math.min(item.height, rowH) : rowH;
        int top = child.getTop() + (rowH - h) / 2;
        return new Rect(left, top, left + item.width, top + h);
    }

    private int menuItemAt(float x, float y) {
        if (openView == null) return -1;
        float tx = openView.getTranslationX();
        boolean rightSide = tx < 0;
        SwipeMenu menu = menusOf(openView)[rightSide ? 1 : 0];
        for (int i = 0; i < menu.items.size(); i++) {
            if (itemRect(openView, menu, i, rightSide).contains((int) x, (int) y)) return i;
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            float tx = child.getTranslationX();
            if (tx == 0 || menuCreator == null) continue;
            boolean rightSide = tx < 0;
            SwipeMenu menu = menusOf(child)[rightSide ? 1 : 0];
            canvas.save();
            if (rightSide) canvas.clipRect(child.getRight() + tx, child.getTop(), child.getRight(), child.getBottom());
            else canvas.clipRect(child.getLeft(), child.getTop(), child.getLeft() + tx, child.getBottom());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                Rect r = itemRect(child, menu, i, rightSide);
                if (item.background != null) {
                    item.background.setBounds(r);
                    item.background.draw(canvas);
                }
                if (item.text != null) {
                    textPaint.setColor(item.textColor);
                    float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(item.text, r.exactCenterX(), baseline, textPaint);
                }
            }
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
