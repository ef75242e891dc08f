/*
 * Declares the wallet screen's contract. It covers loading wallet data and user info, and sends
 * four actions: wallet authentication, pay-password check, automatic withdrawal and QR binding.
 * Each Presenter method mirrors a Model call of the same name that returns an RxJava Observable of
 * BaseResponseEntity. The View has one callback per call, and most callbacks share that same name.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.mine.entity.MyWalletEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class MyWalletContract {
    interface Model {
        fun getWallet(): Observable<BaseResponseEntity<MyWalletEntity>>

        //设置钱包认证
        fun setWalletAuth(isWalletAuth: Int): Observable<BaseResponseEntity<Any>>

        //检测支付密码
        fun checkPayPassword(password: String): Observable<BaseResponseEntity<Any>>

        //自动提现
        fun autoWithdraw(isAuto: String): Observable<BaseResponseEntity<Any>>

        //绑定二维码
        fun bindQrCode(sn: String): Observable<BaseResponseEntity<Any>>

        /**
         * Fetches the user profile from this wallet contract; its result is delivered to
         * View.userInfo, which takes a non-null UserInfoEntity.
         */
        fun userInfo(): Observable<BaseResponseEntity<UserInfoEntity>>


    }

    /**
     * Three callbacks carry only a Boolean success flag, because their Model calls return
     * BaseResponseEntity<Any> with no typed payload. bindQrCode receives no argument at all.
     */
    interface View : BaseMvpView {
        /**
         * bean is non-null, so an implementation cannot forward a null response payload here
         * without a check first.
         */
        fun getWalletSuccess(bean: MyWalletEntity)
        //设置钱包认证
        fun setWalletAuth(success: Boolean)

        //检测支付密码
        fun checkPayPassword(success: Boolean)

        //自动提现
        fun autoWithdraw(success: Boolean)

        //绑定二维码
        fun bindQrCode()


        fun userInfo(userInfoEntity: UserInfoEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getWallet()

        //设置钱包认证
        abstract fun setWalletAuth(isWalletAuth: Int)

        //检测支付密码
        abstract fun checkPayPassword(password: String)

        //自动提现
        abstract fun autoWithdraw(isAuto: String)

        //绑定二维码
        abstract fun bindQrCode(sn: String)

        abstract fun userInfo()
    }
}
