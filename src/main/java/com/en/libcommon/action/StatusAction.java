/*
 * Drives a HintLayout supplied by the implementer to show loading, empty, error or custom states,
 * and hides it on completion. Each show path fetches the layout, makes it visible, then sets its
 * content and click listener, so every call overwrites what the previous state left.
 */
package com.en.libcommon.action;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.en.libcommon.R;
import com.en.libcommon.widget.HintLayout;

/**
 * 状态布局管理
 */
public interface StatusAction {
    default void showLoading() {
        showLoading(R.raw.loading);
    }

    /**
     * Clears the hint text and click listener so nothing left by an earlier empty or error state
     * stays over the animation.
     */
    default void showLoading(@RawRes int animRes) {
        HintLayout hintLayout = getHintLayout();
        hintLayout.show();
        hintLayout.setAnim(animRes);
        hintLayout.setHint("");
        hintLayout.setOnClickListener(null);
    }

    HintLayout getHintLayout();

    /**
     * 显示加载完成
     */
    default void showComplete() {
        HintLayout hintLayout = getHintLayout();
        // Null-checked here, unlike the show methods, and hide runs only while the layout is
        // showing.
        if (hintLayout != null && hintLayout.isShow()) {
            hintLayout.hide();
        }
    }

    /**
     * 显示空提示
     */
    default void showEmpty() {
        showLayout(R.mipmap.ic_empty, "暂无数据,点击重试", null);
    }

    default void showEmpty(View.OnClickListener listener) {
        showLayout(R.mipmap.ic_empty, "暂无数据,点击重试", listener);
    }

    default void showEmpty(String hint) {
        showLayout(R.mipmap.ic_empty, hint, null);
    }

    default void showEmpty(String hint, View.OnClickListener listener) {
        showLayout(R.mipmap.ic_empty, hint, listener);
    }

    /**
     * 显示错误提示
     */
    default void showError(String t, View.OnClickListener listener) {
        // Only the exact text "网络连接异常" picks the network message and any other text picks the
        // generic one; t must not be null.
        if (t.equals("网络连接异常")) {
            showLayout(R.mipmap.ic_error, "网络异常，点击重试", listener);
        } else {
            showLayout(R.mipmap.ic_error, "请求出错，点击重试", listener);
        }
    }

    /**
     * 显示自定义状态
     *
     * @param drawableId 状态图标
     * @param hint       提示文字
     * @param listener   点击监听
     */
    default void showLayout(@DrawableRes int drawableId, String hint, View.OnClickListener listener) {
        HintLayout hintLayout = getHintLayout();
        hintLayout.show();
        hintLayout.setIcon(drawableId);
        hintLayout.setHint(hint);
        hintLayout.setOnClickListener(listener);
    }
}
