/*
 * Implements goods category management: moving a category to the top, adding, deleting and editing
 * categories, and loading goods management data. Every method builds ApiServicer from
 * HttpManager.instance afresh, forwards its arguments unchanged and composes the result with
 * RxHelper.io_main, and the class holds no state of its own.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsTypeContract

import io.reactivex.Observable

class EditGoodsTypeModel :EditGoodsTypeContract.Model{
    /**
     * Calls the toTopCategory endpoint, whose name differs from this method's, with the given
     * category id.
     */
    override fun toTop(category_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).toTopCategory(category_id)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * is_required is sent as a String, so the caller chooses its encoding.
     */
    override fun addGoodsCategory(title: String, is_required: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addGoodsCategory(title, is_required)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    override fun deleteGoodsCategory(category_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteGoodsCategory(category_id)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    override fun editGoodsCategory(category_id: String, title: String, is_required: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).editGoodsCategory(category_id, title, is_required)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * Same request as GoodsMannageModel.getGoodsManage; type may be null and is passed through as
     * is.
     */
    override fun getGoodsManage(type : String?): Observable<BaseResponseEntity<GoodsManageEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsManage(type)
            .compose(RxHelper.io_main<BaseResponseEntity<GoodsManageEntity>>())
    }
}
