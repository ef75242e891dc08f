/*
 * Adds, edits and loads alliance goods by subscribing an RxHttpObserver to the matching model call
 * and relaying its callbacks to the view. Every subscription calls attachObserver(this) in
 * onLoadingStart before showing any progress. Add and edit send a HashMap of request fields and
 * show a loading dialog. On success they call the view's success callback and then toast the
 * server message; on failure they only toast. Loading details by id instead uses the view's
 * loading(), complete() and error() calls.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodAddContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceGoodAddModel

class AllianceGoodAddPresenter : AllianceGoodAddContract.Presenter(){

    /**
     * 添加商品
     */
    override fun addGoods(map: HashMap<String, Any>) {
        model.addGoods(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                // The view is told of success before the server message is toasted, and the
                // returned entity is not used.
                view?.addGoodsSuccess()
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * 编辑商品
     */
    override fun editGoods(map: HashMap<String, Any>) {
        model.editGoods(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.editGoodsSuccess()
                view?.showToast(msg!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * 获取商品详情
     */
    override fun getGoodsDetails(id: Int) {
        model.getGoodsDetails(id).subscribe(object : RxHttpObserver<AllianceGoodsDetailsEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.loading()
            }

            override fun onLoadingFinish() {
                view?.complete()
            }

            override fun onCompleted(msg: String?, entity: AllianceGoodsDetailsEntity?) {
                view?.getGoodsDetails(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                // Unlike add and edit, a failed detail load goes to error() rather than to a
                // toast, and the error code is dropped.
                view?.error(error!!)
            }
        })
    }

    override fun createModel(): AllianceGoodAddContract.Model {
        return AllianceGoodAddModel()
    }

}
