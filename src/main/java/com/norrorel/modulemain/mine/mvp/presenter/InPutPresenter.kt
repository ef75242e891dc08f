/*
 * Loads a paged list of take-out order details for one record and hands both the list and the full
 * response to the view. The request parameters go into a string map. Errors are reported twice: as
 * a toast, and through showError together with the refresh flag.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import android.text.TextUtils

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.InPutContract
import com.norrorel.modulemain.mine.mvp.model.InPutModel

import java.util.HashMap

class InPutPresenter : InPutContract.Presenter() {
    override fun createModel() = InPutModel()

    override fun loadData(
        type: Int,
        record_id: String,
        bill_time: String?,
        page_no: String,
        page_size: String,
        isRefresh: Boolean
    ) {
        val map = HashMap<String, String>().apply {
            put("record_id", record_id)
            // TextUtils.isEmpty is true for null or empty, so the !! only runs on a non-empty
            // value; with bill_time null the map holds four keys instead of five.
            if (!TextUtils.isEmpty(bill_time)) put("bill_time", bill_time!!)
            put("shop_type", type.toString())
            put("page_no", page_no)
            put("page_size", page_size)
        }
        model.loadTakeOutData(map)
            .subscribe(object : RxHttpObserver<TakeOutInPutOrderDetailEntity>() {

                override fun onCompleted(msg: String?, entity: TakeOutInPutOrderDetailEntity?) {
                    // If entity is null, setData receives null and getSuccess receives null.
                    view?.setData(entity?.list)
                    view?.getSuccess(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    // The view gets the error message wrapped in a Throwable, plus the isRefresh
                    // flag from the original loadData call.
                    view?.showError(Throwable(error), isRefresh)
                }


                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }
}
