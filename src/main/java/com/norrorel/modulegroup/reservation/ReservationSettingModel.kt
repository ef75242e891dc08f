/*
 * Implements the reservation Model by turning each call into a request on the ApiServicer
 * interface obtained from HttpManager.instance.createApi. Every method asks for the service again
 * on each call and forwards its arguments unchanged and in the same order. It then applies the
 * shared RxHelper.io_main() transformer before returning the Observable. Nothing here subscribes
 * to the Observable, caches results or inspects BaseResponseEntity. Callers, such as the
 * presenters typed on ReservationsContract.Model, subscribe and handle the response or error.
 */
package com.norrorel.modulegroup.reservation

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity

import io.reactivex.Observable

class ReservationSettingModel : ReservationsContract.Model {
    /**
     * Takes no paging or filter arguments, so the whole list comes back in one response.
     */
    override fun appointmentList(): Observable<BaseResponseEntity<List<AppointmentListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).appointmentList()
            .compose(RxHelper.io_main())
    }

    /**
     * The response body is typed as Any, so callers can rely only on the BaseResponseEntity
     * wrapper to tell the outcome.
     */
    override fun deleteAppointment(id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .deleteAppointment(id)
            .compose(RxHelper.io_main())
    }

    override fun appointmentDetails(id: Int): Observable<BaseResponseEntity<AppointmentListEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .appointmentDetails(id)
            .compose(RxHelper.io_main())
    }

    override fun optionalPackge(): Observable<BaseResponseEntity<List<OptionalPackageEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .optionalPackge()
            .compose(RxHelper.io_main())
    }

    /**
     * Arguments are forwarded to ApiServicer.updateAppointment by position, so the order of the
     * eight strings after id must match that interface; since they are all String, swapping two
     * still compiles. The parameter is named goods_id here but goods_ids in the Model interface,
     * which Kotlin accepts because overrides match by position.
     */
    override fun updateAppointment(
        id: Int,
        goods_id: String,
        max_number_of_people: String,
        arrival_start_time: String,
        arrival_end_time: String,
        arrival_start_time1: String,
        arrival_end_time1: String,
        booking_location: String,
        select_location: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateAppointment(
                id,
                goods_id,
                max_number_of_people,
                arrival_start_time,
                arrival_end_time,
                arrival_start_time1,
                arrival_end_time1,
                booking_location,
                select_location,
            )
            .compose(RxHelper.io_main())
    }

    /**
     * Carries the same request fields as updateAppointment minus id, forwarded by position to
     * ApiServicer.addAppointment.
     */
    override fun addAppointment(
        goods_ids: String,
        max_number_of_people: String,
        arrival_start_time: String,
        arrival_end_time: String,
        arrival_start_time1: String,
        arrival_end_time1: String,
        booking_location: String,
        select_location: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addAppointment(
                goods_ids,
                max_number_of_people,
                arrival_start_time,
                arrival_end_time,
                arrival_start_time1,
                arrival_end_time1,
                booking_location,
                select_location,
            )
            .compose(RxHelper.io_main())
    }

}
