/*
 * Handles adding a bank card. getCode validates the cardholder's name, ID number, card number and
 * reserved mobile before asking the model to send a verification code. add and addCompany submit
 * the filled-in form map. A validation failure toasts a message and returns without making any
 * request. All three requests show a loading dialog and toast the server message, then report
 * success or dismiss the dialog on error.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.matchersLength
import com.norrorel.modulemain.mine.mvp.contract.EditBankCardContract
import com.norrorel.modulemain.mine.mvp.model.EditBankCardModel

class EditBankCardPresenter : EditBankCardContract.Presenter() {
    override fun createModel(): EditBankCardModel {
        return EditBankCardModel()
    }

    override fun getCode(acctno: String, idno: String, acctname: String, mobile: String) {

        // Checks run in the order name, ID number, card number, mobile, so only the first missing
        // field is reported; an empty name together with an empty card number toasts only the name
        // prompt.
        if (TextUtils.isEmpty(acctname)) {
            ToastUtils.showShort("请输入持卡人姓名")
            return
        }
        if (TextUtils.isEmpty(idno)) {
            ToastUtils.showShort("请输入持卡人身份证号码")
            return
        }
        if (TextUtils.isEmpty(acctno)) {
            ToastUtils.showShort("请输入银行卡号")
            return
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入银行预留手机号")
            return
        }
        // After the emptiness check, the mobile must also pass matchersLength(11); otherwise a
        // wrong-number prompt is shown and no code is requested.
        if (!mobile.matchersLength(11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return
        }

        model.getCode(acctno, idno, acctname, mobile)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                        view?.getCodeSuccess()
                    }

                    // Unlike addCompany and add, this error path does not dismiss the dialog
                    // itself and leaves that to onLoadingFinish.
                    override fun onError(error: String?, code: String?) {

                        view?.showToast(error)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    /**
     * addCompany and add differ only in the model call they make. Both end in getAddBankSuccess,
     * so the view cannot tell from that callback alone which form was sent.
     */
    override fun addCompany(map: HashMap<String, String>) {
        model.addCompany(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg)
                view?.getAddBankSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun add(map: HashMap<String, String>) {
        model.add(map)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                        view?.getAddBankSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

}
