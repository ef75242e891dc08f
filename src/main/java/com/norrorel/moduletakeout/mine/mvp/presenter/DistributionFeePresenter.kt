/*
 * Loads and saves a store's delivery settings through DistributionFeeModel. Saving reads up to
 * five text values and a discount switch from the view, validates them in order, and builds a map
 * of delivery-related keys. The first failing check shows a toast and returns before any request
 * is made. Loading forwards a non-null entity to the view. Both requests use the shared
 * loading-dialog and error-toast observer callbacks.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.DistributionFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.DistributionFeeContract
import com.norrorel.moduletakeout.mine.mvp.model.DistributionFeeModel

class DistributionFeePresenter : DistributionFeeContract.Presenter() {

    override fun createModel(): DistributionFeeModel {
        return DistributionFeeModel()
    }

    override fun getDeliveryPrice() {
        model.getDeliveryPrice().subscribe(object : RxHttpObserver<DistributionFeeEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: DistributionFeeEntity?) {

                if (null != entity) {
                    view?.getDataSuccess(entity)
                }

            }

        })
    }

    override fun setDeliveryPrice(delivery_service: Int) {

        // All four text fields are parsed the same way. Null or blank becomes 0.0f, and text that
        // is not a number shows a toast and sends nothing.
        val map = HashMap<String, Any>()

        var deliveryScope = view?.getDeliveryScope()
        var scope: Float
        if (TextUtils.isEmpty(deliveryScope)) {

            scope = 0.0f

        } else {

            scope = deliveryScope!!.toFloatOrNull() ?: run {
                ToastUtils.showShort("请输入正确的配送范围")
                return
            }

        }
        map.put("delivery_scope", scope)

        var deliveryMaxScope = view?.getDeliveryMaxScope()
        var maxScope: Float
        if (TextUtils.isEmpty(deliveryMaxScope)) {

            maxScope = 0.0f

        } else {

            maxScope = deliveryMaxScope!!.toFloatOrNull() ?: run {
                ToastUtils.showShort("请输入正确的配送范围")
                return
            }

        }
        map.put("delivery_max_scope", maxScope)

        var exceedPrice = view?.getExceedPrice()
        var exceedFee: Float
        if (TextUtils.isEmpty(exceedPrice)) {

            exceedFee = 0.0f

        } else {

            exceedFee = exceedPrice!!.toFloatOrNull() ?: run {
                ToastUtils.showShort("请输入正确的价格")
                return
            }

        }
        map.put("delivery_exceed_price", exceedFee)

        var deliveryPrice = view?.getDeliveryPrice()
        var deliveryFee: Float
        if (TextUtils.isEmpty(deliveryPrice)) {

            deliveryFee = 0.0f

        } else {

            deliveryFee = deliveryPrice!!.toFloatOrNull() ?: run {
                ToastUtils.showShort("请输入正确的价格")
                return
            }

        }
        map.put("delivery_price", deliveryFee)

        // This check runs only after all four fields have parsed, and blank values already count
        // as 0.0f. Scope 5 with max 8 passes, and scope 5 with max 3 stops here. Scope 5 with a
        // blank max (0.0f) is also rejected.
        if (scope > maxScope) {

            ToastUtils.showShort("配送范围不能大于最大配送范围")
            return
        }

        // The switch state sets the is_delivery_discount flag. When it is 0, no discount price is
        // sent at all.
        if (view?.getDeliveryDiscount()!!) {

            map.put("is_delivery_discount", 1)

            var deliveryPrice2 = view?.getDeliveryPrice2()
            // Unlike the other fields, a blank discount is not defaulted to zero. It is refused
            // when the switch is on.
            if (TextUtils.isEmpty(deliveryPrice2)) {

                ToastUtils.showShort("请设置减免配送费")
                return

            } else {

                // The discount text is checked in three steps: it must parse, it must be non-zero,
                // and it must not exceed the standard fee parsed above. With a delivery fee of 5,
                // "2" is sent as 2.0f, while "0" and "6" are refused. If the fee was left blank
                // (0.0f), every positive discount is refused.
                if (deliveryPrice2!!.toFloatOrNull() == null) {

                    ToastUtils.showShort("请输入正确的价格")
                    return

                } else if (deliveryPrice2!!.toFloat() == 0.0f) {

                    ToastUtils.showShort("减免配送费不能为0")
                    return

                } else if (deliveryPrice2!!.toFloat() > deliveryFee) {

                    ToastUtils.showShort("减免配送费不能大于标准配送费")
                    return

                }

                map.put("delivery_discount_price", deliveryPrice2!!.toFloat())

            }


        } else {

            map.put("is_delivery_discount", 0)

        }

        model.setDeliveryPrice(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            // This callback runs only for a completed request. Validation failures returned
            // earlier and never showed the loading dialog.
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
                view?.finishActivity()
            }

        })


    }
}
