package com.xx.baseutilslibrary.extensions

import android.app.Activity
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

/* The older presenters' calls on their view: each does nothing once the view is detached. */

fun BaseMvpPresenter<*, *>.showToast(msg: String?) {
    view?.showToast(msg)
}

fun BaseMvpPresenter<*, *>.showLoadingDialog(msg: String? = null) {
    view?.showLoadingDialog(msg)
}

fun BaseMvpPresenter<*, *>.dismissLoadingDialog() {
    view?.dismissLoadingDialog()
}

fun BaseMvpPresenter<*, *>.startActivity(clz: Class<out Activity>) {
    view?.startActivity(clz)
}

fun BaseMvpPresenter<*, *>.startActivityThenFinishSelf(clz: Class<out Activity>) {
    view?.startActivity(clz)
    view?.finishActivity()
}
