/*
 * Builds request maps from a ComboEdit to add or update a combo, deletes a combo by goods_id, and
 * uploads images for the editing screen. add and update send the same keys, except that update
 * also sends goods_id. goods_detail is sent as Gson JSON, and the two image lists are sent as
 * strings. A successful add, update or delete shows a short toast, posts an event on Bus and
 * finishes the view. Image upload has two stages, and the resulting url goes back to the view
 * together with the caller's position and type.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.ListToStringUtil
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulegroup.shop.entity.ComboEdit
import com.norrorel.modulegroup.shop.mvp.contract.ComboEditContract
import com.norrorel.modulegroup.shop.mvp.model.ComboEditModel

class ComboEditPresenter : ComboEditContract.Presenter() {

    /**
     * Every field read with !! must be set before the call; a null one throws NullPointerException
     * before any request is made. Prices, pink_status and refund_type are put as they are.
     */
    override fun add(edit: ComboEdit) {
        val map = HashMap<String, Any>()
        map["promo_ratio"] = edit.promo_ratio!!
        map["goods_title"] = edit.goods_title!!
        map["goods_subtitle"] = edit.goods_subtitle!!
        map["market_price"] = edit.market_price
        map["sale_price"] = edit.sale_price
        map["pink_price"] = edit.pink_price
        map["pink_status"] = edit.pink_status
        map["stock_amount"] = edit.stock_amount!!
        map["limit_amount"] = edit.limit_amount!!
        map["start_time"] = edit.start_time!!
        map["end_time"] = edit.end_time!!
        map["unavailable_time"] = edit.unavailable_time!!
        map["available_time"] = edit.available_time!!
        map["booking"] = edit.booking!!
        map["refund_type"] = edit.refund_type
        // goods_detail is sent as one JSON string rather than as a nested object.
        map["goods_detail"] = GsonUtils.toJson(edit.goods_detail)
        // Each image list passes through ListToStringUtil.arrayToStrWithComma, so each of these
        // keys carries a single string value.
        map["cover_image"] = ListToStringUtil.arrayToStrWithComma(edit.cover_image)
        map["detail_image"] = ListToStringUtil.arrayToStrWithComma(edit.detail_image)

        map["desc"] = edit.desc!!
        model.add(map)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(
                    msg: String?,
                    obj: Any?
                ) {
                    ToastUtils.showShort("添加成功")
                    // The "combo_refresh" string is posted before the view finishes, so any Bus
                    // subscriber listening for it receives it while this screen is still open.
                    Bus.send<String>("combo_refresh")
                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    // Both onError and onLoadingFinish dismiss the dialog, so it closes even if
                    // only one of them runs.
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    /**
     * This builds the same map as add, with goods_id added. Any key added to one method must also
     * be added to the other, or add and update will send different forms.
     */
    override fun update(edit: ComboEdit) {
        val map = HashMap<String, Any>()
        map["promo_ratio"] = edit.promo_ratio!!
        map["goods_id"] = edit.goods_id!!
        map["goods_title"] = edit.goods_title!!
        map["goods_subtitle"] = edit.goods_subtitle!!
        map["market_price"] = edit.market_price
        map["sale_price"] = edit.sale_price
        map["pink_price"] = edit.pink_price
        map["pink_status"] = edit.pink_status
        map["stock_amount"] = edit.stock_amount!!
        map["limit_amount"] = edit.limit_amount!!
        map["start_time"] = edit.start_time!!
        map["end_time"] = edit.end_time!!
        map["unavailable_time"] = edit.unavailable_time!!
        map["available_time"] = edit.available_time!!
        map["booking"] = edit.booking!!
        map["refund_type"] = edit.refund_type
        map["goods_detail"] = GsonUtils.toJson(edit.goods_detail)
        map["cover_image"] = ListToStringUtil.arrayToStrWithComma(edit.cover_image)
        map["detail_image"] = ListToStringUtil.arrayToStrWithComma(edit.detail_image)

        map["desc"] = edit.desc!!
        model.update(map)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(
                    msg: String?,
                    obj: Any?
                ) {
                    ToastUtils.showShort("编辑成功")
                    // Update posts the same "combo_refresh" event as add, so subscribers cannot
                    // tell the two apart.
                    Bus.send<String>("combo_refresh")

                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }


    /**
     * imagePosition and imageType are never sent to the server; they are only passed back to
     * uploadImageSuccess. For example, uploadImage(path, 2, 1) ends in uploadImageSuccess(url, 2,
     * 1), which lets the view place the url.
     */
    override fun uploadImage(path: String, imagePosition: Int, imageType: Int) {
        UploadImageUtil.instance.uploadImage(path)
            .subscribe({ s ->
                val observable = model.uploadImage(s)
                observable.subscribe(object : RxHttpObserver<ConfigEntity>() {
                    override fun onCompleted(msg: String?, obj: ConfigEntity?) {
                        view?.uploadImageSuccess(obj!!.url!!, imagePosition,imageType)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingStart() {
                        // This stage does not open the loading dialog, but its error paths still
                        // dismiss it.
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {}
                })
            }, { e ->
                view?.showToast(e.message)
                // A failure in the UploadImageUtil stage is handled here, and model.uploadImage is
                // never called.
                view?.dismissLoadingDialog()
            })
    }

    /**
     * Only goods_id is sent. On success the separate "combo_delete" event is posted instead of
     * "combo_refresh".
     */
    override fun delete(goods_id: String) {
        model.delete(goods_id)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(
                    msg: String?,
                    obj: Any?
                ) {
                    ToastUtils.showShort("删除成功")
                    Bus.send<String>("combo_delete")
                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }


    /**
     * The return type is narrowed to ComboEditModel rather than the contract's Model type.
     */
    override fun createModel(): ComboEditModel {
        return ComboEditModel()
    }

}
