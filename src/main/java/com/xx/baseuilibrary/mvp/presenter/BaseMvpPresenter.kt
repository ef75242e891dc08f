package com.xx.baseuilibrary.mvp.presenter

import com.xx.baseuilibrary.mvp.BaseMvpView
import io.reactivex.observers.DefaultObserver

/**
 * Holds the screen while it is attached and the model made by createModel(); the requests it
 * attaches are cancelled when the screen detaches.
 */
abstract class BaseMvpPresenter<M, V : BaseMvpView> {

    var view: V? = null
        private set

    val model: M by lazy { createModel() }

    private val observers = ArrayList<DefaultObserver<*>>()

    protected abstract fun createModel(): M

    fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
        for (observer in observers) observer.cancel()
        observers.clear()
    }

    fun attachObserver(observer: DefaultObserver<*>) {
        observers.add(observer)
    }
}
