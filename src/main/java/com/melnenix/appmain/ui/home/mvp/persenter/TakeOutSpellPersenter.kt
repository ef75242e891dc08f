/*
 * Sends one takeout-spell request built from a string map and passes the returned beans to the
 * view. A loading dialog is shown during the request, and errors only show a toast.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeTakeOutSpellContract
import com.melnenix.appmain.ui.home.mvp.model.TakeOutSpellModel
import com.xx.baseutilslibrary.extensions.handler

class TakeOutSpellPersenter:HomeTakeOutSpellContract.TakeOutSpellPersenter() {
    override fun createModel(): HomeTakeOutSpellContract.TakeOutSpellModel  = TakeOutSpellModel()

    override fun takeOutSpellP(map: HashMap<String, String>) {
        // The message argument is dropped, and beans must be non-null here because !! throws
        // otherwise.
        model.takOutSpellM(map).handler({ _, beans ->
            view?.takeOutSpellV(beans!!)
        },{
            showToast(it)
        }, {attachObserver(it);showLoadingDialog("正在加载中...") },
                {dismissLoadingDialog()})
    }
}
