/*
 * Defines read-only MVP wiring for store settings. The presenter fetches a single entity through
 * the model's Observable and passes it to the view's success callback.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StoreSettingContract {

    interface Model {
        fun getStoreSetting() : Observable<BaseResponseEntity<StoreSettingEntity>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean : StoreSettingEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getStoreSetting()
    }

}
