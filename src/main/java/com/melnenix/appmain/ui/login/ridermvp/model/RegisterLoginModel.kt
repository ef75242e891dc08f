/*
 * Implements the register/login model by sending each request to ApiService.Api and returning the
 * resulting Observable directly. Nothing here subscribes or applies schedulers.
 */
package com.melnenix.appmain.ui.login.ridermvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.login.ridermvp.contract.ReGisterLoginContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager

import io.reactivex.Observable

import java.util.HashMap

class RegisterLoginModel : ReGisterLoginContract.RegisterLoginModel {

    override fun registerLogin(mobile: String,verify_code: String,pwd: String,recommend_id:String): Observable<BaseResponseEntity<LoginBean>> {
        // Three of the four methods create the API through Retrofit2Manager.instance.createApi on
        // every call. updatePayPwd is the only one that uses ApiService.api().
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).register(mobile,verify_code,pwd,recommend_id)
    }

    override fun getVCode(phoneNumber: String,type:String): Observable<BaseResponseEntity<Any>> {
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).get_pin(phoneNumber,type)
    }

    override fun forGetPwd(mobile: String, verify_code: String, new_pwd: String): Observable<BaseResponseEntity<Any>> {
        // The contract's forGetPwd maps onto the API's forgetPwd with the same argument order.
        return Retrofit2Manager.instance.createApi(ApiService.Api::class.java)
            .forgetPwd(mobile,verify_code,new_pwd)
    }

    override fun updatePayPwd(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().sj_paypwd(map)
    }
}
