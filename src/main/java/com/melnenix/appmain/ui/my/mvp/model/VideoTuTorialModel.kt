/*
 * Produces the paged video list stream from ApiService for the video tutorial contract.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.melnenix.appmain.ui.my.mvp.contract.VideoTutorialContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/**
 *  @description：视屏教程的model
 */

class VideoTuTorialModel :VideoTutorialContract.VideoTuTorialModel {
    /**
     * Here page is an Int, unlike the String page in the other models, and it is passed straight
     * to business_video_lists.
     */
    override fun videoTuTorialM(page: Int): Observable<BaseResponseEntity<ArrayList<VideoTutorialItemtem>>> {
        return ApiService.api().business_video_lists(page)
    }

}
