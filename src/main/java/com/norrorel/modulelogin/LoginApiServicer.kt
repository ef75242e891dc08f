package com.norrorel.modulelogin

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulelogin.entity.LoginEntity
import com.norrorel.modulelogin.entity.VerifyLoginEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded methods send their arguments as body fields, while verifyLogin and getUserInfo send
 * none. When spreat_code is null, Retrofit leaves that field out. bindSuperior sends its
 * superior_code argument under that name. setLoginPd sends every map entry as a field.
 */
interface LoginApiServicer {
    //发送验证码
    @FormUrlEncoded
    @POST("Common/sendSms")
    fun getVerifyCode(@Field("mobile") mobile: String, @Field("send_id") send_id: Int): Observable<BaseResponseEntity<Any>>


    //用户直接登录
    @FormUrlEncoded
    @POST("Login/loginSms")
    fun loginPhone(@Field("mobile") mobile: String, @Field("verify") verify: String, @Field("spreat_code") spreat_code: String?
                   , @Field("is_merchant") is_merchant: Int): Observable<BaseResponseEntity<LoginEntity>>

    //判断用户是否有导购权限
    @POST("ShopGuide/checkShop")
    fun verifyLogin(): Observable<BaseResponseEntity<VerifyLoginEntity>>

    //获取用户信息
    @POST("ShopGuide/personal")
    fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>>


    //账号密码登录
    @FormUrlEncoded
    @POST("Login/loginPassword")
    fun loginAccount(@Field("mobile") mobile: String, @Field("password") password: String, @Field("is_merchant") is_merchant: Int): Observable<BaseResponseEntity<LoginEntity>>

    //设置登录密码
    @FormUrlEncoded
    @POST("Login/setLoginPd")
    fun setLoginPd(@FieldMap map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    //绑定上级店长
    @POST("Login/bindSuperior ")
    @FormUrlEncoded
    fun bindSuperior(@Field("superior_code") superior_code: String): Observable<BaseResponseEntity<Any>>
}
