/*
 * Defines the Model, View and abstract Presenter for a backdrop image. The backdrop can be
 * fetched, an image uploaded, and a chosen image_url saved. uploadImageSuccess delivers a url
 * string, the same type that setBackdropSetData takes.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.home.entity.BackdropSetEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class BackdropSetContract {

  interface Model {
    fun getBackdropSetData(): Observable<BaseResponseEntity<BackdropSetEntity>>
    fun uploadImage(base64:String): Observable<BaseResponseEntity<ConfigEntity>>
    fun setBackdropSetData(image_url:String): Observable<BaseResponseEntity<BackdropSetEntity>>
  }

  interface View : BaseMvpView {
    /**
     * bean is nullable, so the View must handle a response with no data.
     */
    fun getDataSuccess(bean: BackdropSetEntity?)
    fun uploadImageSuccess(url:String)
  }

  abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

    abstract fun getBackdropSetData()

    /**
     * This takes a path, while Model.uploadImage takes a base64 string, so the image has to be
     * encoded between the two.
     */
    abstract fun uploadImage(path:String)

    abstract fun setBackdropSetData(image_url:String)
  }
}
