/*
 * Fetches a list of explanation entries for a doc_type through ShopMangeExplainModel and passes
 * them to the view. A loading dialog is shown around the request, and the error text is shown as a
 * toast on failure.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.norrorel.moduletakeout.mine.mvp.contract.ShopMangeExplainContract
import com.norrorel.moduletakeout.mine.mvp.model.ShopMangeExplainModel

class ShopMangeExplainPresenter : ShopMangeExplainContract.Presenter() {

    override fun getShopMangeExplain(doc_type: Int) {
    model!!.getShopMangeExplain(doc_type)
                .subscribe(object : RxHttpObserver<List<ShopMangeExplainEntity>>() {
                    // The list goes to getDataSuccess with no null check. Whenever the observer
                    // delivers null, the view receives null and must handle it.
                    override fun onCompleted(msg: String?, entity: List<ShopMangeExplainEntity>?) {
                        view?.getDataSuccess(entity)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun createModel(): ShopMangeExplainModel {
        return ShopMangeExplainModel()
    }

}
