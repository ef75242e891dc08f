/*
 * Uploads an image in two stages for the alter-goods advert screen. First, UploadImageUtil turns
 * the given image into a string. That string is then passed to the model's uploadImage request,
 * and the ConfigEntity it returns goes to the view. Each stage reports its failures to the view as
 * a toast.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import android.annotation.SuppressLint
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertAlterGoodsContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupAdvertAlterGoodsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.functions.Consumer

class GroupAdvertAlterGoodsPresenter : BaseRxMvpPresenter<GroupAdvertAlterGoodsContract.Model, GroupAdvertAlterGoodsContract.View>(), GroupAdvertAlterGoodsContract.Presenter {
    override fun createModel(): GroupAdvertAlterGoodsContract.Model = GroupAdvertAlterGoodsModel()

    /**
     * Silences the lint warning for the ignored result of subscribe(Consumer, Consumer), since the
     * outer subscription's Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    override fun uploadImage(image: String?) {
        UploadImageUtil.instance.uploadImage(image).subscribe(Consumer<String> {
            // Runs only after the first stage emits, and each emitted string starts its own model
            // request, with its own dialog and callbacks.
            model.uploadImage(it).subscribe(object : RxHttpObserver<ConfigEntity>() {
                override fun onLoadingStart() {
                    // Hands this observer to the base presenter before the loading dialog appears.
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
        }, Consumer<Throwable> {
            // A failure in the first stage never reaches the model call, and only the throwable's
            // message, which may be null, is shown.
            view?.showToast(it.message)
        })
    }
}
