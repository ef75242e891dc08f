/*
 * Drives the business-analysis view. Each method asks the model from createModel for an Observable
 * and passes it to handler with four callbacks. The callback that hands its argument to
 * attachObserver also opens a loading dialog, and the last callback closes it. Data goes to the
 * matching view method, and messages go to showToast.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.melnenix.appmain.ui.my.mvp.model.AnalysisModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

class AnalysisPersenter : MyBusinessAnalysisContract.AnalysisPersenter() {
    override fun analysisCf(map: HashMap<String, String>) {
        // The data argument t is asserted non-null, so a null payload throws, and view?. drops the
        // result when no view is attached.
        handler(model.analysisCfModel(map), { _, t ->view?.analysisView(t!!) },
                { showToast(it) },
                { attachObserver(it) ; showLoadingDialog("正在加载中...")},
                { dismissLoadingDialog() })
    }

    override fun analysisInfof(map: HashMap<String, String>) {
        handler(model.analysisInfoModel(map), { _, t ->view?.analysisInfoView(t!!) },
                { showToast(it) },
                { attachObserver(it) ; showLoadingDialog("正在加载中...")},
                { dismissLoadingDialog() })
    }

    override fun analysisSellf(map: HashMap<String, String>) {
        handler(model.analysisSellModel(map), { _, t ->view?.analysisSellView(t!!) },
                { showToast(it) },
                { attachObserver(it) ; showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() })
    }

    override fun createModel(): MyBusinessAnalysisContract.AnalysisModel = AnalysisModel()

}
