/*
 * Presenter for the account screen: it asks its model for either the account summary or a page of
 * bank cards, and forwards the result to the view. Both requests pass four callbacks to the same
 * handler: success, failure code, start and finish. The start callback attaches the observer and
 * opens a loading dialog, which the finish callback closes. A failure only shows its code in a
 * toast.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyAccountContract
import com.melnenix.appmain.ui.my.mvp.model.MyAcountModel
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver

import java.util.ArrayList

class MyAcountPersenter : MyAccountContract.MyAcountPersenter(){
    override fun myBankCradP(page: String) {
        val call=model?.myBankCardListM(page)
        // The page string goes to the model unchanged. A success whose list is null throws at t!!
        // and never reaches the view.
        call.handler({s: String?, t: ArrayList<BankCradListBean>? ->
            view?.myBankCardListV(t!!)
        }
                , { code: String? ->
            showToast(code)
        }
                , { rxHttpObserver: RxHttpObserver<ArrayList<BankCradListBean>> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun myAccountP() {
        val call = model.myAcountM()
        call.handler({ s: String?, t: AccountBean? ->
            view?.myAcountV(t!!)
        }, { code: String? ->
            showToast(code)
        }, { rxHttpObserver: RxHttpObserver<AccountBean> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun createModel(): MyAccountContract.MyAcountModel = MyAcountModel()
}
