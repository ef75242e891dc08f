/*
 * Declares the MVP pieces of the receiving address screen: the presenter loads the address into
 * the view and saves an edited one through the model.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.ReceiveAddressEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable
import java.util.HashMap

class ReceiveContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getData()

        /**
         * The model saves from a String-keyed map, so the presenter turns the entity into that
         * map.
         */
        abstract fun setData(item: ReceiveAddressEntity)
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<ReceiveAddressEntity>>

        fun setData(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {

        fun getDataSuccess(bean: ReceiveAddressEntity?)
    }
}
