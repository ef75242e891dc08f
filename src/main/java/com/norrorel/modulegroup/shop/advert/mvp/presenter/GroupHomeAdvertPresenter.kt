/*
 * Loads advert data for a module through the model and hands the outcome to the attached view.
 * Success passes the entity straight to setData, and failure shows a toast plus an error state.
 * Each view call is null-guarded, so a detached view just drops the result.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.advert.entity.GroupHomeAdvertEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupHomeAdvertContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupHomeAdvertModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class GroupHomeAdvertPresenter : BaseRxMvpPresenter<GroupHomeAdvertContract.Model, GroupHomeAdvertContract.View>(), GroupHomeAdvertContract.Presenter {

    override fun loadData(isRefresh: Boolean, module: String?) {
        // The module string goes to the model unchanged; isRefresh is only used on the error path,
        // where showError receives it.
        model.loadData(module)
                .subscribe(object : RxHttpObserver<GroupHomeAdvertEntity>() {

                    public override fun onCompleted(msg: String?, entity: GroupHomeAdvertEntity?) {
                        view?.setData(entity)
                    }

                    public override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error),isRefresh)
                    }

                    public override fun onLoadingStart() {
                        // The observer is passed to attachObserver as soon as loading starts,
                        // before any result or error arrives.
                        this@GroupHomeAdvertPresenter.attachObserver(this)
                    }

                    public override fun onLoadingFinish() {
                    }

                })
    }

    override fun createModel(): GroupHomeAdvertContract.Model {
        return GroupHomeAdvertModel()
    }
}
