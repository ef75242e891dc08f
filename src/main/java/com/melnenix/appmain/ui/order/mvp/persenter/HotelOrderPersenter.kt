/*
 * Sends hotel and bulk order requests to the server and routes each result to the view. Every
 * request method builds a request from its model and passes it to handler together with four
 * callbacks. These are, in order, a success callback that receives a message and data, a failure
 * callback that shows the error text as a toast, a start callback that calls attachObserver and
 * shows a loading dialog, and an end callback that dismisses that dialog. The model comes from
 * createModel.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.HotelOrderContract
import com.melnenix.appmain.ui.order.mvp.model.HotelOrderModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

class HotelOrderPersenter : HotelOrderContract.HotelOrderPersenter() {
    override fun orderGroupOrderDelP(map: HashMap<String, String>) {
        // The success callback toasts the server message and forwards only the message, not the
        // data, to the view.
        handler(model.orderGroupOrderDelM(map),
            { msg, data ->
                showToast(msg)
                view?.orderRefundBulikView(msg!!)
            },
            {
                showToast(it)
            },
            {
                // The handle given to the start callback is handed to attachObserver before the
                // loading dialog opens.
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }
    override fun orderRefundBulikP(map: HashMap<String, String>) {
        handler(model.orderRefundBulikModel(map),
            { msg, data ->
                showToast(msg)
                view?.orderRefundBulikView(msg!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    override fun orderVerifyCodeP(map: HashMap<String, String>) {
        handler(model.orderVerifyCodeModel(map),
            { msg, data ->
                showToast(msg)
                // Unlike the two calls above, this success path forwards the returned data, which
                // the !! requires to be non-null.
                view?.orderVerifyCodeV(data!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    override fun bulkOrderListP(map: HashMap<String, String>) {
        // There is no toast on success here, and the result goes to the same hotelOrderListView
        // callback as hotelOrderListP.
        handler(model.bulkOrderListModel(map),
            { msg, data ->
                view?.hotelOrderListView(data!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    override fun bulkOrderDetailP(map: HashMap<String, String>) {
        // Detail results reuse the hotelOrderComments view callback rather than a separate one.
        handler(model.bulkOrderDetailModel(map),
            { msg, data ->
                view?.hotelOrderComments(data!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Status and page are passed to the model as strings without being checked here.
     */
    override fun hotelOrderListP(status: String, page: String) {
        handler(model.hotelOrderListModel(status, page),
            { msg, data ->
                showToast(msg)
                view?.hotelOrderListView(data!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    override fun hotelOrderCommentsP(order_id: String) {
        handler(model.hotelOrderCommentsModel(order_id),
            { msg, data ->
                showToast(msg)
                view?.hotelOrderComments(data!!)
            },
            {
                showToast(it)
            },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Supplies the HotelOrderModel instance behind the model calls in the methods above.
     */
    override fun createModel(): HotelOrderContract.HotelOrderModel {
        return HotelOrderModel()
    }
}
