package com.melnenix.appmain.ui.my.mvp.persenter

import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.melnenix.appmain.ui.my.mvp.model.AnalysisModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

class AnalysisPersenter : MyBusinessAnalysisContract.AnalysisPersenter() {
    override fun analysisCf(map: HashMap<String, String>) {
        // t!! throws if a success result carries null data.
        handler(model.analysisCfModel(map), success = { _, t ->view?.analysisView(t!!) },
                error = { showToast(it) },
                preExecute = { attachObserver(it) ; showLoadingDialog("正在加载中...")},
                postExecute = { dismissLoadingDialog() })
    }

    /**
     * Same flow as analysisCf; only the endpoint and the view callback differ.
     */
    override fun analysisInfof(map: HashMap<String, String>) {
        handler(model.analysisInfoModel(map), success = { _, t ->view?.analysisInfoView(t!!) },
                error = { showToast(it) },
                preExecute = { attachObserver(it) ; showLoadingDialog("正在加载中...")},
                postExecute = { dismissLoadingDialog() })
    }

    /**
     * The sales list goes to analysisSellView, and the same t!! null rule applies.
     */
    override fun analysisSellf(map: HashMap<String, String>) {
        handler(model.analysisSellModel(map), success = { _, t ->view?.analysisSellView(t!!) },
                error = { showToast(it) },
                preExecute = { attachObserver(it) ; showLoadingDialog("正在加载中...") },
                postExecute = { dismissLoadingDialog() })
    }

    override fun createModel(): MyBusinessAnalysisContract.AnalysisModel = AnalysisModel()

}
