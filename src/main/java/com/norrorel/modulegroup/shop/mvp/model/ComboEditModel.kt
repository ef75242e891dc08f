/*
 * Sends requests to create, update and delete combos and to upload images, returning each as an
 * Observable of BaseResponseEntity with RxHelper.io_main() applied. The model holds no fields:
 * every method asks HttpManager.instance for an ApiServicer and forwards its arguments untouched.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.mvp.contract.ComboEditContract

import io.reactivex.Observable

import java.util.HashMap

class ComboEditModel : ComboEditContract.Model {
    /**
     * The map is passed on as it is, so its keys and values must already match what addCouponCombo
     * expects. Update takes the same kind of map.
     */
    override fun add(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addCouponCombo(map).compose(RxHelper.io_main())
    }

    override fun update(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateCouponCombo(map).compose(RxHelper.io_main())
    }

    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64).compose(RxHelper.io_main())
    }

    /**
     * Deletion calls deleteCoupon, the same endpoint that TicketEditModel.delete uses.
     */
    override fun delete(goods_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteCoupon(goods_id).compose(RxHelper.io_main())
    }
}
