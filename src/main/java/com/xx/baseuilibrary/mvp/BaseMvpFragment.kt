/*
 * Fragment base that builds its presenter lazily through createPresenter and detaches it in
 * onDestroy.
 */
package com.xx.baseuilibrary.mvp

import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

abstract class BaseMvpFragment<M, V : BaseMvpView, P : BaseMvpPresenter<M, V>> : BaseMvpViewFragment() {

    private var mPresenter: P? = null

    fun getPresenter(): P {
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }

        // The attach runs on every getPresenter call, not only the first, whenever this fragment
        // implements BaseMvpView.
        if (this is BaseMvpView) {
            mPresenter!!.attachView(this as V)
        }
        return mPresenter as P
    }

    /** The same presenter, for subclasses that read it as a property. */
    val presenter: P
        @JvmName("presenter") get() = getPresenter()

    override fun onDestroy() {
        super.onDestroy()
        // Going through getPresenter creates a presenter here if none was made yet.
        this.getPresenter().detachView()
    }

    /**
     * 用于创建Presenter(由子类实现)
     *
     * @return Presenter的子类实例
     */
    protected abstract fun createPresenter(): P
}
