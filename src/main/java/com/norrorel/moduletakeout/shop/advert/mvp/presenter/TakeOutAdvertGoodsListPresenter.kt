/*
 * Loads pages of advert goods filtered by module and keyword and feeds them to a list view. A
 * refresh replaces the list and any other load appends to it. No loading dialog is shown.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertGoodsListContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutAdvertGoodsListModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

public class TakeOutAdvertGoodsListPresenter : BaseRxMvpPresenter<TakeOutAdvertGoodsListContract.Model, TakeOutAdvertGoodsListContract.View>(), TakeOutAdvertGoodsListContract.Presenter{

    override fun createModel(): TakeOutAdvertGoodsListContract.Model {
        return TakeOutAdvertGoodsListModel()
    }

    /**
     * module, keyword and page go to the model as given, and isRefresh stays local. For example, a
     * refresh call returning three goods shows exactly those three, while a non-refresh call adds
     * its three after the goods already listed.
     */
    override fun loadData(isRefresh: Boolean, module: String?, keyword: String?, page: String?) {
        model.loadData(module,keyword,page).subscribe(object : RxHttpObserver<List<TakeOutAdvertGoodsListEntity>>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: List<TakeOutAdvertGoodsListEntity>?) {
                if (isRefresh) {
                    view?.setData(entity)
                } else {
                    view?.addData(entity)
                }
            }

            // Both modes handle errors the same way. They toast the error, pass it as a Throwable
            // to showError together with isRefresh, and then call onDataFailure.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
                view?.onDataFailure()
            }
        })
    }
}
