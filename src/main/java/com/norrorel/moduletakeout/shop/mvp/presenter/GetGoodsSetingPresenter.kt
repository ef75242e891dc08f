/*
 * Reads and writes a shop's goods service settings: getData loads a GetGoodsSetingEntity for the
 * view, and setData sends the edited entity back as a map of fields. Both calls register their
 * observer through attachObserver, show a loading dialog while the request runs, dismiss it when
 * loading finishes, and toast any error.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GetGoodsSetingEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GetGoodsSetingContract
import com.norrorel.moduletakeout.shop.mvp.model.GetGoodsSetingModel

class GetGoodsSetingPresenter : GetGoodsSetingContract.Presenter() {

    //获取数据
    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<GetGoodsSetingEntity>() {
            override fun onCompleted(msg: String?, entity: GetGoodsSetingEntity?) {
                // entity is passed on even when null, so getDataSuccess receives null when the
                // reply carries no data.
                view?.getDataSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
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

    //设置服务数据
    override fun setData(item: GetGoodsSetingEntity) {
        // Only three fields are sent; prepare_meals_time is added just when non-null, so a null
        // value leaves the key out instead of sending null, while activity_service and
        // shop_service are always present.
        val hashMap = hashMapOf<String, Any>()
        hashMap["activity_service"] = item.activity_service
        item.prepare_meals_time?.let {
            hashMap["prepare_meals_time"] = it
        }

        hashMap["shop_service"] = item.shop_service

        model.setData(hashMap).subscribe(object : RxHttpObserver<Any>() {
            // Success only shows a fixed toast; no view callback runs after saving.
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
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

    override fun createModel(): GetGoodsSetingModel {
        return GetGoodsSetingModel()
    }
}
