/*
 * Uploads an image in two stages: UploadImageUtil first handles the given image and emits a
 * result, which is then sent through the model's uploadImage request, whose ConfigEntity reaches
 * the view through onUploadImageSuccess. The loading dialog covers only the second request, and
 * failures at either stage end as a toast.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import android.annotation.SuppressLint
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertAlterGoodsContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopAdvertAlterGoodsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class ShopAdvertAlterGoodsPresenter :BaseRxMvpPresenter<ShopAdvertAlterGoodsContract.Model,ShopAdvertAlterGoodsContract.View>(),ShopAdvertAlterGoodsContract.Presenter {
    override fun createModel(): ShopAdvertAlterGoodsContract.Model = ShopAdvertAlterGoodsModel()

    @SuppressLint("CheckResult")
    override fun uploadImage(image: String?) {
        // The model request starts only after the first stage emits; if that stage fails, the
        // error consumer shows the exception message and the model is never called.
        UploadImageUtil.instance.uploadImage(image).subscribe(
            { t ->
                model.uploadImage(t).subscribe(object : RxHttpObserver<ConfigEntity>(){
                    override fun onLoadingStart() {
                        // The inner observer is handed to attachObserver before the dialog is
                        // shown, so the presenter holds it for as long as the request runs.
                        attachObserver(this)
                        view?.showLoadingDialog("上传中...")
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                        view?.onUploadImageSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
            },
            { e -> view?.showToast(e.message) }
        )
    }
}
