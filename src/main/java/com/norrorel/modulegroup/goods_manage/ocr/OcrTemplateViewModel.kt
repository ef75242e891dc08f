/*
 * Exposes the repository calls as LiveData through httpEmit and gives each call a state holder.
 * Template and result loads report into the shared mStateLiveData, while adding goods reports into
 * addGoodsListState, so a screen can track that submission apart from the loads.
 */
package com.norrorel.modulegroup.goods_manage.ocr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.OcrResultBean
import com.norrorel.modulegroup.bean.OcrTempBean

class OcrTemplateViewModel : BaseViewModel() {

    private val mRepository by lazy {
        OcrTemplateRepository()
    }

    fun ocrTemp(): LiveData<List<OcrTempBean>> {
        return this.httpEmit(mStateLiveData) { mRepository.ocrTemp() }
    }

    fun ocrResult(ocrType: Int, jsonData: String): LiveData<List<OcrResultBean>> {
        return this.httpEmit(mStateLiveData) { mRepository.ocrResult(ocrType, jsonData) }
    }

    /**
     * Created once per view model on first access, so every observer shares the same holder.
     */
    val addGoodsListState: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData<StateActionEvent>()
    }

    fun addGoodList(categoryId: Int, jsonData: String): LiveData<Any> {
        return this.httpEmit(addGoodsListState) { mRepository.addGoodList(categoryId, jsonData) }
    }
}
