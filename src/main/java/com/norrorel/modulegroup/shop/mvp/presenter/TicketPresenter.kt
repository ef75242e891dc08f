/*
 * Fetches the ticket list and applies status operations to single tickets through TicketModel,
 * with a loading dialog around each request. After a successful operation the list is requested
 * again, so the view sees the change only through a new getTicketListSuccess call.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.TicketEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketContract
import com.norrorel.modulegroup.shop.mvp.model.TicketModel

class TicketPresenter : TicketContract.Presenter() {

    override fun createModel(): TicketModel = TicketModel()

    /**
     * The list, possibly null, goes straight to getTicketListSuccess; on error only a toast is
     * shown and getTicketListSuccess is not called.
     */
    override fun getTicketList() {
        model
                .getTicketList()
                .subscribe(object : RxHttpObserver<List<TicketEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<TicketEntity>?) {
                        view?.getTicketListSuccess(entity)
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
     * goods_id, type and status are passed to the model unchanged. On success getTicketList starts
     * a second request, whose own onLoadingStart attaches a new observer and shows the loading
     * dialog again.
     */
    override fun oPeration(goods_id: String, type: Int, status: Int) {
        model.oPeration(goods_id, type, status).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("操作成功")
                getTicketList()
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
