/*
 * Defines the home screen. getHomeData goes from Model to View.getHomeDataSuccess with a non-null
 * HomeBean. getModelTtpe looks up a module's application status for an Int shop type.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.home.entity.HomeBean
import com.norrorel.modulemain.home.entity.ModuleStatusEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class HomeContract
{
    abstract class Presenter : BaseRxMvpPresenter<HomeContract.Model, HomeContract.View>()
    {
        /**
         * 获取模块申请信息
         */
        abstract fun getModelTtpe(shop_type: Int,type : String)

        //获取首页配置
        abstract fun getHomeData()
    }

    interface View : BaseMvpView
    {
        /**
         * 模块申请信息
         */
        fun getModelTtpeSuccess(bean: ModuleStatusEntity?,type : String)

        //获取首页数据成功
        fun getHomeDataSuccess(bean: HomeBean)

    }

    interface Model
    {
        /**
         * 获取模块申请信息
         */
        fun getModelTtpe(shop_type: Int): Observable<BaseResponseEntity<ModuleStatusEntity>>

        fun getHomeData(): Observable<BaseResponseEntity<HomeBean>>
    }
}
