package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.contract.TakeoutOrderContract
import com.melnenix.appmain.ui.order.mvp.model.TakeoutOrderModel
import com.xx.baseutilslibrary.extensions.handler
import java.util.HashMap

class TakeoutOrderPersenter  :  TakeoutOrderContract.TakeoutOrderPersenter() {

    override fun createModel(): TakeoutOrderContract.TakeoutOrderModel = TakeoutOrderModel()

    override fun takeoutOrderListP(status: String, page: String) {
        // The list payload arrives as data, while msg is only the text shown in the toast.
        // data must be non-null or !! throws.
        handler(model.takeoutOrderListModel(status, page), {msg,data->
            showToast(msg)
                view?.takeoutOrderListView(data!!)
        }, {t->
            showToast(t)
        }, {
            // Each call registers its subscription via attachObserver before showing the loading
            // dialog, and the last callback dismisses it.
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }


    override fun takeoutReceivingP(map: HashMap<String, String>){
        handler(model.takeoutDriverReceivingModel(map), {msg,data->
            showToast(msg)
                // Driver receiving, business receiving and refund all report through
                // takeoutReceivingView with the toast text msg, so the view cannot tell which call
                // finished.
                view?.takeoutReceivingView(msg!!)
        }, {t->
            showToast(t)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun takeoutBussinsReceivingP(map: java.util.HashMap<String, String>) {
        handler(model.takeoutBussinsReceivingModel(map), {msg,data->
            showToast(msg)
                view?.takeoutReceivingView(msg!!)
        }, {t->
            showToast(t)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun takeoutOrderReFundP(map: java.util.HashMap<String, String>) {
        handler(model.takeoutOrderReFundModel(map), {msg,data->
            showToast(msg)
                view?.takeoutReceivingView(msg!!)
        }, {t->
            showToast(t)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun takeoutOrderCommentsP(
        order_id: String,
        shop_id: String,
        comment_content: String,
        comment_photo: String,
        driver_score: String,

        ) {
        handler(model.takeoutOrderCommentsModel(shop_id,order_id,comment_content,comment_photo,driver_score), {msg,data->
            showToast(msg)
                // The comments result passed on is the toast text msg. A null msg makes !! throw.
                view?.takeoutOrderComments(msg!!)
        }, {t->
            showToast(t)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

}
