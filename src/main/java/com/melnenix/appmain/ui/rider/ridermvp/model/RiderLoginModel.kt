/*
 * Implements the contract's model. Each call builds an ApiService.Api client from the shared
 * Retrofit2Manager instance and returns that call's Observable directly, so the presenter decides
 * subscription, loading dialogs and disposal.
 */
package com.melnenix.appmain.ui.rider.ridermvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.rider.ridermvp.contract.RiderLoginContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager

import io.reactivex.Observable

class RiderLoginModel : RiderLoginContract.RiderLoginModel {

    /**
     * The password given here is already the MD5 hash that the presenter computes, not the user's
     * plain text.
     */
    override fun login(phoneNumber: String, password: String): Observable<BaseResponseEntity<LoginBean>> {
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).login(phoneNumber,password)
    }

    override fun mobileLogin(phoneNumber: String, code: String): Observable<BaseResponseEntity<LoginBean>> {
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).mobile_login(phoneNumber,code)
    }

    override fun getVCode(phoneNumber: String): Observable<BaseResponseEntity<Any>> {
        // The second argument is a fixed literal, so callers cannot request any other kind of code
        // through this method.
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).get_pin(phoneNumber,"business_app_mobile_login")
    }



}
