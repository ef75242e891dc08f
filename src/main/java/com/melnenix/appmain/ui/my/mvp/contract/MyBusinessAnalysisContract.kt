/*
 * Supports the business-analysis screen with three requests, each taking a HashMap of String
 * parameters and returning a list. The first and third requests carry MyAnalysisCfBean items and
 * the second carries MyAnalysisSellBean items. Each list type matches one view callback, and the
 * abstract presenter is typed on the model and view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

/***
 * 功能：经营分析
 */
class MyBusinessAnalysisContract {
    interface AnalysisView: BaseMvpView {
        fun analysisView(data : ArrayList<MyAnalysisCfBean>)
        fun analysisSellView(data : ArrayList<MyAnalysisSellBean>)
        /**
         * This uses the same element type as analysisView, so only the callback name tells the two
         * results apart.
         */
        fun analysisInfoView(data : ArrayList<MyAnalysisCfBean>)
    }

    interface AnalysisModel {
        fun analysisCfModel(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>>
        fun analysisSellModel(map: HashMap<String, String>):Observable<BaseResponseEntity<ArrayList<MyAnalysisSellBean>>>
        fun analysisInfoModel(map: HashMap<String, String>):Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>>
    }

    abstract class AnalysisPersenter:BaseRxMvpPresenter<AnalysisModel,AnalysisView>(){
        abstract fun analysisCf(map: HashMap<String, String>)
        abstract fun analysisSellf(map: HashMap<String, String>)
        abstract fun analysisInfof(map: HashMap<String, String>)
    }
}
