/*
 * Loads pages of advert purchase records through the model and feeds them to a list view. A
 * refresh replaces the list and any other load appends to it. No loading dialog is shown.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertBuyRecordContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutAdvertBuyRecordModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

public class TakeOutAdvertBuyRecordPresenter: BaseRxMvpPresenter<TakeOutAdvertBuyRecordContract.Model, TakeOutAdvertBuyRecordContract.View>(), TakeOutAdvertBuyRecordContract.Presenter {

    override fun createModel(): TakeOutAdvertBuyRecordContract.Model {
        return TakeOutAdvertBuyRecordModel()
    }


    /**
     * isRefresh never reaches the model, which only receives module and page. The flag decides how
     * the result is applied: with isRefresh=true the returned records replace those shown, and
     * with false they are appended after them.
     */
    override fun loadData(isRefresh: Boolean, module: String?, page: String?) {
        model.loadData(module,page).subscribe(object : RxHttpObserver<List<TakeOutAdvertBuyRecordEntity>>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: List<TakeOutAdvertBuyRecordEntity>?) {
                if (isRefresh) {
                    view?.setData(entity)
                } else {
                    view?.addData(entity)
                }
            }

            // Both modes handle errors the same way. They toast the error, wrap it in a Throwable
            // for showError together with isRefresh, and then call onDataFailure.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
                view?.onDataFailure()
            }
        })
    }

}
