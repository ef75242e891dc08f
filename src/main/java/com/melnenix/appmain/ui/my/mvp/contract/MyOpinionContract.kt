/*
 * Submits feedback and reads system messages. Submitting a feedback String yields a MyOpinionBean,
 * and the model can also load a parameterless list of SystemInfoBean messages or a single message
 * by msg_id. Each model payload type equals the argument of one view callback.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.MyOpinionBean
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/***
 * 意见反馈
 */
class MyOpinionContract {
    interface MyOpinionView: BaseMvpView {
        fun myOpinionV(data : MyOpinionBean)
        fun systemListV(data : ArrayList<SystemInfoBean>)
        /**
         * This receives a single SystemInfoBean, the same type as the list items passed to
         * systemListV.
         */
        fun systemListInfoV(data : SystemInfoBean)
    }

    interface MyOpinionModel {
        fun opinionM(feedback: String): Observable<BaseResponseEntity<MyOpinionBean>>
        fun systemListM(): Observable<BaseResponseEntity<ArrayList<SystemInfoBean>>>
        fun systemListInfoM(msg_id : String): Observable<BaseResponseEntity<SystemInfoBean>>
    }

    abstract class MyOpinionPersenter : BaseRxMvpPresenter<MyOpinionModel, MyOpinionView>() {
        abstract fun systemListP()
        abstract fun myOpinionP(feedback: String)
        abstract fun systemListInfoP(msg_id : String)
    }
}
