/*
 * Fetches one income record's trade detail by income_id from one of three endpoints. Each call
 * builds its ApiServicer through HttpManager.instance and applies RxHelper.io_main() before
 * returning the Observable to the caller. The model keeps no state, so the methods may be called
 * in any order.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.InputTradeContract

import io.reactivex.Observable

/**
 * @Description
 * 收款订单model
 */
class InputTradeModel:InputTradeContract.Model {
    /**
     * 外卖收款交易详情
     */
    override fun getTakeOutData(income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .abouchementOrderDetail(income_id).compose(RxHelper.io_main())
    }


    /**
     * Returns the same TakeOutInputTradeEntity type as getTakeOutData. Only getGroupData has its
     * own result type, GroupInputTradeEntity.
     */
    override fun getShopData(income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getShopOrderDetail(income_id).compose(RxHelper.io_main())
    }

    /**
     * income_id is passed through unchecked, as in the other two methods.
     */
    override fun getGroupData(income_id: String): Observable<BaseResponseEntity<GroupInputTradeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getGroupOrderDetail(income_id).compose(RxHelper.io_main())
    }


}
