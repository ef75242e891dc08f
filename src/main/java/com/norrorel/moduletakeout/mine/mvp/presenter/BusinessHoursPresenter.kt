/*
 * Fetches and saves a store's business hours through BusinessHoursModel. Saving packs the schedule
 * into a string-keyed map, with the day and time lists serialized to JSON strings. On success it
 * broadcasts a new StoreSettingEntity on the RxBus before closing the screen. Fetching passes a
 * non-null entity to the view.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BusinessHoursContract
import com.norrorel.moduletakeout.mine.mvp.model.BusinessHoursModel

class BusinessHoursPresenter: BusinessHoursContract.Presenter() {
    override fun createModel(): BusinessHoursModel {
        return BusinessHoursModel()
    }

    override fun getBusinessTime() {
        model.getBusinessTime().subscribe(object : RxHttpObserver<BusinessHoursEntity>(){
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

            override fun onCompleted(msg: String?, entity: BusinessHoursEntity?) {

                // When the entity is null, nothing is passed to the view.
                if(null != entity){
                    view?.getDataSuccess(entity)
                }
            }

        })
    }

    override fun setBusinessTime(
        every_day: Int,
        day_array: ArrayList<Int>,
        time_array: ArrayList<BusinessHoursEntity.BusinessTime>
    ){

        // The model receives flat parameters. every_day stays an Int, while day_array and
        // time_array become JSON text; for example, days [1, 3] become the string "[1,3]".
        val map = HashMap<String, Any>()
        map.put("every_day", every_day)
        map.put("day_array", GsonUtils.toJson(day_array))
        map.put("time_array", GsonUtils.toJson(time_array))

        model.setBusinessTime(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
                // Notify the store settings screen to refresh
                val e = StoreSettingEntity()
                // Subscribers listening for StoreSettingEntity on the bus receive a newly
                // constructed instance. No fields are set on it, so the event's type alone signals
                // that the hours changed.
                Bus.send(e)
                view?.finishActivity()
            }

        })
    }
}
