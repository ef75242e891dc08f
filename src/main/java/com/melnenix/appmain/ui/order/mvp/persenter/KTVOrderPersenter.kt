/*
 * Presenter for the KTV order screens. Each method gets a request from KTVOrderModel and chains
 * the handler extension on it: on success it toasts the message and hands the payload to the view,
 * and on error it toasts the error. The third callback attaches the observer and shows a loading
 * dialog, and the last one dismisses the dialog.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.KTVOrderContract
import com.melnenix.appmain.ui.order.mvp.model.KTVOrderModel
import com.xx.baseutilslibrary.extensions.handler

/**
 * @Description:KTV 订单列表pst
 */
class KTVOrderPersenter : KTVOrderContract.KTVOrderPersenter() {
    override fun createModel(): KTVOrderContract.KTVOrderModel {
        return KTVOrderModel()
    }

    override fun ktvOrderP(status: String?, page: String) {
        // A null status skips the request entirely, so no dialog or view callback happens; inside
        // run, this is the non-null status.
        status?.run {
            model.ktvOrderModel(this, page).handler({ msg, data ->
                showToast(msg)
                view?.ktvOrderView(data!!)
            }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })
        }
    }

    override fun ktvOrderOrderP(status: String, page: String, shop_id: String) {
        model.ktvOrderDetail(status, page, shop_id).handler({ msg, data ->
            showToast(msg)
            view?.ktvOrderDetail(data!!)
        }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })
    }

}
