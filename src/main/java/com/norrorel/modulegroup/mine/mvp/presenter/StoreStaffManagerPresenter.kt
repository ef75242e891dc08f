/*
 * Manages the staff list for the top id that the view supplies through getTopId(). Listing and
 * deleting read that id from the view when they are called. getAddData fetches entries by
 * custom_uid, and getAddStaff submits a selection. Each request subscribes an RxHttpObserver whose
 * loading hooks pass the observer to attachObserver and then drive either the list's loading state
 * or a dialog.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffManagerContract
import com.norrorel.modulegroup.mine.mvp.model.StoreStaffManagerModel

class StoreStaffManagerPresenter : StoreStaffManagerContract.Presenter() {
    override fun getData(page: Int) {
        // view!! is read before subscribing, so getData must only run while a view is attached.
        // Otherwise it throws before any request starts.
        model.getData(page, view!!.getTopId()).subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                view?.getData(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.error(error!!)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                // Only page 1 toggles loading and complete, so later pages load without that
                // change of state.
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

    override fun createModel() = StoreStaffManagerModel()

    override fun getAddData(custom_uid: Int) {
        model.getAddData(custom_uid).subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                view?.getAddData(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error!!)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }


    /**
     * ids travels to addStaff2 as a single string together with idTop.
     */
    override fun getAddStaff(idTop: Int, ids: String) {
        model.addStaff2(idTop, ids).subscribe(object :RxHttpObserver<Any>(){
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg!!)
                // After a successful add, the list is fetched again from its first page.
                getData(1)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun del(id: Int) {
        // Like getData, this needs an attached view, because the top id is read with view!!.
        model.del(id,view!!.getTopId()).subscribe(object :RxHttpObserver<Any>(){
            override fun onCompleted(msg: String?, entity: Any?) {
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error!!)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }
}
