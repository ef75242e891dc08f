/*
 * Model that searches the goods available to attach to an advert, by module, keyword and page. It
 * returns each page as an Observable list that the goods picker then shows.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertGoodsListContract
import io.reactivex.Observable

class GroupAdvertGoodsListModel : GroupAdvertGoodsListContract.Model {
    /**
     * All three arguments, including a null keyword, pass straight to getAdvertGoodsList. Each
     * page is a separate request, with no merging done here.
     */
    override fun loadData(module: String?, keyword: String?, page: String?): Observable<BaseResponseEntity<List<GroupAdvertGoodsListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAdvertGoodsList(module, keyword, page)
                .compose(RxHelper.io_main())
    }

}
