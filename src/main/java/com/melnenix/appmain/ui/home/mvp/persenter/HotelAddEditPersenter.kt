/*
 * Drives the hotel add/edit screen by sending each request through its matching model call and
 * routing the result to the view. All four requests pass four lambdas to handler: success, error
 * (shown as a toast), a start step that attaches an observer and shows a loading dialog, and an
 * end step that dismisses it.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HotelDetailBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeHotelAddEditContract
import com.melnenix.appmain.ui.home.mvp.model.HotelAddEditModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

import okhttp3.MultipartBody

class HotelAddEditPersenter : HomeHotelAddEditContract.HotelAddEditPersenter() {
    override fun hotelDetailP(map: HashMap<String,String>) {
        // Only the parsed HotelDetailBean reaches the view; the view is skipped when it is null.
        model.hotelDetailM(map).handler({ _, it: HotelDetailBean? ->
            view?.hotelDetailV(it!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    /**
     * The file part and path go to the model unchanged; on success the server message is toasted
     * before the returned image bean reaches the view.
     */
    override fun uploadImgsP(file: MultipartBody.Part,path:String) {
        model.uploadImgs(file,path).handler({ message, it: CommonImgsBean? ->
            showToast(message)
            view?.uploadImgsV(it!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在上传中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun hotelAddP(map: HashMap<String, String>) {
        model.hotelAddM(map).handler({ message, it: Any? ->
            showToast(message)
            // Add and edit hand the view only the message text through the same callback; the
            // response body, typed Any, is not used.
            view?.hotelAddEditV(message!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun hotelEditP(map: HashMap<String, String>) {
        model.hotelEditM(map).handler({ message, it: Any? ->
            showToast(message)
            view?.hotelAddEditV(message!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    /**
     * Returns a new HotelAddEditModel on each call.
     */
    override fun createModel(): HomeHotelAddEditContract.HotelAddEditModel {
        return HotelAddEditModel()
    }

}
