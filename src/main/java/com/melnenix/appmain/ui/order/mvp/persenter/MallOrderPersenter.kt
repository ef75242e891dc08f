/*
 * Connects the mall and group-buy ("spell") order screens to MallOrderModel. Each presenter method
 * passes its arguments to one model call and sends the result back to the view. Every request uses
 * the same handler extension with four callbacks. The first receives a message and a payload on
 * success. The second shows the error as a toast. The third passes the request handle to
 * attachObserver and shows a loading dialog. The fourth dismisses that dialog. The view is read
 * through a nullable reference, so results go nowhere while no view is attached.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.MallOrderContract
import com.melnenix.appmain.ui.order.mvp.model.MallOrderModel
import com.xx.baseutilslibrary.extensions.handler

class MallOrderPersenter() : MallOrderContract.MallOrderPersenter() {

    /**
     * Supplies the MallOrderModel instance behind the inherited model property that every method
     * below calls.
     */
    override fun createModel(): MallOrderContract.MallOrderModel {
        return MallOrderModel()
    }

    /**
     * List loads show no success toast. Only the list payload reaches the view, and the server
     * message is ignored.
     */
    override fun mallOrderP(status: String, page: String) {
        model.mallOrderModel(status, page).handler(
            { _, list ->
                view?.mallOrderView(list!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * Deletion shows the server message as a toast and also passes it to mallOrderDelView.
     */
    override fun mallOrderDelP(order_shop_id: String) {
        model.mallOrderDelModel(order_shop_id).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderDelView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The mall-order detail shows the message as a toast before passing the bean to the view,
     * which spellOrderDetailP does not do.
     */
    override fun mallOrderDetailP(order_id: String) {
        model.mallOrderDetailModel(order_id).handler(
            { message, bean ->
                showToast(message)
                view?.mallOrderDetailView(bean!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The update result goes through mallOrderDelView, the same view callback as deletion, so the
     * view handles both outcomes the same way.
     */
    override fun mallOrdeUpdateP(order_id: String, name: String, mobile: String, price: String) {
        model.mallOrderUpdateModel(order_id, name, mobile, price).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderDelView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The mall-order appeal also reports through mallOrderDelView rather than a callback of its
     * own.
     */
    override fun mallOrdeAppealP(order_id: String, appeal: String) {
        model.mallOrderAppealModel(order_id, appeal).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderDelView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * Refund fields arrive already assembled in a map, which is passed to the model unchanged.
     */
    override fun mallOrderRefundP(map: HashMap<String, String>) {
        model.mallOrderRefundModel(map).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderRefundView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The group appeal reports through mallOrderRefundView, while the mall-order appeal uses
     * mallOrderDelView.
     */
    override fun groupappealP(order_id: String, appeal: String) {
        model.groupappealModel(order_id, appeal).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderRefundView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The group-buy list reuses mallOrderView, so both order kinds render through the same view
     * method.
     */
    override fun spellOrderListP(status: String, page: String) {
        model.spellOrderListModel(status, page).handler(
            { _, list ->
                view?.mallOrderView(list!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * The group-buy detail reuses mallOrderDetailView and skips the success toast.
     */
    override fun spellOrderDetailP(order_id: String) {
        model.spellOrderOrderDetailModel(order_id).handler(
            { _, bean ->
                view?.mallOrderDetailView(bean!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }

    /**
     * Works like mallOrderDelP but calls spellOrderDelModel, and reports through the same
     * mallOrderDelView callback.
     */
    override fun spellOrderDelP(order_shop_id: String) {
        model.spellOrderDelModel(order_shop_id).handler(
            { message, _ ->
                showToast(message)
                view?.mallOrderDelView(message!!)
            },
            { showToast(it) },
            {
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() }
        )
    }
}
