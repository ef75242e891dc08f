/*
 * Sets out the MVP roles for adding a praised goods entry. The model uploads an image given as
 * base64 and posts a title with an image value. The presenter, by contrast, starts from a local
 * file path.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AddRecommendContract {


    interface Model {
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>
        fun addGoodsPraise(goods_title: String, goods_image: String): Observable<BaseResponseEntity<GoodsPraiseListEntity>>
    }

    interface View : BaseMvpView {
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * Takes a file path, while the model's addGoodsPraise takes an image string, so an
         * implementation must derive that string from the path before calling the model.
         */
        abstract fun addGoodsPraise(filePath: String, goods_title: String)
    }
}
