/*
 * Declares the roles for loading a SettingEntity with no parameters. The Presenter is expected to
 * deliver it to the View's getDataSuccess.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class SettingContract {
    interface Model{
        fun getStoreSetting():Observable<BaseResponseEntity<SettingEntity>>
    }
    interface View: BaseMvpView{
        /**
         * bean is non-null, so a null response payload cannot be passed through unchecked.
         */
        fun getDataSuccess(bean: SettingEntity)
    }
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getStoreSetting()
    }
}
