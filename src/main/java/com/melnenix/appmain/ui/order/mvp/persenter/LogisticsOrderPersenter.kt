/*
 * Presenter for the goods-order logistics screens, turning model requests into view callbacks
 * through the handler extension. Each request attaches its observer and shows a loading dialog in
 * the third callback, dismisses the dialog in the last, and toasts any error. Both write
 * operations report back through logisticsOrderV with the server message rather than the payload.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.LogisticsOrderContract
import com.melnenix.appmain.ui.order.mvp.model.LogisticsOrderModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

/**
 * @Description:商品订单列表生成pst接口
 */
class LogisticsOrderPersenter :LogisticsOrderContract.LogisticsOrderPersenter(){
    override fun createModel(): LogisticsOrderContract.LogisticsOrderModel {

        return LogisticsOrderModel()
    }


    /**
     * Only the message reaches the view here; data is ignored, and msg!! throws if the server
     * sends none.
     */
    override fun logisticsOrderP(order_id: String, logistics_id: String, logistics_no: String,type: String) {
        model.logisticsOrderM(order_id, logistics_id,logistics_no,type).handler({ msg, data ->
            showToast(msg)
            view?.logisticsOrderV(msg!!)
        }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })
    }

    /**
     * Unlike the other calls, a successful list load shows no toast; data!! throws on an empty
     * payload.
     */
    override fun logisticaOrderListP() {
        model.logisticaOrderList().handler({ msg, data ->
            view?.logisticaOrdetLstV(data!!)
        }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })

    }

    /**
     * The map is forwarded unchanged as the request parameters, and success reuses the same view
     * callback as logisticsOrderP.
     */
    override fun logisticaSpellP(map: HashMap<String,String>) {
        model.logisticaSpellModel(map).handler({ msg, data ->
            showToast(msg)
            view?.logisticsOrderV(msg!!)
        }, { showToast(it) }, { rxHttpObserver -> attachObserver(rxHttpObserver);showLoadingDialog("正在加载中...") }, { dismissLoadingDialog() })
    }

}
