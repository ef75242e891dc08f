/*
 * Sends add and list requests for a shop's bulk types through handler. Each request uses four
 * lambdas: one passes the result to the view, one toasts its argument, one attaches the observer
 * and shows a loading dialog, and one dismisses that dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeBulkTypeALContract
import com.melnenix.appmain.ui.home.mvp.model.BulkTypeAlModel
import com.xx.baseutilslibrary.extensions.handler

class BulkTypeALPersenter : HomeBulkTypeALContract.BulkTypeALPersenter() {
    /**
     * Only the message of a successful add reaches the view, and msg!! throws when it is null;
     * unlike bulkDataP, no toast is shown on success.
     */
    override fun blukTypeAddP(shop_id: String, room_name: String, accommodate: String) {
        handler(model.blukTypeAddM(shop_id, room_name, accommodate),
                {msg, _ -> view?.blukTypeAddV(msg!!)},
                { showToast(it) },
                { attachObserver(it)
                    showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() })
    }

    override fun blukTypListP(shop_id: String) {
        // The view gets the returned data t, and t!! throws if it is null.
        handler(model.bulkTypeListM(shop_id),
                { _, t -> view?.blukTypeListV(t!!) },
                { showToast(it) },
                { attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                { dismissLoadingDialog() }
                )
    }

    /**
     * Returns a new BulkTypeAlModel each time it is called.
     */
    override fun createModel(): HomeBulkTypeALContract.BulkTypeAlModel {
        return BulkTypeAlModel()
    }
}
