package com.xx.baseuilibrary.mvp.load

import com.xx.baseuilibrary.mvp.BaseMvpView

/**
 * 加载视图
 */
interface BaseMvpLoadView<Data> : BaseMvpView {
    // 显示数据
    fun setData(data: Data?)

    // 显示错误
    fun showError(throwable: Throwable, refresh: Boolean)
}
