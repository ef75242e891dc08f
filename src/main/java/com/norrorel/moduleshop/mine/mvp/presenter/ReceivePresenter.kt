/*
 * Reads and saves a receiving address through ReceiveModel for the ReceiveContract view. getData
 * forwards whatever entity arrives. setData flattens an address into a request map before sending
 * it. Both show a loading dialog while running and report errors as a view toast.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.ReceiveAddressEntity
import com.norrorel.moduleshop.mine.mvp.contract.ReceiveContract
import com.norrorel.moduleshop.mine.mvp.model.ReceiveModel

class ReceivePresenter : ReceiveContract.Presenter() {

    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<ReceiveAddressEntity?>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: ReceiveAddressEntity?) {
                // The entity is forwarded even when null, so getDataSuccess must accept a missing
                // address.
                view?.getDataSuccess(entity)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun setData(item: ReceiveAddressEntity) {
        // Only these four fields are sent, keyed by names matching their property names. Any other
        // field of item is left out of the request.
        val map = HashMap<String, Any>()
        map["receiver_name"] = item.receiver_name
        map["receiver_mobile"] = item.receiver_mobile
        map["receiver_address"] = item.receiver_address
        map["receiver_region"] = item.receiver_region

        model.setData(map).subscribe(object : RxHttpObserver<Any?>() {
            override fun onLoadingStart() {
                attachObserver(this)
                // This request uses the showLoadingDialog overload that takes its own message
                // text.
                view?.showLoadingDialog("正在提交...")
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun createModel(): ReceiveModel {
        return ReceiveModel()
    }
}
