/*
 * Reads and saves a packing price through PackingFeeModel. setPackingPrice turns the view's price
 * text into a Float and rejects non-numeric text before any request. It then sends the value and,
 * on success, shows a toast and closes the activity. getPackingPrice passes a non-null
 * PackingFeeEntity to getDataSuccess. Each request's observer shows a loading dialog at start,
 * hides it at finish and shows the error text as a toast on failure.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.PackingFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.PackingFeeContract
import com.norrorel.moduletakeout.mine.mvp.model.PackingFeeModel

class PackingFeePresenter : PackingFeeContract.Presenter() {


    override fun setPackingPrice() {
        // Null or empty price text counts as 0, so clearing the field sends 0f. For example, "2.5"
        // sends 2.5f. Text that is not a number shows a toast and no request is made.
        val price = view?.getPrice()
        var num = 0f
        if (!TextUtils.isEmpty(price)) {
            // run is inline, so the return inside it exits setPackingPrice itself, and the
            // invalid-price toast is the only effect. A null view gives a null price, which takes
            // the 0f path and still sends a request.
            num = price!!.toFloatOrNull() ?: run {
                view?.showToast("请输入正确的价格")
                return
            }
        }
        // No range check is applied, so the text "-1" is sent as -1f.
        model!!.setPackingPrice(num)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("设置成功")
                        view?.finishActivity()
                    }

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
                })

    }

    override fun getPackingPrice() {
        model!!.getPackingPrice()
                .subscribe(object : RxHttpObserver<PackingFeeEntity>() {
                    override fun onCompleted(msg: String?, entity: PackingFeeEntity?) {
                        if (entity != null) {
                            view?.getDataSuccess(entity)
                        }
                    }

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
                })
    }

    override fun createModel(): PackingFeeModel {
        return PackingFeeModel()
    }

}
