/*
 * Loads shop category data through the model and gives it to the view, with a loading dialog
 * covering the request and errors shown as toasts.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopCategoryContract
import com.melnenix.appmain.ui.home.mvp.model.HomeShopCategoryModel
import com.xx.baseutilslibrary.extensions.handler

class HomeShopCategoryPersenter :HomeShopCategoryContract.HomeShopCategoryPersenter() {

    override fun homeShopCategoryPersenter() {
        // The success message is ignored, and both view and bean are forced with !!, so this path
        // requires an attached view and a returned bean.
        handler(model.homeShopCategoryModel(),
            onSuccess ={ _, bean ->view!!.homeShopCategoryView(bean!!) },
            onError = {showToast(it)},
            onStart =  {
                attachObserver(it)
                showLoadingDialog("正在加载中....")},
            onEnd = { dismissLoadingDialog() }
        )
    }

    override fun createModel(): HomeShopCategoryContract.HomeShopCategoryModel {
        return HomeShopCategoryModel()
    }
}
