package com.xx.baseuilibrary.mvp

import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

abstract class BaseMvpActivity<M, V : BaseMvpView, P : BaseMvpPresenter<M, V>> : BaseMvpViewActivity() {

    private var mPresenter: P? = null

    /**
     * Creates the presenter on first call and reuses it afterwards; attachView runs on every call
     * until the screen is destroyed, so a reply that lands after onDestroy reaches no view.
     */
    fun getPresenter(): P {
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
        if (this is BaseMvpView && !isDestroyed) {
            @Suppress("UNCHECKED_CAST")
            mPresenter!!.attachView(this as V)
        }
        return mPresenter!!
    }

    /** The same presenter, for callers that read it as a property. */
    val presenter: P
        @JvmName("presenter") get() = getPresenter()

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }

    /**
     * 用于创建Presenter(由子类实现)
     */
    protected abstract fun createPresenter(): P
}
