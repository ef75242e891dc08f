/*
 * Loads the existing SKU specification groups of one goods item as a list of SpecOneEntity by
 * calling ApiServicer.getEditGoodsSku with its id and composing RxHelper.io_main() onto the
 * result.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecContract

import io.reactivex.Observable

class EditSpecModel : EditSpecContract.Model {
    override fun getEditGoodsSku(goods_id: String): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>{
        return HttpManager.instance
            .createApi(ApiServicer::class.java).getEditGoodsSku(goods_id).compose(
            RxHelper.io_main())
    }
}
