/*
 * Presenter that loads the money data for the withdrawal screen from its model and hands it to the
 * view's onSuccess. It shows a loading dialog during the request and toasts the code on failure.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.bean.MoneyBean
import com.melnenix.appmain.ui.my.mvp.contract.MyApplyWithdrawalContract
import com.melnenix.appmain.ui.my.mvp.model.MyApplyWithdrawalModel
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver

class MyApplyWithdrawalPersenter : MyApplyWithdrawalContract.MyApplyWithdrawalPersenter(){
    override fun getData() {
        val call = model.getData()
        // The success message s is unused. Null data on success throws at t!! before the view is
        // called.
        call.handler({ s: String?, t: MoneyBean? ->
            view?.onSuccess(t!!)
        }, { code: String? ->
            showToast(code)
        }, { rxHttpObserver: RxHttpObserver<MoneyBean> ->
            attachObserver(rxHttpObserver)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun createModel()= MyApplyWithdrawalModel()

}
