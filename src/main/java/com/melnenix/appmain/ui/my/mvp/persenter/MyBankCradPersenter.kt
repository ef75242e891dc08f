/*
 * Presenter for bank card management: it sends each view request, as a string map of parameters,
 * to the matching model call and routes the reply back to the view. All five calls share one
 * callback pattern: attach the observer and show a loading dialog at start, dismiss it at finish,
 * and toast the code on failure. They differ in what they read on success. Add, detail and the
 * bank type list pass the typed data on, while unbind and get_pin pass the server's message text
 * instead.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBankCardContract
import com.melnenix.appmain.ui.my.mvp.model.MyBankCradModel
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver

import java.util.ArrayList
import java.util.HashMap

class MyBankCradPersenter : MyBankCardContract.MyBankCradPersenter(){
    override fun business_bankcard_addP(map: HashMap<String, String>) {
        val call=model.business_bankcard_addM(map)
        call.handler({s: String?, t: BankCradEditBean? ->
            view?.business_bankcard_addV(t!!)
        }
                ,  {code: String? -> showToast(code) }
                ,  { rxHttpObserver: RxHttpObserver<BankCradEditBean> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...") }
                , {dismissLoadingDialog() }
        )}
    override fun business_bankcard_unbindP(map: HashMap<String, String>) {
        val call=model.business_bankcard_unbindM(map)
        // The typed data t is ignored here. The message s is both toasted and handed to the view,
        // and a null message throws at s!!.
        call.handler({ s: String?, t: Any? ->
            showToast(s)
            view?.business_bankcard_unbindV(s!!) }
                ,  {code: String? -> showToast(code) }
                ,  { rxHttpObserver: RxHttpObserver<Any> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...") }
                , {dismissLoadingDialog() }
        )
    }

    override fun business_bankcard_detailP(map: HashMap<String, String>) {
        val call=model.business_bankcard_detailsM(map)
        // Details arrive typed as a plain String and are passed on without parsing.
        call.handler({s: String?, t: String? ->
            view?.business_bankcard_detailsV(t!!)
        }
                ,  {code: String? -> showToast(code) }
                ,  { rxHttpObserver: RxHttpObserver<String> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...") }
                , {dismissLoadingDialog() }
        )
    }
    override fun get_pinP(map: HashMap<String, String>) {
        val call=model.get_pinM(map)
        // As with unbind, the message text rather than the data reaches the view, so the view gets
        // exactly what the toast showed.
        call.handler({ s: String?, t: Any? ->
            showToast(s)
            view?.get_pinV(s!!) }
                ,  {code: String? -> showToast(code) }
                ,  { rxHttpObserver: RxHttpObserver<Any> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...") }
                , {dismissLoadingDialog() }
        )
    }

    override fun business_banktype_listP(map: HashMap<String, String>) {
        val call=model.business_banktype_listM(map)
        // The type list is typed as LogisticaOrderListBean items and passed on whole.
        call.handler({s: String?, t: ArrayList<LogisticaOrderListBean>? ->
            view?.business_banktype_listV(t!!)
        }
                ,  {code: String? -> showToast(code) }
                ,  { rxHttpObserver: RxHttpObserver<ArrayList<LogisticaOrderListBean>> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...") }
                , {dismissLoadingDialog() }
        )
    }

    override fun createModel(): MyBankCardContract.MyBankCradModel = MyBankCradModel()

}
