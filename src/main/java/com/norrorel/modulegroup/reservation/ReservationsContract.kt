/*
 * Groups the MVP pieces for reservation settings around one shared Model type. The list screen
 * pairs a load view that receives List<AppointmentListEntity> with a presenter that only has to
 * implement appointmentList. The edit screen pairs EditReservationView, which gets one callback
 * per completed request, with a presenter that covers packages, details, delete and save. Both
 * presenters extend BaseRxMvpPresenter with the same Model, so ReservationSettingModel can back
 * either screen.
 */
package com.norrorel.modulegroup.reservation

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * 预约设置
 */
class ReservationsContract {
    /**
     * The loaded payload type is the list itself, matching the data inside Model.appointmentList's
     * response.
     */
    interface View : BaseMvpLoadView<List<AppointmentListEntity>>

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun appointmentList()
    }

    interface Model {
        fun appointmentList(): Observable<BaseResponseEntity<List<AppointmentListEntity>>>

        fun deleteAppointment(id: Int): Observable<BaseResponseEntity<Any>>

        fun appointmentDetails(id: Int): Observable<BaseResponseEntity<AppointmentListEntity>>

        fun optionalPackge(): Observable<BaseResponseEntity<List<OptionalPackageEntity>>>

        fun updateAppointment(
            id: Int,
            goods_ids: String,
            max_number_of_people: String,
            arrival_start_time: String,
            arrival_end_time: String,
            arrival_start_time1: String,
            arrival_end_time1: String,
            booking_location: String,
            select_location: String,
        ): Observable<BaseResponseEntity<Any>>

        fun addAppointment(
            goods_ids: String,
            max_number_of_people: String,
            arrival_start_time: String,
            arrival_end_time: String,
            arrival_start_time1: String,
            arrival_end_time1: String,
            booking_location: String,
            select_location: String,
        ): Observable<BaseResponseEntity<Any>>
    }

    /**
     * 编辑预约
     */
    interface EditReservationView : BaseMvpView {
        fun deleteAppointmentSuccess()
        /**
         * Both data-carrying callbacks accept null, so implementations must handle a null list or
         * a null detail entity.
         */
        fun getComboListSuccess(comboEntitys: List<OptionalPackageEntity>?)
        fun appointmentDetailsSuccess(data: AppointmentListEntity?)
        fun appointmentSuccess()
    }

    abstract class EditReservationPresenter : BaseRxMvpPresenter<Model, EditReservationView>() {
        abstract fun optionalPackge()
        abstract fun deleteAppointment(id: Int)
        abstract fun appointmentDetails(id: Int)
        /**
         * Takes the same fields as Model.addAppointment plus id, but puts id last while
         * Model.updateAppointment expects it first, so an implementation must reorder the
         * arguments when it calls the Model.
         */
        abstract fun appointment(
            goods_ids: String,
            max_number_of_people: String,
            arrival_start_time: String,
            arrival_end_time: String,
            arrival_start_time1: String,
            arrival_end_time1: String,
            booking_location: String,
            select_location: String,
            id: Int,
        )
    }
}
