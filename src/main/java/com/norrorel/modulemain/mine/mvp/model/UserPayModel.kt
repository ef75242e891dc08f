/*
 * Fetches the shop's payment QR code from shopQrcode, with RxHelper.io_main() applied.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.UserPayContract

import io.reactivex.Observable

class UserPayModel : UserPayContract.Model {
    /**
     * The payload is a plain String rather than an entity type.
     */
    override fun getShopCode(): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).shopQrcode()
                .compose(RxHelper.io_main())
    }
}
