/*
 * MVP roles for creating, editing and deleting a combo. The presenter works on a ComboEdit while
 * the model takes a field map, so the presenter converts one into the other. Image uploads go from
 * a file path to a base64 string, and the resulting url is handed to the view.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.shop.entity.ComboEdit
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class ComboEditContract {
    interface Model {
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>
        fun add(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
        fun update(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
        fun delete(goods_id: String): Observable<BaseResponseEntity<Any>>

    }

    interface View : BaseMvpView {
        /**
         * Passes back the imagePosition and imageType from the request, so the view can tell which
         * image slot the returned url belongs to.
         */
        fun uploadImageSuccess(url: String, imagePosition: Int, imageType: Int)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun uploadImage(path: String, imagePosition: Int, imageType: Int)
        abstract fun add(add: ComboEdit)
        abstract fun update(edit: ComboEdit)
        abstract fun delete(goods_id: String)
    }
}
