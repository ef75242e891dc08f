/*
 * Loads and saves an average-fee setting for a given cost type through AverageFeeModel and reports
 * progress and results to the contract's view. Each call subscribes an RxHttpObserver whose
 * callbacks show a loading dialog when the request starts and dismiss it when it finishes. Errors
 * become a toast with the server's message. A successful read hands the entity to the view, while
 * a successful write shows a success toast and closes the screen.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.AverageFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.AverageFeeContract
import com.norrorel.moduletakeout.mine.mvp.model.AverageFeeModel

class AverageFeePresenter: AverageFeeContract.Presenter() {

    override fun createModel(): AverageFeeModel {
        return AverageFeeModel()
    }

    /**
     * The cost type goes straight to the model. The entity given to getDataSuccess is nullable and
     * is not checked here, unlike in the other presenters.
     */
    override fun getAveragePrice(cost_type: Int) {
        model.getAveragePrice(cost_type).subscribe(object : RxHttpObserver<AverageFeeEntity>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: AverageFeeEntity?) {
                view?.getDataSuccess(entity)
            }

        })
    }

    override fun setAveragePrice(cost_price: Float, cost_type: Int) {
        model.setAveragePrice(cost_price, cost_type).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
                view?.finishActivity()
            }

        })
    }
}
