/*
 * Drives a screen that searches store staff by mobile number page by page and adds a chosen staff
 * member by id. Each call subscribes an RxHttpObserver to a StoreStaffAddModel request and passes
 * the result or error to the view through safe calls, so nothing is called on the view once it is
 * gone.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffAddContract
import com.norrorel.modulegroup.mine.mvp.model.StoreStaffAddModel

class StoreStaffAddPresenter : StoreStaffAddContract.Presenter() {
    override fun getData(mobile: String, page: Int) {
        model.getData(mobile, page).subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                view?.getData(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.error(error!!)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                // Only page 1 calls loading(), and onLoadingFinish applies the same check to
                // complete(). Page 2 or later loads without either call.
                if(page == 1){
                    view?.loading()
                }
            }

            override fun onLoadingFinish() {
                if(page == 1){
                    view?.complete()
                }
            }

        })
    }


    override fun addStaff(id: Int) {
        model.addStaff(id).subscribe(object :RxHttpObserver<Any>(){
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            // Adding uses the loading dialog instead, which is shown and dismissed on every call
            // whatever the paging.
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun createModel() = StoreStaffAddModel()
}
