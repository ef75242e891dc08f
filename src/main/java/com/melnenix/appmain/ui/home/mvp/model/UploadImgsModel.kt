/*
 * Sends an image part and its target path to the shared upload endpoint and returns the Observable
 * unchanged, the same call TypeSettingModel.uploadImgs makes, with no state kept.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeUploadImgsContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable
import okhttp3.MultipartBody

class UploadImgsModel : HomeUploadImgsContract.UploadImgsModel {
    override fun uploadImgsM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> =
            ApiService.api().upload(file, path)
}
