/*
 * Sends each shop bulk data request from the model through handler with four lambdas: one passes
 * the result to the view, one toasts its argument, one attaches the observer and shows a loading
 * dialog, and one dismisses that dialog. The presenter keeps no state of its own and works only
 * through the view and model it inherits.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopBulkDataContract
import com.melnenix.appmain.ui.home.mvp.model.BulkDataModel
import com.xx.baseutilslibrary.extensions.handler

import okhttp3.MultipartBody

class BulkDataPersenter : HomeShopBulkDataContract.BulkDataPersenter() {
    override fun ktvTypeSelectP() {
        // view?. skips the view update when no view is attached, while t!! throws if the
        // result carries no data.
        handler(model.ktvTypeSelectModel(),
                {_, t -> view?.ktvTypeSelectV(t!!) },
                { showToast(it)},
                { attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                { dismissLoadingDialog() }
                )
    }

    /**
     * Follows the same pattern as ktvTypeSelectP, passing the id to the model without checking it.
     */
    override fun ktvShopDataP(id: String) {
        handler(model.ktvShopDataModel(id),
                { _, t ->  view?.ktvShopDataV(t!!) },
                { showToast(it) },
                {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                { dismissLoadingDialog() }
                )
    }

    override fun bulkDataP(
        id: String,
        sub_title: String,
        shop_contact: String,
        shop_desc: String,
        avg_consumption: String,
        tag_list: String,
        business_time: String,
        shop_slider_imgs: String,
        cate_id: String
    ) {
        // On success this reads the message instead of the data: the message is toasted and then
        // given to the view, so msg!! throws if the response has no message.
        handler(model.blukDataUpdateM(id, sub_title, shop_contact, shop_desc, avg_consumption, tag_list, business_time, shop_slider_imgs, cate_id),
                {msg, _ -> showToast(msg)
                    view?.bulkDataUpdateV(msg!!)},
                { showToast(it) },
                { attachObserver(it)
                    showLoadingDialog("正在加载中...")  },
                { dismissLoadingDialog() })
    }

    /**
     * The multipart part and path go to the model unchanged, and t!! throws if the upload returns
     * no data.
     */
    override fun uploadIMsgP(file: MultipartBody.Part, path: String) {
        handler(model.uploadIMsgM(file, path),
                { _, t -> view?.uploadIMsgV(t!!) },
                { showToast(it) },
                { attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                { dismissLoadingDialog() }
                )
    }

    /**
     * Builds a new BulkDataModel on every call.
     */
    override fun createModel(): HomeShopBulkDataContract.BulkDataModel {
        return BulkDataModel()
    }
}
