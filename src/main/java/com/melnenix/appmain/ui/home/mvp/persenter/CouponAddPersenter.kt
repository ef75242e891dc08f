/*
 * Presenter that sends coupon and activity creation requests through a CouponAddModel and reports
 * the returned message to the view. Each of the three request methods builds its request with the
 * matching model method and passes it to handler with four lambdas. One toasts the message and
 * forwards it to the view, one toasts an error, one attaches its argument as an observer and shows
 * a loading dialog, and the last dismisses the dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponAddContract
import com.melnenix.appmain.ui.home.mvp.model.CouponAddModel
import com.xx.baseutilslibrary.extensions.handler

class CouponAddPersenter : HomeCouponAddContract.CouponAddPersenter(){
    /**
     * Supplies the model that the request methods read through model.
     */
    override fun createModel(): HomeCouponAddContract.CouponAddModel {
        return CouponAddModel()
    }

    override fun couponAddPersenter(
        shop_id: String,
        coupon: String,
        discount_amount: String,
        condition_amount: String,
        expired_time: String,
        coupon_type: String
    ) {
     handler(model.couponAddModel(shop_id, coupon, discount_amount,  condition_amount, expired_time, coupon_type),{ t1: String?,t2:Any? ->
         showToast(t1)
         // The !! throws NullPointerException if the message is null, and the second lambda value
         // is ignored.
         view?.couponAddView(t1!!)


     },{
         showToast(it)
     },{
         attachObserver(it)
         showLoadingDialog("正在加载中...")
     },{
         dismissLoadingDialog()
     })

    }

    override fun couponAct3AddPersenter(
        shop_id: String,
        activity_name: String,
        use_condition: String,
        activity_amount: String,
        type: String
    ) {
        handler(model.couponAct3AddModel(shop_id, activity_name, use_condition,  activity_amount, type),{ t1: String?,t2:Any? ->
            showToast(t1)
            view?.couponAct3AddView(t1!!)
        },{
            showToast(it)
        },{
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        },{
            dismissLoadingDialog()
        })
    }

    override fun kimsvolumeAddPersenter(shop_id: String, original_amount: String, purchase_amount: String, expired_time: String, describe: String, coupon_type: String, use_time: String) {
        handler(model.kimsvolumeModel(shop_id, original_amount, purchase_amount,  expired_time, describe, coupon_type,use_time),{ t1: String?,t2:Any? ->
            showToast(t1)
            // This request reports to couponAddView, the same view method that couponAddPersenter
            // uses.
            view?.couponAddView(t1!!)
        },{
            showToast(it)
        },{
            // This request passes the start callback's argument to attachObserver before the
            // dialog opens.
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        },{
            dismissLoadingDialog()
        })
    }
}
