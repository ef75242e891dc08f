/*
 * Drives an order list screen: each method calls the same-named method on the model from
 * createModel, subscribes an RxHttpObserver and routes its callbacks to the nullable view. The two
 * fetch methods pass data straight to the view without a loading dialog. postCargo, startCargo and
 * refund wrap the request in showLoadingDialog and dismissLoadingDialog, and on success they toast
 * the server message and call refreshData so the list reloads. In every request, onLoadingStart
 * first passes the observer to attachObserver.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.entity.ExpressEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderListContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceOrderListModel

import java.util.HashMap

class AllianceOrderListPresenter : AllianceOrderListContract.Presenter() {

    override fun createModel(): AllianceOrderListContract.Model = AllianceOrderListModel()

    /**
     * Fetches one page filtered by order number, status and creation time. The result goes to
     * view.getData, and entity must be non-null on success or the !! throws.
     */
    override fun getData(page: Int, order_bn: String, order_status: String, create_time: String) {
        model.getData(page, order_bn, order_status, create_time)
            .subscribe(object : RxHttpObserver<AllianceOrderListEntity>() {
                override fun onCompleted(msg: String?, entity: AllianceOrderListEntity?) {
                    view?.getData(entity!!)
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                }

                override fun onLoadingStart() {
                    // Only the registration happens here, so the list fetch shows no loading
                    // indicator.
                    attachObserver(this)
                }

            })
    }

    /**
     * Loads the list of ExpressEntity items and hands it to view.getExpressData, with the same
     * non-null rule and the same error path as getData.
     */
    override fun getExpressData() {
        model.getExpressData()
            .subscribe(object : RxHttpObserver<List<ExpressEntity>>() {
                override fun onCompleted(msg: String?, entity: List<ExpressEntity>?) {
                    view?.getExpressData(entity!!)
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

            })
    }

    /**
     * Posts one order id. On success the server's msg is toasted and refreshData reloads the list
     * so it shows the change.
     */
    override fun postCargo(id: Int) {
        model.postCargo(id)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                    view?.refreshData()
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

            })
    }

    /**
     * Follows the same flow as postCargo, but the caller builds the request parameters as a raw
     * string map that is passed through unchanged.
     */
    override fun startCargo(map: HashMap<String, String>) {
        model.startCargo(map)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                    view?.refreshData()
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

            })
    }

    /**
     * Sends an audit decision with a memo for one order. Unlike the other actions, a failure is
     * shown as a toast instead of through view.error, so a null error does not hit a !! here.
     */
    override fun refund(id: Int, audit_status: Int, memo: String) {
        model.refund(id, audit_status, memo)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                    view?.refreshData()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

            })
    }

}
