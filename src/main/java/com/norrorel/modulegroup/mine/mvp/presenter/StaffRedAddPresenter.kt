/*
 * Backs a screen that adds a staff red record: getData loads the store staff list, and addStaffRed
 * submits title, staff, bonus_date and amount through StaffRedAddModel. Both requests register
 * their observer with attachObserver first. Both show a loading dialog from the start hook and
 * dismiss it in the finish hook. Results reach the view only while view is non-null.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedAddContract
import com.norrorel.modulegroup.mine.mvp.model.StaffRedAddModel

class StaffRedAddPresenter : StaffRedAddContract.Presenter() {

    override fun createModel(): StaffRedAddContract.Model {
        return StaffRedAddModel()
    }

    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<StoreStaffEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: StoreStaffEntity?) {
                view?.let { it.getStaffList(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.showToast(error!!) }
            }
        })
    }

    override fun addStaffRed(title: String, staff: String,bonus_date:String,amount:String) {
        // The reply is read as a StaffRedListEntity.DataBean, the same item type the staff red
        // list uses, and that single item is handed to addSuccess.
        model.addStaffRed(title, staff,bonus_date,amount).subscribe(object : RxHttpObserver<StaffRedListEntity.DataBean>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: StaffRedListEntity.DataBean?) {
                view?.let { it.addSuccess(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.showToast(error) }
            }
        })
    }
}
