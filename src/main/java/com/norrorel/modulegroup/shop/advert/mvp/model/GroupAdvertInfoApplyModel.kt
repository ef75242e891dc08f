/*
 * Model for the advert application form, with four independent requests: load an existing advert
 * by id, upload a base64 image, submit a new application and alter an existing one. Each returns
 * an Observable wrapped by RxHelper.io_main and keeps no state, so the presenter decides their
 * order.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertInfoApplyContract
import io.reactivex.Observable

class GroupAdvertInfoApplyModel : GroupAdvertInfoApplyContract.Model {
    /**
     * The field map goes to alterAdvert as given. The response body is typed Any, so callers can
     * only rely on the wrapper.
     */
    override fun alterAdvert(map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .alterAdvert(map)
                .compose(RxHelper.io_main())
    }

    /**
     * Same upload path as the alter-goods model. A null base64 throws at the force-unwrap.
     */
    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .uploadPic(base64!!)
                .compose(RxHelper.io_main())
    }

    /**
     * Sends the form map to submitAdvertInfo. Unlike alterAdvert, the body comes back typed as a
     * String.
     */
    override fun submit(map: HashMap<String, String>?): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .submitAdvertInfo(map)
                .compose(RxHelper.io_main())
    }

    /**
     * Loads the stored advert for advert_id, which the form uses to fill its fields before
     * editing.
     */
    override fun getAdvertInfo(advert_id: String?): Observable<BaseResponseEntity<GroupAdvertInfoApplyEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAdvertInfo(advert_id)
                .compose(RxHelper.io_main())
    }

}
