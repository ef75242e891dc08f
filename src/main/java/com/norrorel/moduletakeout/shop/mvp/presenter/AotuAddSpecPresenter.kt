/*
 * Drives the AotuAddSpec screen. getShopGoodsAttr loads the attribute list and hands it to the
 * view. deleteAttr removes attributes, then calls getShopGoodsAttr again so the view receives the
 * updated list. Both register their observer through attachObserver when loading starts and report
 * failures as a toast. Every view call goes through view?., so a detached view is skipped.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.AotuAddSpecContract
import com.norrorel.moduletakeout.shop.mvp.model.AotuAddSpecModel

class AotuAddSpecPresenter : AotuAddSpecContract.Presenter() {

    override fun createModel(): AotuAddSpecModel {
        return AotuAddSpecModel()
    }

    override fun getShopGoodsAttr() {
        model
            .getShopGoodsAttr()
            .subscribe(object : RxHttpObserver<ArrayList<SpecOneEntity>>() {

                override fun onCompleted(msg: String?, entity: ArrayList<SpecOneEntity>?) {
                    // A null list is dropped without calling the view, so the view keeps whatever
                    // it showed before.
                    entity?.let {
                        view?.getDataSuccess(it)
                    }
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    override fun deleteAttr(category_ids: String?, attr_ids: String?) {
        model
            .deleteAttr(category_ids, attr_ids)
            .subscribe(object : RxHttpObserver<Any>() {

                // Reload the attribute list after a successful delete
                override fun onCompleted(msg: String?, entity: Any?) {
                    // The delete response body is ignored. The view gets the new list only through
                    // getDataSuccess once this reload completes.
                    getShopGoodsAttr()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    view?.showLoadingDialog("删除数据中")
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })

    }
}
