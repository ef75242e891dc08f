/*
 * Turns a ticket form into request parameters and sends add, update or delete calls through
 * TicketEditModel, reporting progress and results to the view. Each call subscribes an
 * RxHttpObserver that hands itself to attachObserver when loading starts and shows a loading
 * dialog, then hides the dialog when loading finishes or on error. On success a short toast is
 * shown, a string event is posted on Bus so other screens can react, and the view's activity is
 * finished. view may be null, and then every view call is skipped.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.TicketEdit
import com.norrorel.modulegroup.shop.mvp.contract.TicketEditContract
import com.norrorel.modulegroup.shop.mvp.model.TicketEditModel

import java.util.HashMap

class TicketEditPresenter : TicketEditContract.Presenter() {

    override fun createModel(): TicketEditModel = TicketEditModel()

    /**
     * Map keys are sent as the request's field names, so they must match what the server expects;
     * goods_id is not sent here, unlike update.
     */
    override fun add(edit: TicketEdit) {
        val map = HashMap<String, Any>()
        map["promo_ratio"] = edit.promo_ratio//优惠比例
        map["goods_subtitle"] = edit.goods_subtitle//标题
        map["market_price"] = edit.market_price//原价
        map["sale_price"] = edit.sale_price//售价
        map["pink_price"] = edit.pink_price//拼团价
        map["pink_status"] = edit.pink_status
        map["stock_amount"] = edit.stock_amount//库存
        map["limit_amount"] = edit.limit_amount//限量
        map["start_time"] = edit.start_time//活动开始时间
        map["end_time"] = edit.end_time//活动结束时间
        map["unavailable_time"] = edit.unavailable_time//不可用时间
        map["available_time"] = edit.available_time//可用时间
        map["booking"] = edit.booking//预约
        map["once_limit"] = edit.once_limit//每次限量
        map["use_scope"] = edit.use_scope//使用范围
        map["desc"] = edit.desc//描述

        // On success, "ticket_refresh" is posted on Bus before finishActivity is called; onError
        // hides the dialog itself, so it closes whether or not onLoadingFinish also runs.
        model.add(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("添加成功")
                Bus.send("ticket_refresh")
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            // attachObserver(this) passes this subscription to the presenter base class as loading
            // begins, before the dialog shows.
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Sends the same fields as add plus goods_id, which selects the ticket to change; keep both
     * maps in step when adding or renaming a field.
     */
    override fun update(edit: TicketEdit) {
        val map = HashMap<String, Any>()
        map["promo_ratio"] = edit.promo_ratio//优惠比例
        map["goods_subtitle"] = edit.goods_subtitle//标题
        map["goods_id"] = edit.goods_id//商品id

        map["market_price"] = edit.market_price//原价
        map["sale_price"] = edit.sale_price//售价

        map["pink_price"] = edit.pink_price//拼团价
        map["pink_status"] = edit.pink_status
        map["stock_amount"] = edit.stock_amount//库存
        map["limit_amount"] = edit.limit_amount//限量
        map["start_time"] = edit.start_time//活动开始时间
        map["end_time"] = edit.end_time//活动结束时间
        map["unavailable_time"] = edit.unavailable_time//不可用时间
        map["available_time"] = edit.available_time//可用时间
        map["booking"] = edit.booking//预约
        map["once_limit"] = edit.once_limit//每次限量
        map["use_scope"] = edit.use_scope//使用范围
        map["desc"] = edit.desc//描述
        model.update(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("编辑成功")
                Bus.send("ticket_refresh")
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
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

    /**
     * Only goods_id is sent, and success posts "ticket_delete" rather than "ticket_refresh", so
     * only listeners for that event react before the activity finishes.
     */
    override fun delete(goods_id: String) {
        model.delete(goods_id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("删除成功")
                Bus.send("ticket_delete")
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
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
