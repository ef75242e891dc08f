/*
 * Supplies the business-analysis presenter with three request streams, each built by handing the
 * caller's parameter map unchanged to one ApiService endpoint. Nothing is subscribed here;
 * AnalysisPersenter gets an instance through createModel and handles subscription and display.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class AnalysisModel : MyBusinessAnalysisContract.AnalysisModel{
    override fun analysisCfModel(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>> {
        return ApiService.api().shop_financial_account_list(map)
    }

    /**
     * This uses a different endpoint from analysisCfModel but yields the same MyAnalysisCfBean
     * list type.
     */
    override fun analysisInfoModel(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisCfBean>>> {
        return ApiService.api().shop_financial_account(map)
    }

    override fun analysisSellModel(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<MyAnalysisSellBean>>> {
        return ApiService.api().shop_sales_analysis(map)
    }
}
