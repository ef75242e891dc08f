/*
 * Declares the MVP types for the message list: the Model returns Observables for fetching a page
 * of messages and marking one read, the View loads MessageEntity.ListBean items, and the Presenter
 * must implement both actions.
 */
package com.norrorel.modulemain.message.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.message.entity.MessageEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class MessageListContract {
    interface Model {
        fun loadData(
            page_no: Int,
            page_size: Int,
            type: Int
        ): Observable<BaseResponseEntity<MessageEntity>>

        fun readMsg(id: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<MessageEntity.ListBean> {

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * isRefresh is passed in with the paging values and message type.
         */
        abstract fun loadData(page_no: Int, page_size: Int, type: Int, isRefresh: Boolean)
        abstract fun readMsg(id: String)
    }
}
