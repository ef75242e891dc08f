/*
 * Fetches the shop archive as a QualificationEntity with no parameters. It builds the ApiServicer
 * from HttpManager.instance and applies RxHelper.io_main().
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.QualificationEntity
import com.norrorel.modulemain.mine.mvp.contract.QualificationContract

import io.reactivex.Observable

class QualificationModel : QualificationContract.Model {
    /**
     * Takes no arguments, so which shop is read is decided outside this method.
     */
    override fun getShopArchive(): Observable<BaseResponseEntity<QualificationEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getShopArchive()
                .compose(RxHelper.io_main())
    }
}
