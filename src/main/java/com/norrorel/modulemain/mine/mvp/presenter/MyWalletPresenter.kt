/*
 * Runs the wallet screen's server calls. Each method sends one request through the model and
 * subscribes an RxHttpObserver, which calls attachObserver and shows the loading dialog when
 * loading starts, then dismisses the dialog when loading finishes. A successful reply goes to the
 * matching view callback, either with the returned entity or with true. A failure toasts the error
 * text; for auto-withdraw, pay-password checking and wallet authorisation it also sends false. The
 * view is reached only by safe calls, so results are dropped while no view is attached.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.entity.MyWalletEntity
import com.norrorel.modulemain.mine.mvp.contract.MyWalletContract
import com.norrorel.modulemain.mine.mvp.model.MyWalletModel

class MyWalletPresenter : MyWalletContract.Presenter() {

    /**
     * Supplies the model object that every request below calls through model.
     */
    override fun createModel(): MyWalletModel {
        return MyWalletModel()
    }

    /**
     * 获取我的钱包
     */
    override fun getWallet() {
        model.getWallet().subscribe(object : RxHttpObserver<MyWalletEntity>() {
            override fun onCompleted(msg: String?, entity: MyWalletEntity?) {
                // A null entity is filtered out here, so the view then receives no callback from
                // this branch.
                entity?.let { view?.getWalletSuccess(it) }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                // attachObserver runs before the dialog appears, with this observer as its
                // argument; the same start and finish pair repeats in every request of this class.
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * 设置自动提现
     */
    override fun autoWithdraw(isAuto: String) {
        // isAuto is forwarded as given; no check of its value is made here.
        model.autoWithdraw(isAuto).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.autoWithdraw(true)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // Sending false after the toast lets the view learn the outcome of a failed change
                // as well as a successful one.
                view?.autoWithdraw(false)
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

    /**
     * 验证用户支付密码是否正确
     */
    override fun checkPayPassword(password: String) {
        // The password goes through payPassword before the model sees it.
        // ResetPayPassWordPresenter applies the same helper when the password is set, so both
        // flows send the password in the same form.
        model.checkPayPassword(payPassword(password)).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.checkPayPassword(true)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.checkPayPassword(false)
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

    /**
     * 自助提现扫码绑定数码机
     */
    override fun bindQrCode(sn: String) {
        model.bindQrCode(sn).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // The server's own success message is shown with ToastUtils rather than through
                // the view, and then bindQrCode is called on the view.
                ToastUtils.showShort(msg)
                view?.bindQrCode()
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

    //获取用户信息
    override fun userInfo() {
        model.userInfo().subscribe(object : RxHttpObserver<UserInfoEntity>() {
            override fun onCompleted(msg: String?, entity: UserInfoEntity?) {
                view?.userInfo(entity!!)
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

    //设置自助提现授权
    override fun setWalletAuth(isWalletAuth: Int) {
        model.setWalletAuth(isWalletAuth).subscribe(object : RxHttpObserver<Any>() {
            // The reply body, named any here, is ignored; only msg is used.
            override fun onCompleted(msg: String?, any: Any?) {
                ToastUtils.showShort(msg)
                view?.setWalletAuth(true)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // As with autoWithdraw, a failure reports false after the toast.
                view?.setWalletAuth(false)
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

}
