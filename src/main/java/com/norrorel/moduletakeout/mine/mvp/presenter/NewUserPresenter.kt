/*
 * Reads and saves a coupon setting through NewUserModel. getCouponSetting passes a non-null
 * NewUserEntity to the view. setCouponSetting reads the current values from the view and sends
 * them; on success it shows a toast and finishes the activity. Both requests use observers that
 * show a loading dialog at start, hide it at finish and show the error text as a toast.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.NewUserEntity
import com.norrorel.moduletakeout.mine.mvp.contract.NewUserContract
import com.norrorel.moduletakeout.mine.mvp.model.NewUserModel

class NewUserPresenter : NewUserContract.Presenter() {


    override fun getCouponSetting() {
        model!!.getCouponSetting()
                .subscribe(object : RxHttpObserver<NewUserEntity>() {
                    override fun onCompleted(msg: String?, entity: NewUserEntity?) {
                        if (entity != null) {
                            view?.getDataSuccess(entity)
                        }
                    }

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
                })
    }

    override fun setCouponSetting() {
        // The view is read when this runs. getFirstRedece's result is forced with !!, so a
        // detached view or a null value throws before any request is made. getFullRedeceList is
        // sent as a JSON string built by GsonUtils.
        model!!.setCouponSetting(view?.getFirstRedece()!!, GsonUtils.toJson(view?.getFullRedeceList()))
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("设置成功")
                        // The activity finishes only on success. On error the screen stays open
                        // with the entered values.
                        view?.finishActivity()
                    }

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
                })
    }

    override fun createModel(): NewUserModel {
        return NewUserModel()
    }

}
