/*
 * Fetches home page data for a page through the model and hands the result to the view, with a
 * loading dialog shown while the request runs.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomePageContract
import com.melnenix.appmain.ui.home.mvp.model.HomePageModel
import com.xx.baseutilslibrary.extensions.handler

class HomePagePersenter : HomePageContract.HomePagePersenter(){

    override fun createModel(): HomePageContract.HomePageModel {
        return HomePageModel()
    }

    override fun homePagePersenter(page: String) {
        // onStart passes its argument to attachObserver before the dialog appears, and the success
        // message is toasted before the view gets the bean, which must be non-null.
        handler(model.homePage(page),
            onSuccess = { msg, bean -> showToast(msg)
                view?.homePage(bean!!)},
            onError = {showToast(it)},
            onStart = { attachObserver(it); showLoadingDialog("正在加载中...") },
            onEnd = { dismissLoadingDialog() })
    }

}
