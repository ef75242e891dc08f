/*
 * Fetches the appointment list from ReservationSettingModel and forwards it to the view: success
 * goes to setData, failure goes to showError with the message wrapped in a Throwable.
 */
package com.norrorel.modulegroup.reservation.reservation_list

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.reservation.ReservationSettingModel
import com.norrorel.modulegroup.reservation.ReservationsContract
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity

class ReservationSettingPresenter : ReservationsContract.Presenter() {
    override fun appointmentList() {
        model.appointmentList().subscribe(object :RxHttpObserver<List<AppointmentListEntity>>(){
            override fun onLoadingFinish() {

            }

            override fun onLoadingStart() {
               attachObserver(this)
            }

            override fun onCompleted(msg: String?, entity: List<AppointmentListEntity>?) {
                // view may be null when the response arrives, and then the result is dropped.
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showError( Throwable(error),true)
            }

        })
    }

    override fun createModel(): ReservationsContract.Model {
        return ReservationSettingModel()
    }

}
