/*
 * Implements the real-identity model by sending each call to the ApiService.Api endpoints. It
 * returns each Observable directly, without subscribing or applying schedulers, so threading and
 * error handling are up to the caller.
 */
package com.melnenix.appmain.ui.login.ridermvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ReaIIDeatilBean
import com.melnenix.appmain.ui.login.ridermvp.bean.RealIdentifienBean
import com.melnenix.appmain.ui.login.ridermvp.contract.RealIdentifiedContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

class RealIdentifiedModel : RealIdentifiedContract.RealIdentifiedModel {

    override fun realIDentifiedModel(name:String,card_id:String,front_img:String,reverse_img:String): Observable<BaseResponseEntity<RealIdentifienBean>> {
         // Builds the API through Retrofit2Manager.instance.createApi on each call. The other
         // three methods go through ApiService.api().
         return Retrofit2Manager.instance.createApi(ApiService.Api::class.java).realIdentified(name,card_id,front_img, reverse_img)
    }

    override fun realIDentifiDetailModel(): Observable<BaseResponseEntity<ReaIIDeatilBean>> {
        return ApiService.api().check_user_certifications()
    }

    override fun reaIIDentifiSubmitModel(map:HashMap<String,String>): Observable<BaseResponseEntity<Any>> {
        // The map is passed straight through, so its keys must match the request fields that
        // user_certifications_save sends.
        return ApiService.api().user_certifications_save(map)
    }

    override fun uploadIMsgM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> {
        // The part and path go to upload unchanged, and the resulting CommonImgsBean response
        // reaches the caller as is.
        return ApiService.api().upload(file,path)
    }
}
