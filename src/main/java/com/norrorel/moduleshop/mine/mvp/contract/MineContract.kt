/*
 * Declares the MVP pieces of the shop profile screen: the presenter asks the model for shop info
 * as an Observable, and the view receives a non-null MineEntity.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.MineEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class MineContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getShopsInfo()
    }

    interface Model {
        fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>>
    }

    interface View : BaseMvpView {

        fun getShopsInfoSuccess(bean: MineEntity)
    }
}
