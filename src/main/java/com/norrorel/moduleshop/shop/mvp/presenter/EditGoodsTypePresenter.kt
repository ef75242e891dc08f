/*
 * Drives the goods-category screen: getGoodsManage fetches a GoodsManageEntity for a type, and
 * addGoodsCategory, deleteGoodsCategory and editGoodsCategory send category changes through the
 * model that createModel supplies. Each method subscribes an RxHttpObserver to the model's result
 * and passes it to attachObserver in its start hook. Any error text is shown as a toast, and
 * success goes to the view. The three category writes share one outcome, a short toast followed by
 * view.onSuccess, so that callback does not tell the view which write finished.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsTypeContract
import com.norrorel.moduleshop.shop.mvp.model.EditGoodsTypeModel

class EditGoodsTypePresenter : EditGoodsTypeContract.Presenter() {
    /**
     * The type argument goes to the model unchanged. A null entity on completion is still passed
     * to getDataSuccess, so the view must handle null.
     */
    override fun getGoodsManage(type: Int) {
        model.getGoodsManage(type)
                .subscribe(object : RxHttpObserver<GoodsManageEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        // Every view call uses a safe call, so if view is null the request still
                        // runs but nothing is shown.
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onCompleted(msg: String?, entity: GoodsManageEntity?) {
                        view?.getDataSuccess(entity)
                    }

                })
    }

    /**
     * The title is sent as given, with no blank or duplicate check here, so any such rule is left
     * to the model.
     */
    override fun addGoodsCategory(title: String) {
        model.addGoodsCategory(title)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    // The response body is typed as Any and ignored; only completion matters here.
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
                    }

                })
    }

    /**
     * category_id is passed to the model unchanged, and on completion the view gets the same
     * onSuccess as after an add.
     */
    override fun deleteGoodsCategory(category_id: String) {
        model.deleteGoodsCategory(category_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
                    }

                })
    }

    override fun editGoodsCategory(category_id: String, title: String) {
        model.editGoodsCategory(category_id, title)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
                    }

                })
    }

    override fun createModel(): EditGoodsTypeModel {
        return EditGoodsTypeModel()
    }

}
