package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryAddContract
import com.norrorel.modulegroup.mine.mvp.model.SalaryAddModel

/**
 * Loads the staff list for selection and submits a new salary entry built from a title, a staff
 * value and a date.
 */
class SalaryAddPresenter : SalaryAddContract.Presenter() {

    override fun createModel(): SalaryAddContract.Model {
        return SalaryAddModel()
    }

    override fun getStaffData() {
        // The staff fetch runs without a loading dialog; only add blocks the screen.
        getModel().getStaffData().subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                getView()?.let { it.getStaffData(entity!!) }
            }

            // Staff-load failures go to the view's error state, while add failures below are only
            // toasted.
            override fun onError(error: String?, code: String?) {
                getView()?.let { it.error(error!!) }
            }
        })
    }

    override fun add(title: String, staff: String,do_date:String) {
        // title, staff and do_date reach the model unchanged and in this order.
        getModel().add(title, staff,do_date).subscribe(object : RxHttpObserver<SalaryAddEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                getView()?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                getView()?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: SalaryAddEntity?) {
                getView()?.let { it.addSuccess(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                getView()?.let { it.showToast(error) }
            }
        })
    }
}
