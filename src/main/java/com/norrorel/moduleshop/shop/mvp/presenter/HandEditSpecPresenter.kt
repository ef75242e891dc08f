/*
 * Saves one spec entity to the server by serialising it to JSON with Gson and passing that string
 * to the model's createAttr. While the request runs, the observer shows a blocking loading dialog
 * labelled as saving data. The returned entity, which may be null, goes to the view's addSuccess.
 * On failure, the error text is toasted.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduleshop.shop.mvp.model.HandEditSpecModel

class HandEditSpecPresenter : HandEditSpecContract.Presenter() {
    override fun createAttr(attr_info: SpecOneEntity) {
        model.createAttr(GsonUtils.toJson(attr_info))
            .subscribe(object : RxHttpObserver<SpecOneEntity>() {

                override fun onCompleted(msg: String?, entity: SpecOneEntity?) {
                    view?.addSuccess(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog("保存数据中")
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    override fun createModel(): HandEditSpecModel {
        return HandEditSpecModel()
    }
}
