/*
 * Loads the shop category list for a module type. The class lives under home but implements a
 * contract from the mine package.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.OperateTypeEntity
import com.norrorel.modulemain.mine.mvp.contract.OperateTypeContract

import io.reactivex.Observable

class OperateTypeModel : OperateTypeContract.Model {
    /**
     * moduleType is forwarded to getShopCategory, and the result is a List wrapped in
     * BaseResponseEntity.
     */
    override fun getData(moduleType: Int): Observable<BaseResponseEntity<List<OperateTypeEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getShopCategory(moduleType)
            .compose(RxHelper.io_main())
    }

}
