/*
 * Backs the goods-category editing screen: each method sends one category request through the
 * model (pin to top, load goods-management data, add, delete, edit) and subscribes an
 * RxHttpObserver that reports back to the view. Every observer passes itself to attachObserver in
 * onLoadingStart and dismisses the loading dialog in onLoadingFinish, but only toTop and
 * getGoodsManage show that dialog first. Every view call goes through view?, so results arriving
 * while no view is set are dropped. Add, delete and edit share one success path: a fixed toast
 * followed by view.onSuccess.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsTypeContract
import com.norrorel.moduletakeout.shop.mvp.model.EditGoodsTypeModel

class EditGoodsTypePresenter : EditGoodsTypeContract.Presenter() {


    //商品分类顶置
    override fun toTop(category_id: String) {
        model.toTop(category_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                        view?.onToTopSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    //商品管理数据
    override fun getGoodsManage(type: String?) {
        // type is passed through unchanged, null included; a completed response with a null entity
        // is ignored, so getDataSuccess only ever receives a non-null GoodsManageEntity.
        model.getGoodsManage(type)
                .subscribe(object : RxHttpObserver<GoodsManageEntity>() {
                    override fun onCompleted(msg: String?, entity: GoodsManageEntity?) {
                        entity?.let {
                            view?.getDataSuccess(it)
                        }
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    //添加分类
    override fun addGoodsCategory(title: String, is_required: String) {
        // title and is_required go to the model as given; on success the server's msg is ignored
        // in favour of the fixed toast, and an error only shows a toast without calling onSuccess.
        model.addGoodsCategory(title, is_required)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    // No loading dialog is shown for this request, though onLoadingFinish still
                    // calls dismissLoadingDialog.
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    //删除
    override fun deleteGoodsCategory(category_id: String) {
        // Same flow as addGoodsCategory: category_id goes to the model, and onSuccess fires only
        // on completion, after the fixed toast.
        model.deleteGoodsCategory(category_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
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

    //编辑
    override fun editGoodsCategory(category_id: String, title: String, is_required: String) {
        // Sends the id together with the new title and is_required flag; success and error
        // handling match addGoodsCategory.
        model.editGoodsCategory(category_id, title, is_required)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.onSuccess()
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


    /**
     * Returns a new EditGoodsTypeModel on each call; the request methods above go through the
     * inherited model.
     */
    override fun createModel(): EditGoodsTypeModel {
        return EditGoodsTypeModel()
    }
}
