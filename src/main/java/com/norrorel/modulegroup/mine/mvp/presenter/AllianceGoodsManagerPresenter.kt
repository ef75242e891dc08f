/*
 * Lists, deletes and changes the shelf state of alliance goods by subscribing an RxHttpObserver to
 * each model call and forwarding the outcome to the view. Every observer calls
 * attachObserver(this) when loading starts. The list query shows no progress and reports failures
 * through error(), while the three write operations show a loading dialog and report failures with
 * a toast. After a write, only delete and the shelve-all call notify the view of success; changing
 * selected goods shows just the server message.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodsManagerContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceGoodsManagerModel

class AllianceGoodsManagerPresenter : AllianceGoodsManagerContract.Presenter(){

    /**
     * 获取商品列表
     */
    override fun getGoodsList(page: Int, goods_name: String, marketable: String) {
        model.getGoodsList(page, goods_name, marketable).subscribe(object : RxHttpObserver<AllianceGoodsEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
            }

            // Left empty because onLoadingStart shows nothing that would need hiding.
            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: AllianceGoodsEntity?) {
                view?.getGoodsList(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.error(error!!)
            }
        })
    }

    /**
     * 删除商品
     */
    override fun delGoods(ids: String) {
        model.delGoods(ids).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delSuccess()
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * 上下架商品
     */
    override fun topBottomGoods(ids: String, state: Int) {
        model.topBottomGoods(ids, state).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                // Only the message is shown and the view gets no success callback, so the view is
                // not told to refresh its list here.
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * 全部上下架
     */
    override fun ontTbGoods(state: Int) {
        model.ontTbGoods(state).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.topBottomGoods()
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun createModel(): AllianceGoodsManagerContract.Model {
        return AllianceGoodsManagerModel()
    }

}
