package com.xx.baseuilibrary.mvp.presenter

import com.xx.baseuilibrary.mvp.BaseMvpView

/**
 * Presenter whose requests are RxJava observers, attached with attachObserver().
 */
abstract class BaseRxMvpPresenter<M, V : BaseMvpView> : BaseMvpPresenter<M, V>()
