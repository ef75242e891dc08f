/*
 * Presenter for the mall order detail screen. It asks OrderDetailModel for one order by id and
 * wires the result through the handler extension: a toast plus a view update on success, a toast
 * on error, and a loading dialog shown while the observer is attached and dismissed at the end.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.OrderDetailContract
import com.melnenix.appmain.ui.order.mvp.model.OrderDetailModel
import com.xx.baseutilslibrary.extensions.handler

/**
 * @Description:订单详情pst
 */
class OrderDetailPersenter :OrderDetailContract.OrderDetailPersenter(){
    override fun createModel(): OrderDetailContract.OrderDetailModel {
        return OrderDetailModel()
    }

    override fun mallOrderDetailP(order_id: String) {
        model.mallOrderDetailM(order_id).handler({ msg, data ->
            showToast(msg)
            // data!! assumes the detail payload is present; a success without data throws before
            // the view is updated.
            view?.mallOrderDetailV(data!!)
        }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })
    }
}
