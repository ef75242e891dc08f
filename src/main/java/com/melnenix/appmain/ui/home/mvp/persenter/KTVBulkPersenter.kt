/*
 * Forwards each bulk and reservation request to the KTVBulkModel from createModel and routes the
 * outcome back to the view. Every request goes through the same handler call with four callbacks.
 * The first passes the success message or response to the view. The second toasts the failure
 * message. The third registers the observer through attachObserver and shows a loading dialog, and
 * the fourth hides it. No state is kept here beyond the inherited model and view.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkContract
import com.melnenix.appmain.ui.home.mvp.model.KTVBulkModel
import com.xx.baseutilslibrary.extensions.handler

class KTVBulkPersenter : HomeKTVBulkContract.KTVBulkPersenter() {
    /**
     * Supplies the KTVBulkModel that each request method below reaches through model.
     */
    override fun createModel(): HomeKTVBulkContract.KTVBulkModel {
        return KTVBulkModel()
    }

    override fun bulkDel(buy_id: String) {
        // The success message is toasted and then handed to bulkDelV. The !! throws if that
        // message is null, and view?.apply skips the callback once no view is attached.
        model.buleDelM(buy_id).handler({ success, response ->
            showToast(success)
            view?.apply {
                bulkDelV(success!!)
            }
        }, {
            showToast(it)
        }, {
            // Hands the request's observer to attachObserver, then shows a loading dialog that the
            // last callback dismisses.
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun bulkUploadShelvesP(buy_id: String, type: String) {
        model.bulkUploadShelvesM(buy_id,type).handler({ success, response ->
            showToast(success)
            view?.apply {
                ktvReservationShelveV(success!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun ktvReservationShelveP(reserve_id: String, shelves: String) {
        // Unlike the other updates, this one shows no success toast and reports through
        // ktvReservationAddV.
        model.ktvReservationShelveM(reserve_id, shelves).handler({ success, response ->
            view?.apply {
                ktvReservationAddV(success!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun ktvReservationDelP(reserve_id: String, shop_id: String) {
        model.ktvReservationDelM(reserve_id, shop_id).handler({ success, response ->
            showToast(success)
            view?.apply {
                ktvReservationAddV(success!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun ktvReservationAddP(shop_id: String, title: String, week: String, room_id: String, start_time: String, end_time: String, hour: String, price: String, market_price: String, introduce: String, cate_id: String) {
        model.ktvReservationAddM(shop_id, title, week, room_id, start_time, end_time, hour, price, market_price, introduce, cate_id).handler({ success, response ->
            showToast(success)
            view?.apply {
                ktvReservationAddV(success!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun ktvBulkStatListP(shop_id: String, is_booking: String, page: String, type: String) {
        // The list requests pass the raw response, not the message, to the view, so a null
        // response throws at !!.
        model.ktvBulkStatListM(shop_id, is_booking, page, type).handler({ success, response ->
            view?.apply {
                ktvBulkStatListV(response!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun ktvBulkListP(shop_id: String, page: String, shelves: String, week: String) {
        // Passes the list response unchanged to ktvBulkList, with shelves and week sent to the
        // model as given.
        model.ktvBulkListM(shop_id, page, shelves, week).handler({ success, response ->
            view?.apply {
                ktvBulkList(response!!)
            }
        }, {
            showToast(it)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
}
