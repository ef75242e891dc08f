/*
 * Loads one page of stores that match a keyword and passes it to view.getData. The view's
 * full-page loading state is used only for the first page.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceStoreListContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceStoreListModel

class AllianceStoreListPresenter : AllianceStoreListContract.Presenter() {

    override fun createModel(): AllianceStoreListContract.Model = AllianceStoreListModel()

    override fun getData(page: Int, keyword: String) {
        model.getData(page, keyword)
            .subscribe(object : RxHttpObserver<AllianceStoreListEntity>() {
                override fun onCompleted(msg: String?, entity: AllianceStoreListEntity?) {
                    view?.getData(entity!!)
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                    if (page == 1) view?.complete()
                }

                // Only page 1 toggles loading and complete. A later page, for example page 2, runs
                // with neither call.
                override fun onLoadingStart() {
                    attachObserver(this)
                    if (page == 1) view?.loading()
                }

            })
    }

}
