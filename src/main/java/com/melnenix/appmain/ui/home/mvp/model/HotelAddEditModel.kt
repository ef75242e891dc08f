/*
 * Forwards hotel detail, add, edit and image upload requests from the contract to
 * ApiService.api(). Each map or multipart part is passed through as given, and the call's result
 * is returned unchanged.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeHotelAddEditContract

import java.util.HashMap

import okhttp3.MultipartBody

class HotelAddEditModel:HomeHotelAddEditContract.HotelAddEditModel {
    override fun hotelDetailM(map: HashMap<String, String>) =ApiService.api().business_hotel_details(map)
    override fun uploadImgs(file: MultipartBody.Part,path :String) = ApiService.api().upload(file,path)
    override fun hotelAddM(map: HashMap<String, String>) = ApiService.api().business_hotel_add(map)
    override fun hotelEditM(map: HashMap<String, String>) = ApiService.api().business_hotel_modifier(map)
}
