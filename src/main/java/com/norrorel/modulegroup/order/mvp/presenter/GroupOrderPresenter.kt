/*
 * Fetches one page of group orders for a status filter and hands the list to the view. loadData
 * builds a request map and passes it to the model from createModel. It then routes the observer
 * callbacks to the view: success sets the data, and failure shows a toast and an error state that
 * also receives isRefresh.
 */
package com.norrorel.modulegroup.order.mvp.presenter

import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.mvp.contact.GroupOrderContract
import com.norrorel.modulegroup.order.mvp.model.GroupOrderModel

class GroupOrderPresenter : GroupOrderContract.Presenter() {

    /**
     * 加载数据
     */
    override fun loadData(status: Int, page: Int, size: Int, keyword: String?, create_time: String?, isRefresh: Boolean) {


        // The map always carries status, page and size. keyword and create_time are added only
        // when they are neither null nor empty, so a blank filter sends no key, and the non-null
        // assertions cannot fail.
        val map  = HashMap<String,Any>()
        map["status"] = status
        map["page"] = page
        map["size"] = size
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword!!
        }
        if (!TextUtils.isEmpty(create_time)) {
            map["create_time"] = create_time!!
        }
        model.loadData(map).subscribe(object : RxHttpObserver<List<OrderEntity>>() {
            override fun onCompleted( msg: String?, entity: List<OrderEntity>?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error),isRefresh)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }
        })
    }

    override fun createModel() =  GroupOrderModel()

}
