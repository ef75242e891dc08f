package com.xx.baseuilibrary.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.xx.baseuilibrary.mvp.BaseMvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the screen while it is attached and the model made by createModel(); the requests it
 * attaches are cancelled when the screen detaches.
 */
abstract class BaseMvpPresenter<M, V : BaseMvpView> {

    var view: V? = null
        private set

    val model: M by lazy { createModel() }

    private val observers = ArrayList<RxHttpObserver<*>>()
    private val disposables = CompositeDisposable()

    protected abstract fun createModel(): M

    fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        for (observer in observers) observer.doCancel()
        observers.clear()
        disposables.clear()
        view = null
    }

    fun attachObserver(observer: RxHttpObserver<*>) {
        observers.add(observer)
    }

    fun attachObserver(disposable: Disposable) {
        disposables.add(disposable)
    }
}
