/*
 * Sends delete requests for a specification SKU or item, each built from a string map. Both paths
 * toast the returned message, pass it to the same view callback and show a loading dialog during
 * the request.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificatuionContract
import com.melnenix.appmain.ui.home.mvp.model.SpecificationDelModel
import com.xx.baseutilslibrary.extensions.handler

class SpecificationDelPersenter:HomeSpecificatuionContract.SpecificationDelPersenter() {
    override fun createModel(): HomeSpecificatuionContract.SpecificationDelModel  = SpecificationDelModel()

    override fun specificationSkuDelP(map: HashMap<String, String>) {
        // The message is toasted before the !! check, so a null message still reaches showToast
        // before the view call throws.
        model.specificationSkuDelM(map).handler({ msg, _ ->
            showToast(msg)
            view?.specificationDel(msg!!)
        },{
            showToast(it)
        }, {attachObserver(it);showLoadingDialog("正在加载中...") },
                {dismissLoadingDialog()})
    }

    /**
     * This uses the same view callback as the SKU delete, so the view only gets the message and
     * cannot tell which delete finished.
     */
    override fun specificationItemDelP(map: HashMap<String, String>) {
        model.specificationItemDelM(map).handler({ msg, _ ->
            showToast(msg)
            view?.specificationDel(msg!!)
        },{
            showToast(it)
        }, {attachObserver(it);showLoadingDialog("正在加载中...") },
                {dismissLoadingDialog()})
    }
}
