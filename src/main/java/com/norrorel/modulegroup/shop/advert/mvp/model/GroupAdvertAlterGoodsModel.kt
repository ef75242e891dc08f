/*
 * Model for the alter-goods screen. It uploads one image as a base64 string through the module's
 * ApiServicer and returns the call as an Observable that the presenter subscribes to.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertAlterGoodsContract
import io.reactivex.Observable

class GroupAdvertAlterGoodsModel : GroupAdvertAlterGoodsContract.Model {
    /**
     * A null base64 throws at the force-unwrap before any request is built. The result passes
     * through the shared RxHelper.io_main transformer, like every model here.
     */
    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .uploadPic(base64!!)
                .compose(RxHelper.io_main())
    }

}
