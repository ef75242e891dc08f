/*
 * Serves the wallet with six independent requests: reading the wallet, reading user info, binding
 * a QR code by its sn, checking the pay password, switching auto-withdrawal and setting wallet
 * authorization. Each request creates its ApiServicer through HttpManager.instance and applies
 * RxHelper.io_main(). No state is shared, so any ordering, such as checking the password before a
 * change, is left to the caller.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.MyWalletEntity
import com.norrorel.modulemain.mine.mvp.contract.MyWalletContract

import io.reactivex.Observable

class MyWalletModel : MyWalletContract.Model {

    override fun getWallet(): Observable<BaseResponseEntity<MyWalletEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getWallet()
                .compose(RxHelper.io_main())
    }


    override fun bindQrCode(sn: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).bindQrCode(sn)
                .compose(RxHelper.io_main())
    }


    /**
     * Calls the checkPassword endpoint, the same one UserInfoModel.checkPayPassword uses.
     */
    override fun checkPayPassword(password: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).checkPassword(password)
                .compose(RxHelper.io_main())
    }


    /**
     * isAuto is a String, while setWalletAuth takes an Int. Both values go to the API unchanged.
     */
    override fun autoWithdraw(isAuto: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).autoWallet(isAuto)
                .compose(RxHelper.io_main())
    }


    override fun userInfo(): Observable<BaseResponseEntity<UserInfoEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getUserInfo()
                .compose(RxHelper.io_main())
    }


    override fun setWalletAuth(isWalletAuth: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setWalletAuth(isWalletAuth)
                .compose(RxHelper.io_main())
    }

}
