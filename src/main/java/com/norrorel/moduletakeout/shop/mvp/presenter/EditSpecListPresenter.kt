/*
 * Loads the SKU rows for the add-goods specification list: the chosen spec groups are serialized
 * to JSON and sent with the goods id and sku_type, and a non-null list reply goes to
 * getGoodsSprcListSuccess.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecListContract
import com.norrorel.moduletakeout.shop.mvp.model.EditSpecListModel

import java.util.ArrayList

/**
 * 添加商品-规格列表
 */
class EditSpecListPresenter : EditSpecListContract.Presenter(){
    /**
     * attr_array is sent as a JSON string built by GsonUtils.toJson rather than as a list; errors
     * only show a toast, and a null reply list is dropped without calling the view.
     */
    override fun getGoodsSkuList( edit_goods_id:String?,sku_type:Int,attr_array: ArrayList<SpecOneEntity>?) {
        model.getGoodsSkuList(edit_goods_id,sku_type, GsonUtils.toJson(attr_array)).subscribe(object:RxHttpObserver<ArrayList<EditSpecEntity>>(){
            override fun onCompleted(msg: String?, entity: ArrayList<EditSpecEntity>?) {
                entity?.let {
                    view?.getGoodsSprcListSuccess(it)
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

    override fun createModel(): EditSpecListModel {
        return EditSpecListModel()
    }

}
