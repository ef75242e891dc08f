/*
 * Turns each view request about KTV group-buy goods and reservations into a call on the model and
 * routes the reply back to the view. Every method passes the model's request to handler with four
 * lambdas. The success lambda gets a server message and a typed payload. The failure lambda shows
 * its message as a toast. The subscribe lambda gets the RxHttpObserver, hands it to attachObserver
 * and opens a loading dialog, and the last lambda closes that dialog. Results reach the view only
 * while view is non-null.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.bean.HomeResercationDetailBean
import com.melnenix.appmain.ui.home.bean.KTVBulkDetailBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkAddEdContract
import com.melnenix.appmain.ui.home.mvp.model.KTVBulkAddEdModel
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver
import okhttp3.MultipartBody

class KTVBulkAddEdPersenter : HomeKTVBulkAddEdContract.KTVBulkAddEdPersenter() {

    /**
     * Returns a new KTVBulkAddEdModel; the request methods below reach the server only through
     * `model`.
     */
    override fun createModel(): HomeKTVBulkAddEdContract.KTVBulkAddEdModel {
        return KTVBulkAddEdModel()
    }

    /**
     * Like the other requests here, its observer is passed to attachObserver.
     */
    override fun uploadImgsP(file: MultipartBody.Part, path: String) {
        handler(
            model.uploadImgs(file,path),
            {
                // The server message is not shown here; only the payload goes to the view, and t!!
                // throws if the reply carried no data.
                string: String?, t: CommonImgsBean? ->
                view?.apply {
                    uploadImgsV(t!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<CommonImgsBean> ->
                attachObserver(it)
                // This text is specific to uploads; every other request shows the same generic
                // loading text.
                showLoadingDialog("正在上传中...")
            },
            {
                // Closes the dialog opened by the subscribe lambda above.
                dismissLoadingDialog()
            }
        )
    }

    /**
     * The eleven strings go to ktvAddGoodsM in the same order. The payload is typed Any, so the
     * view receives the server message rather than data.
     */
    override fun ktvAddGoodsP(shop_id: String,title: String,week: String,room_id: String, start_time: String,
                              end_time: String,hour: String,price: String,market_price: String,introduce: String,cate_id: String) {
        handler(
            model.ktvAddGoodsM(shop_id,title,week,room_id,start_time,end_time,hour,price,market_price,introduce,cate_id),
            {
                string: String?, t: Any? ->
                view?.apply {
                    // string!! throws if the reply has no message. Unlike ktvGoodsAddP, nothing is
                    // toasted before the view is called.
                    ktvAddGoodsV(string!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<Any> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    override fun ktvBulkTypeListP(shop_id: String) {
        handler(
            model.ktvBulkTypeListM(shop_id),
            {
                // The message is toasted first, then the room list goes to the view. t!! requires
                // the reply to include a list, even an empty one.
                string: String?, t: ArrayList<HomeKTVRoomBean>? ->
                showToast(string)
                view?.apply {
                    ktvBulkTypeListV(t!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<ArrayList<HomeKTVRoomBean>> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * The map is passed unchanged to ktvGoodsAddM. Success is reported through ktvAddGoodsV, the
     * same callback used by ktvAddGoodsP and bulkKTVUpdateP, so the view cannot tell which request
     * finished.
     */
    override fun ktvGoodsAddP(map: HashMap<String, String>) {
        handler(
            model.ktvGoodsAddM(map),
            {
                    string: String?, t: Any? ->
                showToast(string)
                view?.apply {
                    ktvAddGoodsV(string!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<Any> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    override fun ktvReservationAddP(shop_id: String,title: String,week: String,room_id: String, start_time: String,
                                    end_time: String,hour: String,price: String,market_price: String,introduce: String,cate_id: String) {
        handler(
            model.ktvReservationAddM(shop_id,title,week,room_id,start_time,end_time,hour,price,market_price,introduce,cate_id),
            {
                    string: String?, t: Any? ->
                showToast(string)
                view?.apply {
                    ktvReservationAddV(string!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<Any> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Parameter order differs from ktvReservationAddP: reserve_id comes first, cate_id follows
     * title, and tag replaces market_price and introduce. Arguments reach ktvReservationUpdataM in
     * exactly this order, so callers must match it.
     */
    override fun ktvReservationUpdateP(reserve_id: String,shop_id: String,week: String,room_id: String,title: String,
                                    cate_id: String,start_time: String,end_time: String,hour: String,price: String,tag: String) {
        handler(
            model.ktvReservationUpdataM(reserve_id,shop_id,week,room_id,title,cate_id,start_time,end_time,hour,price,tag),
            {
                    string: String?, t: Any? ->
                showToast(string)
                view?.apply {
                    // An update reports success through ktvReservationAddV, the same callback used
                    // for creating a reservation.
                    ktvReservationAddV(string!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<Any> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    override fun ktvReservationDetailP(reserve_id: String) {
        handler(
            model.ktvReservationDetailM(reserve_id),
            {
                // The message is toasted before the detail bean is handed to the view; t!! throws
                // if the reply has no detail object.
                string: String?, t: HomeResercationDetailBean? ->
                showToast(string)
                view?.apply {
                    ktvReservationDetailV(t!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<HomeResercationDetailBean> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Needs both buy_id and shop_id. As with the upload, the success message is not toasted; only
     * the KTVBulkDetailBean reaches the view.
     */
    override fun bulkKTVDetailP(buy_id:String,shop_id:String) {
        handler(
            model.bulkKTVDetailM(buy_id,shop_id),
            {
                string: String?, t: KTVBulkDetailBean? ->
                view?.apply {
                    bulkKTVDetailV(t!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                it: RxHttpObserver<KTVBulkDetailBean> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    override fun bulkKTVUpdateP(map:HashMap<String,String>) {
        handler(
            model.bulkKTVUpdateM(map),
            {
                // The payload is typed String but not used; only the message is toasted and passed
                // to ktvAddGoodsV.
                string: String?, t: String? ->
                showToast(string)
                view?.apply {
                    ktvAddGoodsV(string!!)
                }
            },
            {
                t: String? ->
                showToast(t)
            },
            {
                // The observer type must match the String response type of bulkKTVUpdateM for
                // handler to accept this lambda.
                it: RxHttpObserver<String> ->
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

}
