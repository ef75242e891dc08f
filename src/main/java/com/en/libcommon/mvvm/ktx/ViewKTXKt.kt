/*
 * Extension helpers for views: ending whichever refresh or load-more a SmartRefreshLayout is
 * running, debounced clicks with an optionally enlarged touch area, left or right icons sized to
 * their minimum size, toasts that ignore a null message, and XPopup image viewers that load
 * through XPopupCustomizeImageLoader with placeholder and error drawables. singleExpandClick
 * builds on singleClick, and Fragment.showToast delegates to Context.showToast.
 */
package com.en.libcommon.mvvm.ktx

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.en.libcommon.R
import com.en.libcommon.mvvm.config.XPopupCustomizeImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * Ends only the operation that matches the current state, so calling it while the layout is idle
 * does nothing.
 */
fun SmartRefreshLayout.finishRefreshLoad() {
    if (state == RefreshState.Loading) {
        finishLoadMore()
    }

    if (state == RefreshState.Refreshing) {
        finishRefresh()
    }
}

/**
 *
 * @param expandSize Int View左上右下扩大范围(不影响原本有响应的组件)
 * @param duration Long 多少毫秒内只响应一次点击
 * @param click Function0<Unit> 要进行的操作
 */
fun View.singleExpandClick(expandSize: Int = 40, duration: Long = 600L, click: () -> Unit) {
    ClickUtils.expandClickArea(this, expandSize)
    this.singleClick(duration, click)
}

/**
 * @param duration Long 多少毫秒内只响应一次点击事件
 * @param click Function0<Unit>
 */
fun View.singleClick(duration: Long = 600L, click: () -> Unit) {
    // Clicks within duration ms of a handled click are dropped; with 600, a second tap 300 ms
    // later is ignored.
    ClickUtils.applySingleDebouncing(this, duration) {
        click()
    }
}

/**
 * 设置左边小图标
 */
fun TextView.drawLeft(@DrawableRes icon: Int) {
    val drawable = resources.getDrawable(icon)
    // setCompoundDrawables draws nothing without bounds, so the minimum width and height are used
    // as the size.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //设置边界
    // All four slots are replaced, so any top, right or bottom icon already set is cleared.
    this.setCompoundDrawables(drawable, null, null, null)
}

/**
 * 设置右边小图标
 */
fun TextView.drawRight(@DrawableRes icon: Int) {
    val drawable = resources.getDrawable(icon)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // The left slot is set to null here, so an icon from drawLeft is removed.
    this.setCompoundDrawables(null, null, drawable, null)
}

fun Context.showToast(msg: String?, isLong: Boolean = true) {
    // Only null is skipped; an empty string still shows a toast.
    if (msg == null) return
    Toast.makeText(this, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(msg: String?, isLong: Boolean = true) {
    // A detached fragment has no context, and then no toast is shown.
    context?.showToast(msg, isLong)
}

/**
 * position picks the first image shown; on each page change this same ImageView is set again as
 * the source view.
 */
fun ImageView.imageWatcher(images: List<String>?, position: Int, @DrawableRes place: Int = R.drawable.mis_default_error, @DrawableRes error: Int = R.drawable.mis_default_error) {
    XPopup.Builder(this.context)
            .asImageViewer(
                    this,
                    position,
                    images,
                    OnSrcViewUpdateListener { popupView, _ -> //作用是当Pager切换了图片,需要更新源View
                        popupView.updateSrcView(this)
                    },
                    XPopupCustomizeImageLoader(place, error)//自定义ImageLoader
            )
            .show()
}

/**
 * Single-image form: it takes one URL string and has no page-change listener.
 */
fun ImageView.imageWatcher(images: String?, @DrawableRes place: Int = R.drawable.mis_default_error, @DrawableRes error: Int = R.drawable.mis_default_error) {
    XPopup.Builder(this.context)
            .asImageViewer(
                    this,
                    images, XPopupCustomizeImageLoader(place, error)
            )
            .show()
}
