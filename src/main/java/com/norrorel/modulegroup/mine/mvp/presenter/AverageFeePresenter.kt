/*
 * Reads and saves an average cost for a given cost_type, showing a loading dialog around each
 * request and toasting any error. A successful read passes the entity to getDataSuccess even when
 * it is null. A successful save shows a fixed toast through ToastUtils and closes the screen with
 * finishActivity.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AverageFeeEntity
import com.norrorel.modulegroup.mine.mvp.contract.AverageFeeContract
import com.norrorel.modulegroup.mine.mvp.model.AverageFeeModel

class AverageFeePresenter : AverageFeeContract.Presenter() {
    /**
     * The return type is inferred as AverageFeeModel, which has to satisfy the Model type of the
     * contract because this overrides createModel.
     */
    override fun createModel() = AverageFeeModel()

    override fun getAveragePrice(cost_type: Int) {
        model.getAveragePrice(cost_type).subscribe(object : RxHttpObserver<AverageFeeEntity>() {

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

            // There is no !! here, so a null entity reaches getDataSuccess and the view has to
            // handle it.
            override fun onCompleted(msg: String?, entity: AverageFeeEntity?) {
                view?.getDataSuccess(entity)
            }
        })
    }

    override fun setAveragePrice(cost_price: Float, cost_type: Int) {
        model.setAveragePrice(cost_price,cost_type).subscribe(object : RxHttpObserver<Any>() {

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
                // The server msg is ignored. ToastUtils shows the fixed text directly and does not
                // go through view.
                ToastUtils.showShort("设置成功")
                view?.finishActivity()
            }
        })
    }
}
