/*
 * Drives the coupon-setting screen: each public method subscribes to one DiscountSetModel request
 * and maps the RxHttpObserver callbacks onto view calls. All four register the observer with
 * attachObserver in onLoadingStart. The three write operations also show a loading dialog there
 * and dismiss it in both onLoadingFinish and onError. getDiscountSet runs without a dialog and
 * only toasts errors. A successful write shows a fixed short toast through ToastUtils rather than
 * through the view.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.DiscountEntity
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountSetContract
import com.norrorel.moduleshop.mine.mvp.model.DiscountSetModel

class DiscountSetPresenter : DiscountSetContract.Presenter(){
    /**
     * No dialog is shown for this read, so onLoadingFinish is left empty. On failure the view only
     * gets a toast, and getDataSuccess is not called.
     */
    override fun getDiscountSet() {
        model.getDiscountSet()
            .subscribe(object : RxHttpObserver<DiscountRoomEntity>() {

                override fun onCompleted(
                    msg: String?,
                    entity: DiscountRoomEntity?
                ) {
                    view?.getDataSuccess(entity)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

                override fun onError(
                    error: String?,
                    code: String?
                ) {
                    view?.showToast(error)
                }
            })
    }

    /**
     * On success only a toast appears and no view method is called. On error the view gets
     * dismissLoadingDialog, showToast and setError.
     */
    override fun setDiscountSet(coupon_id: String, coupon_status: Int,coupon_type: Int) {
        model.setDiscountSet(coupon_id,coupon_status,coupon_type)
            .subscribe(object : RxHttpObserver<Any>() {

                override fun onCompleted(
                    msg: String?,
                    entity: Any?
                ) {
                    ToastUtils.showShort("设置成功")
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onError(
                    error: String?,
                    code: String?
                ) {
                    // The dialog is dismissed here as well as in onLoadingFinish. If both
                    // callbacks run on a failure, dismissLoadingDialog is called twice, and the
                    // view must tolerate that.
                    view?.dismissLoadingDialog()
                    view?.showToast(error)
                    view?.setError()
                }
            })
    }

    override fun addDiscountSet(coupon_type:Int,list:List<DiscountEntity>) {
        // The list is serialised to a JSON array string with GsonUtils before sending, so the
        // request carries the Gson form of each DiscountEntity. An empty list becomes "[]" and is
        // still sent.
        val json = GsonUtils.toJson(list)
        model.addDiscountSet(coupon_type,json)
            .subscribe(object : RxHttpObserver<Any>() {

                override fun onCompleted(
                    msg: String?,
                    entity: Any?
                ) {
                    ToastUtils.showShort("添加成功")
                    // addSuccess is called only after the toast and only on the success path. A
                    // failed add reaches the view through setError instead.
                    view?.addSuccess()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onError(
                    error: String?,
                    code: String?
                ) {
                    view?.dismissLoadingDialog()
                    view?.showToast(error)
                    view?.setError()
                }
            })
    }

    override fun deleteDiscount(coupon_id: String) {
        model.deleteDiscount(coupon_id)
            .subscribe(object : RxHttpObserver<Any>() {

                override fun onCompleted(
                    msg: String?,
                    entity: Any?
                ) {
                    ToastUtils.showShort("删除成功")
                    // The presenter keeps no coupon list, so after a delete the view's
                    // deleteSuccess is the only place the screen can change. On failure, setError
                    // is called instead.
                    view?.deleteSuccess()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onError(
                    error: String?,
                    code: String?
                ) {
                    view?.dismissLoadingDialog()
                    view?.showToast(error)
                    view?.setError()
                }
            })
    }

    override fun createModel(): DiscountSetModel {
        return DiscountSetModel()
    }



}
