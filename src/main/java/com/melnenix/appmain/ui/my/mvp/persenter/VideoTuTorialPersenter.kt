/*
 * Loads one page of video tutorials by passing the model's request for that page to the shared
 * handler helper. Its callbacks toast the server message and hand the data to the view on success,
 * toast the message on failure, and show and then dismiss a loading dialog.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.VideoTutorialContract
import com.melnenix.appmain.ui.my.mvp.model.VideoTuTorialModel
import com.xx.baseutilslibrary.extensions.handler

class VideoTuTorialPersenter : VideoTutorialContract.VideoTuTorialPersenter() {


    override fun videoTuToriaP(page: Int) {
        handler(
                model.videoTuTorialM(page),
                { message, data ->
                    showToast(message)
                    view?.videoTuTorialV(data!!)
                },
                { message ->
                    showToast(message)
                },
                {
                    // The request is registered through attachObserver before the loading dialog
                    // is shown.
                    attachObserver(it)
                    showLoadingDialog()
                }, {
            dismissLoadingDialog()
        }
        )
    }

    override fun createModel(): VideoTutorialContract.VideoTuTorialModel {
        return VideoTuTorialModel()
    }
}
