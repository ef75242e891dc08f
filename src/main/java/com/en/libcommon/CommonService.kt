package com.en.libcommon

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.bean.AddressInfoEntity
import com.en.libcommon.mvvm.entity.BaseBean
import com.en.libcommon.mvvm.entity.UploadImageBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 公共service类
 */
interface CommonService {
    /**
     * 选择地址
     */
    @FormUrlEncoded
    @POST("Common/allAddress")
    fun getAddressInfo(
            @Field("is_remove_empty") is_remove_empty: Int = 1
    ): Observable<BaseResponseEntity<List<AddressInfoEntity>>>

    /**
     * 图片上传
     * imageBase64，图片base64编码后
     */
    @FormUrlEncoded
    @POST("Common/imageUpload")
    suspend fun uploadPic(@Field("image") imageBase64: String): BaseBean<UploadImageBean>
}
