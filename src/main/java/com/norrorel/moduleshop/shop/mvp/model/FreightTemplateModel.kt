/*
 * Reads freight templates through ApiServicer: getDataList loads the template list as
 * FreightTemplateEntity, and getFreightTemplateDetails loads one template by its logistics id as
 * FreightTemplateDetails. Both create the API via HttpManager and compose RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.mvp.contract.FreightTemplateContract

import io.reactivex.Observable

class FreightTemplateModel : FreightTemplateContract.Model {
    override fun getDataList(): Observable<BaseResponseEntity<List<FreightTemplateEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getFreightTemplateList().compose(RxHelper.io_main())
    }

    /**
     * The list and the details use separate entity types, so showing a template's details takes
     * this second request by id.
     */
    override fun getFreightTemplateDetails(logistics_id: String): Observable<BaseResponseEntity<FreightTemplateDetails>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getFreightTemplateDetails(logistics_id).compose(RxHelper.io_main())
    }
}
