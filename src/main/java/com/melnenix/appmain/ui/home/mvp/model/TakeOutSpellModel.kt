/*
 * Creates a group booking by forwarding a caller-built parameter map to group_booking_add. It
 * returns the Observable carrying a HomeSpellAddBean and leaves subscription to the caller.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomeSpellAddBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTakeOutSpellContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class TakeOutSpellModel: HomeTakeOutSpellContract.TakeOutSpellModel {

    override fun takOutSpellM(map: HashMap<String, String>): Observable<BaseResponseEntity<HomeSpellAddBean>> {
        return ApiService.api().group_booking_add(
            map
        )
    }

}
