/*
 * Declares Retrofit GET endpoints, each returning an RxJava Observable of a BaseResponseEntity:
 * system articles looked up by position type and key, a chat user list for an alias, and an update
 * check by app type. AgreementUtils gets an implementation through HttpManager.createApi.
 */
package com.en.libcommon.provider

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.AgreementEntity
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.entity.EMUserInfoEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AgreementApiService {
    //获取公约
    @GET("Common/getSystemArticle")
    fun getAgreement(@Query("position_type") position_type: String?,
                     @Query("key") key: String?): Observable<BaseResponseEntity<List<AgreementEntity>>>

    //获取聊天用户列表
    @GET("Common/easemobList")
    fun getEMUserList(@Query("alias") alias: String): Observable<BaseResponseEntity<List<EMUserInfoEntity>>>

    /**
     * 版本更新接口
     */
    @GET("Common/updateCheck")
    fun updateCheck(@Query("app_type") app_type: String):
        Observable<BaseResponseEntity<ConfigEntity>>
}
