/*
 * Issues the three OCR-related server requests, building the ApiServicer interface from the
 * HttpManager singleton on each call and returning the server's BaseBean envelope unchanged. Every
 * method suspends, so it must run inside a coroutine, such as the block the view model passes to
 * httpEmit.
 */
package com.norrorel.modulegroup.goods_manage.ocr

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.OcrResultBean
import com.norrorel.modulegroup.bean.OcrTempBean

class OcrTemplateRepository : BaseRepository() {

    suspend fun ocrTemp(): BaseBean<List<OcrTempBean>> =
        HttpManager.instance.createApi(
            ApiServicer::class.java
        ).ocrTemp()

    suspend fun ocrResult(ocrType: Int, jsonData: String): BaseBean<List<OcrResultBean>> =
        HttpManager.instance.createApi(
            ApiServicer::class.java
        ).ocrData(ocrType, jsonData)

    suspend fun addGoodList(categoryId: Int, jsonData: String): BaseBean<Any> =
        HttpManager.instance.createApi(
            ApiServicer::class.java
        ).addGoodList(categoryId, jsonData)
}
