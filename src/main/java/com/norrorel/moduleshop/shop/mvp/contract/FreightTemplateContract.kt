/*
 * Declares the model, presenter and view roles for freight templates: a list of all templates, and
 * the details of one template picked by logistics_id. Each presenter method matches the model
 * method of the same name and arguments. The view gets each result through a callback that accepts
 * null.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 运费模板
 */
class FreightTemplateContract
{
    interface Model
    {
        fun getDataList(): Observable<BaseResponseEntity<List<FreightTemplateEntity>>>
        fun getFreightTemplateDetails(logistics_id: String): Observable<BaseResponseEntity<FreightTemplateDetails>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun getDataList()
        abstract fun getFreightTemplateDetails(logistics_id: String)
    }


    interface View : BaseMvpView
    {
        fun getDataSuccess(list: List<FreightTemplateEntity>?)
        fun getDetailsSuccess(entity: FreightTemplateDetails?)
    }
}
