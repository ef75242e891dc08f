/*
 * Connects the screen for adding and editing group buys to AddSpellModel. Each P method passes its
 * arguments unchanged to the matching M method of the model and hands the result to handler. Every
 * call gives handler the same four callbacks: success forwards the response to a view method,
 * error shows the message as a toast, one lambda registers its argument with attachObserver and
 * shows a loading dialog, and the last lambda dismisses that dialog. Results reach the view
 * through view?., so nothing is delivered when no view is attached.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.HomeSpellListDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeAddSpellContract
import com.melnenix.appmain.ui.home.mvp.model.AddSpellModel
import com.xx.baseutilslibrary.extensions.handler

/**
 * 添加拼团
 */
class AddSpellPersenter : HomeAddSpellContract.AddSpellPersenter() {

    /**
     * Supplies the AddSpellModel whose M methods every request below is built from.
     */
    override fun createModel(): HomeAddSpellContract.AddSpellModel = AddSpellModel()

    /**
     * On success, shows the server message as a toast, then passes the category list to
     * mallCategoryV.
     */
    override fun mallCategoryP(cate_id: String) {
        handler(model.mallCategoryM(cate_id),
                onSuccess = { msg: String?, data: ArrayList<TypeSettingBean>? -> showToast(msg);view?.mallCategoryV(data!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Forwards all sixteen fields to addSpellM in the same order, so the parameter order here must
     * match the model's.
     */
    override fun addSpellP(shop_id: String, title: String, cate_id: String, price: String, original_price: String, people_number: String, img_url: String, group_imgs: String,
                           dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String, purchase_data: String, dishes_data: String, type: String) {
        handler(model.addSpellM(shop_id, title, cate_id, price, original_price, people_number, img_url, group_imgs,
                dishes_imgs, start_time, end_time, available_date, use_time, purchase_data, dishes_data, type),
                onSuccess = { msg: String?, _ -> showToast(msg);view?.addSpellV(msg!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Unlike the other calls, success shows no toast and only passes the loaded detail to
     * spellDetailV.
     */
    override fun spellDetailP(buy_id: String, shop_id: String) {
        handler(model.spellDetailM(buy_id, shop_id),
                onSuccess = { _, data: HomeSpellListDetailBean? -> view?.spellDetailV(data!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Takes buy_id but no cate_id or type, and reports success through addSpellV, so the view
     * handles create and update results the same way.
     */
    override fun spellUpdateP(shop_id: String, buy_id: String, title: String, price: String, original_price: String, people_number: String, img_url: String, group_imgs: String,
                              dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String, purchase_data: String, dishes_data: String) {
        handler(model.spellUpdateM(shop_id, buy_id, title, price, original_price, people_number, img_url, group_imgs,
                dishes_imgs, start_time, end_time, available_date, use_time, purchase_data, dishes_data),
                onSuccess = { msg: String?, _ -> showToast(msg);view?.addSpellV(msg!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Shares the spellDel callback with spellDishesDelP, so the view cannot tell from the callback
     * which kind of item was deleted.
     */
    override fun spellRuleDelP(id: String) {
        handler(model.spellRuleDelM(id),
                onSuccess = { msg: String?, _ -> showToast(msg);view?.spellDel(msg!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }

    /**
     * Sends buy_id together with the dish id to the model.
     */
    override fun spellDishesDelP(id: String, buy_id: String) {
        handler(model.spellDishesDelM(id, buy_id),
                onSuccess = { msg: String?, _ -> showToast(msg);view?.spellDel(msg!!) },
                onError = { showToast(it) },
                { attachObserver(it);showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() }
        )
    }
}
