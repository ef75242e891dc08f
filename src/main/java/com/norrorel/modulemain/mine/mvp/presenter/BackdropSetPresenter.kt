/*
 * Reads and updates the user's backdrop image and uploads a new picture. getBackdropSetData and
 * setBackdropSetData both hand the returned BackdropSetEntity to getDataSuccess, so the view
 * refreshes the same way after a read or a write. uploadImage chains two steps. UploadImageUtil
 * uploads the local file, then each value it emits is passed to model.uploadImage, and the
 * resulting ConfigEntity url reaches uploadImageSuccess.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulemain.home.entity.BackdropSetEntity
import com.norrorel.modulemain.mine.mvp.contract.BackdropSetContract
import com.norrorel.modulemain.mine.mvp.model.BackdropSetModel
import io.reactivex.functions.Consumer

class BackdropSetPresenter : BackdropSetContract.Presenter() {

    override fun getBackdropSetData() {
        model.getBackdropSetData()
                .subscribe(object : RxHttpObserver<BackdropSetEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: BackdropSetEntity?) {
                        view?.getDataSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        // Dismisses the dialog on error as well as in onLoadingFinish, so the
                        // dialog is closed on this path whichever hook runs.
                        view?.dismissLoadingDialog()
                    }
                })
    }

    override fun setBackdropSetData(image_url:String) {
        model.setBackdropSetData(image_url)
                .subscribe(object : RxHttpObserver<BackdropSetEntity>() {
                    override fun onLoadingStart() {
                        // No dialog is opened here, yet the finish and error hooks dismiss one.
                        // This closes a dialog left open by an earlier step, such as the upload
                        // dialog below.
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?,entity: BackdropSetEntity?) {
                        view?.getDataSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }
                })
    }

    override fun uploadImage(path: String) {
        UploadImageUtil.instance.uploadImage(path)
                .subscribe(Consumer{
                    model.uploadImage(it)
                            .subscribe(object : RxHttpObserver<ConfigEntity>() {
                                override fun onLoadingStart() {
                                    attachObserver(this)
                                    view?.showLoadingDialog("上传数据中")
                                }

                                // Left empty, so after a successful upload the loading dialog
                                // stays open until onError or a later call dismisses it.
                                override fun onLoadingFinish() {
                                }

                                override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                                    // Requires both entity and its url to be non-null; if either
                                    // is null this throws instead of reaching the view.
                                    view?.uploadImageSuccess(entity!!.url!!)
                                }

                                override fun onError(error: String?, code: String?) {
                                    view?.showToast(error)
                                    view?.dismissLoadingDialog()
                                }
                            })
                }, Consumer<Throwable> {
                    // A failure in the upload utility lands here before the inner request starts,
                    // so no dialog is open and a toast is enough.
                    view?.showToast(it.message)
                })
    }

    override fun createModel(): BackdropSetModel {
        return BackdropSetModel()
    }
}
