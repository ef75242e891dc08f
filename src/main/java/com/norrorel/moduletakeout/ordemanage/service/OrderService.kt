/*
 * Runs as an IntentService that, on each handled intent, fetches the list of new orders and then
 * sends a receive request for each one by id. Each successful receive posts two string events on
 * the Bus so that listeners can refresh their order counts and lists. Failures of either request
 * are ignored, because every error and loading callback is empty.
 */
package com.norrorel.moduletakeout.ordemanage.service

import android.app.IntentService
import android.content.Intent
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.NewOrderEntity

class OrderService : IntentService("OrderService") {
    override fun onHandleIntent(intent: Intent?) {

        getNewOrder()
    }

    private fun receiverOrder(order_id: String) {
        HttpManager.instance.createApi(ApiServicer::class.java)
            .receiveOrder(order_id).compose(RxHelper.io_main())
            .subscribe(
                object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {

                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        // Both events go out once per accepted order, so three new orders post
                        // each event three times.
                        Bus.send("takeout_order_refresh_manage_num")
                        Bus.send("takeout_manage_order")
                    }

                    override fun onError(error: String?, code: String?) {

                    }

                    override fun onLoadingFinish() {

                    }
                }
            )
    }

    private fun getNewOrder() {
        HttpManager.instance.createApi(ApiServicer::class.java)
            .newOrder().compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<List<NewOrderEntity>>() {
                override fun onLoadingStart() {

                }

                // A null list sends no receive requests. Each id gets its own independent request,
                // so one failed receive does not stop the others.
                override fun onCompleted(msg: String?, entity: List<NewOrderEntity>?) {
                    entity?.forEach {
                        receiverOrder(it.id)
                    }
                }

                override fun onError(error: String?, code: String?) {

                }

                override fun onLoadingFinish() {

                }
            })
    }

}
