/*
 * Loads a question list, a question detail, a contract list and a contract detail for the attached
 * view. Each method gets a request from the model that createModel supplies and passes it to
 * handler with four blocks. The first sends the payload to the matching view method, the second
 * toasts the error text, the third passes the handle to attachObserver and opens a loading dialog,
 * and the fourth closes that dialog. No state is kept apart from the inherited model and view.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.MyContractContract
import com.melnenix.appmain.ui.my.mvp.model.MyContractModel
import com.xx.baseutilslibrary.extensions.handler

class MyContractPersenter: MyContractContract.MyContractPersenter() {
    override fun createModel(): MyContractContract.MyContractModel = MyContractModel()
    /**
     * type and page are passed to the model unchanged as strings, so any paging arithmetic or type
     * validation is left to the caller.
     */
    override fun myQuestionListP(type: String, page: String) {
        // Because view is null-checked, a result that arrives after the view is gone is
        // dropped. data!! still requires a non-null payload.
        model.myQuestionListM(type,page).handler({ s, data ->
            view?.myQuestionListV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
    /**
     * question_id picks one question, whose detail goes to myQuestionDetail rather than to the
     * list callback.
     */
    override fun myQuestionDetailP(question_id: String) {
        model.myQuestionDetail(question_id).handler({ s, data ->
            view?.myQuestionDetail(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
    override fun myContractListP() {
        model.myContractListM().handler({ s, data ->
            view?.myContractListV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
    /**
     * compact_id is passed through unchanged, and the result reaches myContractListInfoV, not
     * myContractListV.
     */
    override fun myContractListInfoP(compact_id: String) {
        model.myContractListInfoM(compact_id).handler({ s, data ->
            view?.myContractListInfoV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
}
