/* Replacement for XPopup 2.x (com.lxj.xpopup.core): base of all popups. The popup is a full-window FrameLayout
 * (optionally dimmed) holding the layout of getImplLayoutId(); show() puts it into a transparent Dialog,
 * taps outside the content or Back dismiss it as the Builder options allow. onCreate() runs before the first
 * show, onDismiss() after each dismiss, onDestroy() when the host activity is destroyed. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupView extends FrameLayout {
    /** Options set by XPopup.Builder. */
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the popup's own layout; everything around it is the (dimmed) outside area. */
    final FrameLayout popupContentHolder;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        popupContentHolder = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = popupInfo.maxHeight;
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        popupContentHolder.setClickable(true); // taps inside the content do not reach the outside area
        addView(popupContentHolder, contentLayoutParams());
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, popupContentHolder, true);
        }
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }

    /** Layout resource of the popup's content, 0 when the content is built in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Size and place of the content inside the window; centred by default. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Runs once, before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs after each dismiss. */
    protected void onDismiss() {
    }

    /** Runs when the host activity is destroyed. */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return this;
        if (dialog != null && dialog.isShowing()) return this;
        if (!created) {
            created = true;
            onCreate();
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        onDestroy();
                    }
                });
            }
        }
        if (popupInfo.callback != null) popupInfo.callback.beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(false); // the outside area is part of this view
        final Dialog shown = dialog;
        dialog.setOnDismissListener(d -> {
            if (dialog == shown) dialog = null;
            onDismiss();
            if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        });
        int softInput = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        EditText editText = popupInfo.autoFocusEditText ? firstEditText(this) : null;
        if (editText != null) {
            editText.requestFocus();
            softInput |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        }
        if (dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(softInput);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
