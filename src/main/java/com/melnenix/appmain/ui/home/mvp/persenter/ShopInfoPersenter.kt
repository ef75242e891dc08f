/*
 * Forwards each request from the shop-info screen to a model and routes the outcome back to the
 * view. Every method follows the same path: call the matching model method, then chain `handler`
 * with four lambdas. The first lambda gets the success message and data and hands them to a view
 * callback. The second shows the failure text as a toast. The third passes its argument to
 * `attachObserver` and opens the loading dialog. The fourth dismisses that dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopInfoContract
import com.melnenix.appmain.ui.home.mvp.model.ShopInfoModel
import com.xx.baseutilslibrary.extensions.handler

class ShopInfoPersenter : HomeShopInfoContract.ShopInfoPersenter() {

    /**
     * Supplies the model that every method below calls through `model`; each call here returns a
     * fresh `ShopInfoModel`.
     */
    override fun createModel(): HomeShopInfoContract.ShopInfoModel {
        return ShopInfoModel()
    }

    /**
     * Arguments are forwarded in the same order, with `page` first. The result goes to
     * `shopInfoListV`, the same view callback used by `takeoutListP`, `shopSpellListP` and
     * `business_hotel_listP`.
     */
    override fun shopInfoListP(page: String, shop_id: String, is_shelves: String) {
        model.shopInfoListM(page, shop_id, is_shelves).handler(
                { _, data -> view?.shopInfoListV(data!!) },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Runs the same flow as `shopInfoListP`, but through `takeoutListM`. The view cannot tell from
     * the callback which of the two lists answered.
     */
    override fun takeoutListP(page: String, shop_id: String, shelves: String) {
        model.takeoutListM(page, shop_id, shelves).handler(
                { _, data -> view?.shopInfoListV(data!!) },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * The parameter order differs from the other list methods: `shop_id` comes first and `page`
     * last. Callers must match this order.
     */
    override fun shopSpellListP(shop_id: String, is_booking: String, page: String) {
        model.shopSpellListM(shop_id, is_booking, page).handler(
                { _, data -> view?.shopInfoListV(data!!) },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * On success it toasts the server message and then passes the returned data to
     * `shopInfoSpellGroupV`. The data is ignored only in the action calls below.
     */
    override fun shopInfoSpellGroupP(shop_id: String, goods_id: String) {
        model.shopInfoSpellGroupM(shop_id, goods_id).handler(
                { msg, data -> run { showToast(msg); view?.shopInfoSpellGroupV(data!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Unlike the other action calls, it shows no success toast. It sends only the message to
     * `shopUploadShelveV`, and the returned data is discarded.
     */
    override fun shopSpellRackingP(buy_id: String, type: String) {
        model.shopSpellRackingM(buy_id, type).handler(
                { msg, _ -> view?.shopUploadShelveV(msg!!) },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * On success it toasts the message and passes the same message to `shopSpellRackingV`. The
     * following map-based actions all share this success path.
     */
    override fun shopSpellDelP(buy_id: String) {
        model.shopSpellDelM(buy_id).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * The request parameters travel as a string map that is handed to the model unchanged.
     */
    override fun busness_product_shelve(map: HashMap<String, String>) {
        model.busness_product_shelve(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    override fun busness_product_del(map: HashMap<String, String>) {
        model.busness_product_del(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Runs the same flow as `busness_product_shelve`, but through the takeout model call.
     */
    override fun business_takeout_shelve(map: HashMap<String, String>) {
        model.business_takeout_shelve(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    override fun business_takeout_del(map: HashMap<String, String>) {
        model.business_takeout_del(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Sends the map-based hotel list request. Its data goes to `shopInfoListV`, like the other
     * list loads.
     */
    override fun business_hotel_listP(map: HashMap<String, String>) {
        model.business_hotel_listM(map).handler(
                { _, data -> view?.shopInfoListV(data!!) },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * On success it toasts the message and reports it through `shopSpellRackingV`.
     */
    override fun business_hotel_shelveP(map: HashMap<String, String>) {
        model.business_hotel_shelveM(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Runs the same flow as `business_hotel_shelveP`, but through `business_hotel_delM`.
     */
    override fun business_hotel_delP(map: HashMap<String, String>) {
        model.business_hotel_delM(map).handler(
                { msg, _ -> run { showToast(msg); view?.shopSpellRackingV(msg!!) } },
                { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }


}
