/*
 * Defines the MVP contract for the bill center's two lists. The Model pages through a start-cargo
 * list filtered by a month String and through a bill list with no filter. The Presenter mirrors
 * both calls, and the View gets a separate callback for each list's entity plus shared loading,
 * complete and error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class BillCenterContract {
    interface Model{
        /**
         * Only this list is filtered, by a month String. The bill list below pages by number
         * alone.
         */
        fun getStartCargoList(month:String,page:Int):Observable<BaseResponseEntity<BillCenterLeftEntity>>
        fun getBillList(page:Int):Observable<BaseResponseEntity<BillCenterRightEntity>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()

        fun error(error:String)

        fun getStartCargoList(data:BillCenterLeftEntity)
        /**
         * Both lists share the same loading, complete and error callbacks, so the View cannot tell
         * from them which request they belong to.
         */
        fun getBillList(data:BillCenterRightEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getStartCargoList(month:String,page:Int)
        abstract fun getBillList(page:Int)
    }
}
