/*
 * Requests one page of shop list data for a type and hands the beans to the view. The request
 * shows a loading dialog while it runs, and a failure only shows a toast.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopListContract
import com.melnenix.appmain.ui.home.mvp.model.ShopListModel
import com.xx.baseutilslibrary.extensions.handler

class ShopListPersenter:HomeShopListContract.ShopListPersenter() {
    override fun createModel(): HomeShopListContract.ShopListModel  = ShopListModel()

    override fun shopListP(page:String,type:String) {
        // The message is ignored, and beans must be non-null because !! throws otherwise. The view
        // is skipped when it is null.
        model.shopListModel(page,type).handler({ _, beans ->
            view?.shopListView(beans!!)
        },{
            showToast(it)
        }, {attachObserver(it);showLoadingDialog("正在加载中...") },
                {dismissLoadingDialog()})
    }
}
