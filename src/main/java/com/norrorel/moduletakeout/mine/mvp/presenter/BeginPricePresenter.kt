/*
 * Reads and writes the store's starting price through BeginPriceModel. The write path takes the
 * price text from the view, converts it to a Float and only then calls the model. The read path
 * forwards a non-null entity to the view. Both requests use the same observer pattern: a loading
 * dialog on start and finish, and the server's error text as a toast.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.BeginEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BeginPriceContract
import com.norrorel.moduletakeout.mine.mvp.model.BeginPriceModel

class BeginPricePresenter: BeginPriceContract.Presenter() {
    override fun createModel(): BeginPriceModel {
        return BeginPriceModel()
    }

    override fun setBeginPrice() {

        val price = view?.getPrice()

        var p: Float

        // Null or empty text is sent as a price of 0.0f rather than rejected. This includes a
        // detached view, where view?.getPrice() yields null.
        if(TextUtils.isEmpty(price)){

            p = 0.0f

        } else {

            // The text must be numeric. "12.5" gives 12.5f, while non-numeric text shows an error
            // and no request is sent.
            p = price!!.toFloatOrNull() ?: run {
                view?.showToast("请输入正确的价格")
                return
            }

        }

        model.setBeginPrice(p).subscribe(object : RxHttpObserver<Any>(){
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

            // Success ends the flow: a toast confirms the save and the view finishes its activity.
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
                view?.finishActivity()
            }

        })

    }

    override fun getBeginPrice() {
        model.getBeginPrice().subscribe(object : RxHttpObserver<BeginEntity>(){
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

            override fun onCompleted(msg: String?, entity: BeginEntity?) {

                // A null entity is ignored, and the view is left untouched.
                if(null != entity){
                    view?.getDataSuccess(entity)
                }

            }

        })
    }
}
