/*
 * Returns the request stream for the business user's profile as a MyInfoBean, taken directly from
 * ApiService.api().business_user_info() and left unsubscribed for the presenter.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MyInfoBean
import com.melnenix.appmain.ui.my.mvp.contract.MyInfoContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class MyInfoModel : MyInfoContract.MyInfoModel {
    override fun myInfoModel(): Observable<BaseResponseEntity<MyInfoBean>> {
        return ApiService.api().business_user_info()
    }

}
