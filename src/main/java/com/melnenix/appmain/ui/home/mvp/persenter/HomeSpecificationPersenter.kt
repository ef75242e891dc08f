/*
 * Each presenter method passes the model's request for its arguments to handler, along with four
 * callbacks in the same order everywhere: on success, on failure, on start, and on finish. On
 * success, the presenter toasts the returned code and hands the payload to the matching view
 * method. On failure, it toasts the message. On start, it registers the argument with
 * attachObserver and shows a toast. On finish, it dismisses the loading dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificationContract
import com.melnenix.appmain.ui.home.mvp.model.HomeSpecificationModel
import com.xx.baseutilslibrary.extensions.handler

class HomeSpecificationPersenter: HomeSpecificationContract. HomeSpecificationPersenter(){
    /**
     * All nine arguments go to the model unchanged and in the same order, so the model's parameter
     * order must match this method's order.
     */
    override fun homeAddSpecificationP(goods_id: String, spec_id: String, spec_name: String, item_id: String, item_name: String, price: String, stock: String, weight: String, volume: String) {
        handler(
            model.homeAddSpecifitcationM(
                goods_id,
                spec_id,
                spec_name,
                item_id,
                item_name,
                price,
                stock,
                weight,
                volume
            ),
            { code, data ->
                showToast(code)
                // The data!! assertion throws a NullPointerException when a success result has no
                // payload. The safe call skips the view update when no view is attached, but the
                // code toast has already been shown.
                view?.homeAddSpecificationV(data!!)
            }, { msg ->
                showToast(msg)
            }, {
                // The start callback's argument goes to attachObserver from the base presenter
                // before the toast appears.
                attachObserver(it)
                showToast("正在加载中...")
            }, {
                // The finish callback dismisses the dialog. No other callback here closes it.
                dismissLoadingDialog()
            }
        )
    }

    override fun homeAddSpecification_1P(goods_id: String, spec_id: String, spec_name: String) {
        handler(
            model.homeAddSpecification_1M(goods_id,spec_id,spec_name),
            { code, data ->
                showToast(code)
                view?.homeAddSpecification_1V(data!!)
            }, { msg ->
                showToast(msg)
            }, {
                attachObserver(it)
                showToast("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )

    }

    /**
     * This method reads the list for a goods_id within the given shop_id.
     */
    override fun homeAddSpecification_1ListP(goods_id: String, shop_id: String) {
        handler(
            model.homeAddSpecification_1ListM(goods_id,shop_id),
            { code, data ->
                showToast(code)
                view?.homeAddSpecification_1ListV(data!!)
            }, { msg ->
                showToast(msg)
            }, {
                attachObserver(it)
                showToast("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * This method and 90 work from a spec_id. This one also sends item_name.
     */
    override fun homeAddSpecification_2P(spec_id: String, item_name: String) {
        handler(
            model.homeAddSpecification_2M(spec_id,item_name),
            { code, data ->
                showToast(code)
                view?.homeAddSpecification_2V(data!!)
            }, { msg ->
                showToast(msg)
            }, {
                attachObserver(it)
                showToast("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }

    override fun homeAddSpecification_2ListP(spec_id: String) {
        handler(
            model.homeAddSpecification_2ListM(spec_id),
            { code, data ->
                showToast(code)
                view?.homeAddSpecification_2ListV(data!!)
            }, { msg ->
                showToast(msg)
            }, {
                attachObserver(it)
                showToast("正在加载中...")
            }, {
                dismissLoadingDialog()
            }
        )
    }


    /**
     * Every request goes through the model made here.
     */
    override fun createModel(): HomeSpecificationContract.HomeSpecificationModel {
        // Each call makes a new HomeSpecificationModel.
        return HomeSpecificationModel()
    }

}
