/*
 * Validates one store-setting field, chosen by the view's type, and submits it. updateShopSetting
 * reads the type and all three candidate values from the view, puts only the matching field plus
 * the type into a request map, and sends it through the model from createModel. On success it
 * posts a new SettingEntity on the Bus and closes the view's activity.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.norrorel.modulemain.mine.mvp.contract.UpdateStoreSettingContract
import com.norrorel.modulemain.mine.mvp.model.UpdateStoreSettingModel
import java.util.HashMap

class UpdateStoreSettingPresenter : UpdateStoreSettingContract.Presenter() {

    override fun updateShopSetting() {
        //类型：1店铺名称，2店铺公告，3联系电话
        val type = view?.getType()
        val titleNama = view?.getTitleNama()
        val notice = view?.getNotice()
        val phone = view?.getPhone()
        var resultData = HashMap<String, Any>()
        // Type 1 needs the shop title, 2 the notice and 3 the phone; an empty value shows a toast
        // and returns before any request. For example, type 2 with notice "Sale" yields
        // {shop_notice=Sale, type=2}.
        when (type) {
            1 -> if (TextUtils.isEmpty(titleNama)) {
                ToastUtils.showShort("请输入店铺名称")
                return
            } else {
                // TextUtils.isEmpty is true for null, so reaching this else means the value is
                // non-null and the !! cannot throw.
                resultData["shop_title"] = titleNama!!
            }
            2 -> if (TextUtils.isEmpty(notice)) {
                ToastUtils.showShort("请输入店铺公告")
                return
            } else {
                resultData["shop_notice"] = notice!!
            }
            3 -> if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入电话号码")
                return
            } else {
                resultData["contact_information"] = phone!!
            }
        }
        resultData["type"] = type!!
        model.updateShopSetting(resultData).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("资料更新成功")
                val settingEntity = SettingEntity()
                // The posted entity is freshly constructed, not built from the response.
                Bus.send(settingEntity)
                view?.finishActivity()
            }


            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog("正在提交...")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun createModel(): UpdateStoreSettingModel {
        return UpdateStoreSettingModel()
    }
}
