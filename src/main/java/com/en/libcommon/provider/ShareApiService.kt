/*
 * Declares one form-encoded POST that sends a share type and a share parameter and returns an
 * Observable wrapping the share link; ShareUtils fills both fields.
 */
package com.en.libcommon.provider

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ShareUrlEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShareApiService {

    @FormUrlEncoded
    @POST("CustomUser/userShareLink")
    fun getShareUrl(
            @Field("share_type") share_type: String?,
            @Field("share_param") share_param: String?
    ): Observable<BaseResponseEntity<ShareUrlEntity>>
}
