/*
 * Uploads an image in two stages. UploadImageUtil first handles the given image and emits a value,
 * and that value is sent through the model's uploadImage request, whose ConfigEntity result goes
 * to the view. A failure in the first stage shows the throwable's message as a toast. A failure in
 * the second stage shows the server error as a toast.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import android.annotation.SuppressLint

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertAlterGoodsContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutAdvertAlterGoodsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.functions.Consumer

public class TakeOutAdvertAlterGoodsPresenter: BaseRxMvpPresenter<TakeOutAdvertAlterGoodsContract.Model, TakeOutAdvertAlterGoodsContract.View>(), TakeOutAdvertAlterGoodsContract.Presenter{

    override fun createModel(): TakeOutAdvertAlterGoodsContract.Model {
        return TakeOutAdvertAlterGoodsModel()
    }

    /**
     * CheckResult is suppressed because the Disposable returned by the outer subscribe is not
     * kept.
     */
    @SuppressLint("CheckResult")
    override fun uploadImage(image: String?) {
        UploadImageUtil.instance.uploadImage(image).subscribe(Consumer {
            model.uploadImage(it).subscribe(object: RxHttpObserver<ConfigEntity>(){
                override fun onLoadingStart() {
                    attachObserver(this)
                    // The uploading dialog appears only when the second stage starts, so the first
                    // stage runs without it.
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
        }, Consumer {
            view?.showToast(it.message)
        })
    }
}
