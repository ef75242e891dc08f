/*
 * Pages through video tutorials with a model request that takes an Int page and returns an
 * Observable of a VideoTutorialItemtem list. The account and question contracts pass page as a
 * String instead. A view callback receives the list, and the presenter is typed on the model and
 * view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 功能：模块介绍
 */
class VideoTutorialContract {

    interface VideoTuTorialView : BaseMvpView {
        fun videoTuTorialV(data: ArrayList<VideoTutorialItemtem>)
    }

    interface VideoTuTorialModel {
        fun videoTuTorialM(page: Int): Observable<BaseResponseEntity<ArrayList<VideoTutorialItemtem>>>
    }

    abstract class VideoTuTorialPersenter : BaseRxMvpPresenter<VideoTuTorialModel, VideoTuTorialView>() {
        abstract fun videoTuToriaP(page : Int)
    }
}
