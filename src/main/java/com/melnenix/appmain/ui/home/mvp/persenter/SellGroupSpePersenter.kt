/*
 * Runs the group-buy requests by sending each one to the SellGroupSpeModel returned by createModel
 * and passing the result to handler. Every method works the same way: the third callback registers
 * the subscription with attachObserver and shows a loading dialog, and the fourth dismisses it.
 * The error callback toasts the message, and the success callback passes the result to the
 * matching view method. Results reach the view only while view is non-null.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpellGroupSpeContract
import com.melnenix.appmain.ui.home.mvp.model.SellGroupSpeModel
import com.xx.baseutilslibrary.extensions.handler
import java.util.HashMap

/**
 *  Desc: 拼团流程
 */
class SellGroupSpePersenter : HomeSpellGroupSpeContract.SellGroupSpePersenter() {
    /**
     * Unlike the other methods, the success path gives the view the code, not the returned bean.
     */
    override fun takeoutSpellDelP(map: HashMap<String, String>) {
        model.takeOutSpelDelM(map)
            .handler({code,_->
                showToast(code)
                view?.takeoutSpellDelV(code!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },{
                dismissLoadingDialog()
            })
    }

    /**
     * On success the bean goes to the view with no toast, and the code is ignored.
     */
    override fun takeoutSpellListP(shop_id: String) {
        model.takeoutSpellListM(shop_id)
            .handler({code,bean->
                view?.takeoutSpellListV(bean!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },{
                dismissLoadingDialog()
            })
    }

    override fun addSellGroupSpeDelP(
        shop_id: String,
        people: String,
        discount_amount: String,
        exemption: String
    ) {
        // The four values go to the model as strings in this order; only this request shows an
        // "adding" message in its loading text.
        model.AddSellGroupSpeM(shop_id,people,discount_amount,exemption)
            .handler({code,bean->
                showToast(code)
                view?.addSellGroupSpeDelV(bean!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在添加中...")
            },{
                dismissLoadingDialog()
            })
    }

    override fun createModel(): HomeSpellGroupSpeContract.SellGroupSpeModel {
        return SellGroupSpeModel()
    }

    override fun sellGroupSpeP(shop_id: String, goods_id: String) {
        model.sellGroupSpeM(shop_id, goods_id)
            .handler({code,bean->
                showToast(code)
                view?.sellGroupSpeV(bean!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },{
                dismissLoadingDialog()
            })
    }

    /**
     * The group_id comes first, then the shop_id, which is the reverse of sellGroupSpeP's
     * shop-first order.
     */
    override fun sellGroupSpeDelP(group_id: String, shop_id: String) {
        model.sellGroupSpeDelM(group_id, shop_id)
            .handler({code,bean->
                showToast(code)
                view?.sellGroupSpeDelV(bean!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在删除中...")
            },{
                dismissLoadingDialog()
            })
    }
}
