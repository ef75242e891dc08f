/*
 * Loads the SKU rows for a goods item being edited. getGoodsSkuList serialises the chosen spec
 * attributes to JSON with GsonUtils and passes that string, the goods id and sku_type to the
 * model. It shows a loading dialog while the request runs and toasts any error.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecListContract
import com.norrorel.moduleshop.shop.mvp.model.EditSpecListModel
import java.util.ArrayList

class EditSpecListPresenter : EditSpecListContract.Presenter(){
    override fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: ArrayList<SpecOneEntity>?) {
        // A null attr_array is still serialised rather than skipped, so the model always receives
        // a string.
        model.getGoodsSkuList(edit_goods_id, sku_type, GsonUtils.toJson(attr_array))
                .subscribe(object : RxHttpObserver<ArrayList<EditSpecEntity>>(){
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

                    override fun onCompleted(msg: String?, entity: ArrayList<EditSpecEntity>?) {
                        // A null result is dropped, so getGoodsSprcListSuccess only runs with a
                        // list, which may be empty.
                        entity?.let { view?.getGoodsSprcListSuccess(it) }
                    }

                })
    }

    override fun createModel(): EditSpecListModel {
        return EditSpecListModel()
    }
}
