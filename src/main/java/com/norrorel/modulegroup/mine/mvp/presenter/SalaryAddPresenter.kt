/*
 * Drives the salary-add screen with two requests on SalaryAddModel: one loads the staff list, and
 * the other submits a new record built from title, staff and do_date. Each request subscribes an
 * RxHttpObserver that passes itself to attachObserver when loading starts. Results reach the view
 * only while view is non-null. Only the submit request shows a loading dialog; a staff-list
 * failure goes to error, and a submit failure goes to showToast.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryAddContract
import com.norrorel.modulegroup.mine.mvp.model.SalaryAddModel

class SalaryAddPresenter : SalaryAddContract.Presenter() {

    override fun createModel(): SalaryAddContract.Model {
        return SalaryAddModel()
    }

    override fun getStaffData() {
        model.getStaffData().subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onLoadingStart() {
                // No dialog is shown here, so the staff list loads without blocking the screen.
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                view?.let { it.getStaffData(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.error(error!!) }
            }
        })
    }

    override fun add(title: String, staff: String,do_date:String) {
        model.add(title, staff,do_date).subscribe(object : RxHttpObserver<SalaryAddEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: SalaryAddEntity?) {
                view?.let { it.addSuccess(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.showToast(error) }
            }
        })
    }
}
