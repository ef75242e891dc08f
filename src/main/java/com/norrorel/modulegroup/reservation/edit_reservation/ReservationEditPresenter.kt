/*
 * Runs the reservation-setting requests for the edit screen: create or update, detail load,
 * delete, and the list of selectable packages. Each method subscribes an RxHttpObserver to the
 * matching call on model; createModel returns a ReservationSettingModel. When loading starts, the
 * observer passes itself to attachObserver and shows the loading dialog, which is dismissed when
 * loading finishes. On error, the observer toasts the message and dismisses the dialog. Results go
 * to the view's matching callback through null-safe calls, so nothing is delivered while view is
 * null.
 */
package com.norrorel.modulegroup.reservation.edit_reservation

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.reservation.ReservationSettingModel
import com.norrorel.modulegroup.reservation.ReservationsContract
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity

class ReservationEditPresenter : ReservationsContract.EditReservationPresenter() {
    /**
     * The fields are forwarded unchanged as strings. This method does no validation or formatting
     * of them.
     */
    override fun appointment(
        goods_ids: String,
        max_number_of_people: String,
        arrival_start_time: String,
        arrival_end_time: String,
        arrival_start_time1: String,
        arrival_end_time1: String,
        booking_location: String,
        select_location: String,
        id: Int

    ) {

        // id is the switch between create and update. For example, -1 creates a record through
        // addAppointment, while 12 calls updateAppointment(12, …) with the same eight fields.
        if (id == -1) {
            model.addAppointment(
                goods_ids,
                max_number_of_people,
                arrival_start_time,
                arrival_end_time,
                arrival_start_time1,
                arrival_end_time1,
                booking_location,
                select_location
            ).subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    // Create and update both end in appointmentSuccess, so the view receives the
                    // same callback for either outcome.
                    view?.appointmentSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    // The dialog is dismissed both here and in onLoadingFinish.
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
        } else {
            // The id is passed first here and is the only argument the add branch lacks.
            model.updateAppointment(
                id,
                goods_ids,
                max_number_of_people,
                arrival_start_time,
                arrival_end_time,
                arrival_start_time1,
                arrival_end_time1,
                booking_location,
                select_location
            ).subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.appointmentSuccess()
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

    /**
     * Loads one record by id. The entity, which may be null, is handed straight to
     * appointmentDetailsSuccess.
     */
    override fun appointmentDetails(id: Int) {
        model.appointmentDetails(id).subscribe(object : RxHttpObserver<AppointmentListEntity>() {
            override fun onCompleted(msg: String?, entity: AppointmentListEntity?) {
                view?.appointmentDetailsSuccess(entity)
            }

            // A failed detail load shows the error as a toast and closes the dialog, like the
            // other requests.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                view?.showLoadingDialog()
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Deletes by id. Only completion is reported; the response body is ignored.
     */
    override fun deleteAppointment(id: Int) {
        model.deleteAppointment(id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.deleteAppointmentSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                view?.showLoadingDialog()
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Requests the selectable packages. Whatever list arrives, null included, is passed unchanged
     * to getComboListSuccess.
     */
    override fun optionalPackge() {
        model.optionalPackge().subscribe(object : RxHttpObserver<List<OptionalPackageEntity>>() {
            override fun onCompleted(msg: String?, entity: List<OptionalPackageEntity>?) {
                view?.getComboListSuccess(entity)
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
     * This supplies the model that every request above runs through.
     */
    override fun createModel(): ReservationsContract.Model {
        return ReservationSettingModel()
    }
}
