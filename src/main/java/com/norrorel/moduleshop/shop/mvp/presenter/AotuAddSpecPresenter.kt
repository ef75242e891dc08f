/*
 * Loads the shop's goods attribute specs and deletes attributes by category and attribute ids,
 * reporting each result to the view. Both requests subscribe to model observables through
 * RxHttpObserver callbacks. A successful delete calls getShopGoodsAttr again, so the view receives
 * a fresh list without reloading it itself. The list load opens no loading dialog of its own but
 * still dismisses one when it finishes.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.AotuAddSpecContract
import com.norrorel.moduleshop.shop.mvp.model.AotuAddSpecModel
import java.util.ArrayList

class AotuAddSpecPresenter : AotuAddSpecContract.Presenter() {
    override fun createModel(): AotuAddSpecModel {
        return AotuAddSpecModel();
    }

    override fun getShopGoodsAttr() {
        model.getShopGoodsAttr().subscribe(object : RxHttpObserver<ArrayList<SpecOneEntity>>() {
            override fun onLoadingStart() {
                // Unlike deleteAttr, this start callback only registers the observer and shows no
                // dialog.
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: ArrayList<SpecOneEntity>?) {
                // A null list is dropped without calling the view, so getDataSuccess only receives
                // a non-null list.
                entity?.let {
                    view?.getDataSuccess(entity)
                }

            }

            override fun onError(error: String?, code: String?) {
                // A failed load only shows a toast, leaving whatever list the view already has.
                view?.showToast(error)
            }
        })
    }

    override fun deleteAttr(category_ids: String?, attr_ids: String?) {
        // The response body is typed as Any because only success or failure matters here.
        model.deleteAttr(category_ids, attr_ids).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {

                view?.showLoadingDialog("删除数据中");
                attachObserver(this);
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog();
            }

            override fun onCompleted(msg: String?, entity: Any?) {
               // reload the attribute list after a successful delete
               getShopGoodsAttr();
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error);
            }
        })
    }
}
