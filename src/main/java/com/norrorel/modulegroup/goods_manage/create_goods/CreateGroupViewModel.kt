/*
 * Wraps four goods-related repository calls for the UI layer. Each public method passes a
 * repository lambda and one of three state LiveData fields to the inherited httpEmit, then returns
 * the LiveData that httpEmit gives back. Image upload and goods details each have their own state
 * field. Creation and update share goodsDataStateAction. A single lazily built repository serves
 * all four methods, and no call order is enforced here.
 */
package com.norrorel.modulegroup.goods_manage.create_goods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.entity.UploadImageBean
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.GoodsDetailsBean

class CreateGroupViewModel : BaseViewModel() {

    // 数据仓库
    private val mRepository: CreateGroupRepository by lazy {
        // Built on first access and then cached, so every method below calls this same repository
        // instance.
        CreateGroupRepository()
    }

    // uploadImageResult的监听
    val uploadImageStateAction by lazy { MutableLiveData<StateActionEvent>() }

    // goodsData的监听
    val goodsDataStateAction by lazy { MutableLiveData<StateActionEvent>() }

    // goodsDetails的监听
    val goodsDetailsActionEvent by lazy { MutableLiveData<StateActionEvent>() }


    /**
     * 上传文件
     */
    fun uploadImage(imagePath: String): LiveData<UploadImageBean> {
        // uploadImageStateAction is handed to httpEmit only here, so its observers never receive
        // events from the goods calls.
        return httpEmit(uploadImageStateAction) {
            mRepository.uploadImg(imagePath)
        }
    }

    /**
     * 创建
     *
     * goodsTitle
     * goodsType
     * coverImage
     * marketPrice
     * unit
     * specs
     * categoryId
     * tagId
     * minBuyNumber
     * stepNumber
     * isRecommend
     * isPackage
     * isDiscount
     * isPack
     * packPrice
     * discount
     */
    fun addGoods(
        goodsTitle: String,
        goodsType: Int,
        coverImage: String,
        marketPrice: String,
        unit: Int,
        specs: String,
        categoryId: Int,
        tagId: Int,
        minBuyNumber: String,
        stepNumber: String,
        isRecommend: Int,
        isPackage: Int,
        isDiscount: Int,
        isPack: Int,
        packPrice: String,
        discount: String
    ): LiveData<Any?> {
        // Shares goodsDataStateAction with updateGoods, so an observer of that field gets events
        // from both calls and cannot tell them apart by the field alone.
        return httpEmit(goodsDataStateAction) {
            // All sixteen arguments pass through in declaration order. Any reordering here or in
            // the repository must match, because the compiler would not catch a swap between
            // same-typed neighbours such as isPackage and isDiscount or packPrice and discount.
            mRepository.addGoods(
                goodsTitle,
                goodsType,
                coverImage,
                marketPrice,
                unit,
                specs,
                categoryId,
                tagId,
                minBuyNumber,
                stepNumber,
                isRecommend,
                isPackage,
                isDiscount,
                isPack,
                packPrice,
                discount
            )
        }
    }


    /**
     * 修改
     *
     *
     * id,
     * goodsTitle
     * goodsType
     * coverImage
     * marketPrice
     * unit
     * specs
     * categoryId
     * tagId
     * minBuyNumber
     * stepNumber
     * isRecommend
     * isPackage
     * isDiscount
     * isPack
     * packPrice
     * discount
     */
    fun updateGoods(
        id: Int,
        goodsTitle: String,
        goodsType: Int,
        coverImage: String,
        marketPrice: String,
        unit: Int,
        specs: String,
        categoryId: Int,
        tagId: Int,
        minBuyNumber: String,
        stepNumber: String,
        isRecommend: Int,
        isPackage: Int,
        isDiscount: Int,
        isPack: Int,
        packPrice: String,
        discount: String
    ): LiveData<Any?> {
        return httpEmit(goodsDataStateAction) {
            // Same order as addGoods with id put first. Prices, counts and discount stay strings
            // exactly as received.
            mRepository.updateGoods(
                id,
                goodsTitle,
                goodsType,
                coverImage,
                marketPrice,
                unit,
                specs,
                categoryId,
                tagId,
                minBuyNumber,
                stepNumber,
                isRecommend,
                isPackage,
                isDiscount,
                isPack,
                packPrice,
                discount
            )
        }
    }

    /**
     * 商品信息
     * id
     */
    fun goodsDetails(id: Int): LiveData<GoodsDetailsBean> {
        // goodsDetailsActionEvent is used only by this call.
        return httpEmit(goodsDetailsActionEvent) {
            mRepository.goodsDetails(id)
        }
    }

}
