/*
 * Loads the staff red list one page at a time through StaffRedModel and hands each page's entity
 * to getStaffList. The loading and complete view states are tied to page 1, so later pages load
 * silently. Failures on any page go to error.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedContract
import com.norrorel.modulegroup.mine.mvp.model.StaffRedModel

class StaffRedPresenter : StaffRedContract.Presenter() {

    override fun createModel(): StaffRedContract.Model {
        return StaffRedModel()
    }

    override fun getData(page: Int) {
        model.getData(page).subscribe(object : RxHttpObserver<StaffRedListEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                // Only the first page shows the loading state
                if (page == 1) {
                    view?.loading()
                }
            }

            override fun onLoadingFinish() {
                // Mirrors the check in onLoadingStart, so complete is called only after loading
                // was; for page 2, neither is called.
                if (page == 1) {
                    view?.complete()
                }
            }

            override fun onCompleted(msg: String?, entity: StaffRedListEntity?) {
                view?.let { it.getStaffList(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.error(error!!) }
            }
        })
    }
}
