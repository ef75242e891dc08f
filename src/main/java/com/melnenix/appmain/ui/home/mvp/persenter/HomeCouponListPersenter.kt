/*
 * Loads a page of home coupons through one of two model calls and passes the resulting ArrayList
 * of HomeCouponListBean to homeCouponListView. Each method passes page, id and a type value to the
 * model, then gives handler four callbacks: success, failure, observer registration through
 * attachObserver, and a last one that calls dismissLoadingDialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.HomeCouponListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponListContract
import com.melnenix.appmain.ui.home.mvp.model.HomeCouponListModel
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver

class HomeCouponListPersenter : HomeCouponListContract.HomeCouponListPersenter() {
    override fun homeCoupon3ListPersenter(page: String, id: String, type: String) {
        // The success callback discards its first argument with _, so a successful load shows no
        // toast, and data!! throws if the reply holds no list.
        model.homeCoupon3ListModel(page, id, type).handler({ _: String?, data: ArrayList<HomeCouponListBean>? ->
            view?.homeCouponListView(data!!)
        }, { data: String? ->
            showToast(data)
        }, { disposable: RxHttpObserver<ArrayList<HomeCouponListBean>?> ->
            attachObserver(disposable)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    /**
     * Returns a new HomeCouponListModel, the model that both request methods call.
     */
    override fun createModel(): HomeCouponListContract.HomeCouponListModel {
        return HomeCouponListModel()
    }

    /**
     * coupon_type is passed in the same position that type takes in homeCoupon3ListPersenter.
     */
    override fun homeCouponListPersenter(page: String, id: String, coupon_type: String) {
        model.homeCouponListModel(page, id, coupon_type).handler({ _: String?, data: ArrayList<HomeCouponListBean>? ->
            view?.homeCouponListView(data!!)
        }, { data: String? ->
            showToast(data)
        }, { disposable: RxHttpObserver<ArrayList<HomeCouponListBean>?> ->
            attachObserver(disposable)
            showToast("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

}
