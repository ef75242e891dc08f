package com.xx.baseuilibrary.mvp

import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

abstract class BaseMvpFragment<M, V : BaseMvpView, P : BaseMvpPresenter<M, V>> : BaseMvpViewFragment() {

    private var presenter: P? = null

    /**
     * Creates the presenter on first call and reuses it afterwards; attachView runs on every call,
     * not just the first.
     */
    fun getPresenter(): P {
        if (presenter == null) {
            presenter = createPresenter()
        }

        if (this is BaseMvpView) {
            presenter!!.attachView(this as V)
        }
        return presenter as P
    }

    override fun onDestroy() {
        super.onDestroy()
        this.getPresenter().detachView()
    }

    /**
     * 用于创建Presenter(由子类实现)
     *
     * @return Presenter的子类实例
     */
    protected abstract fun createPresenter(): P
}
