/*
 * Holds one appointment record as a mutable data class, so value equality and copy() cover every
 * field.
 */
package com.norrorel.modulegroup.reservation.entitiy

/**
 * Every property is nullable, so readers must handle absent values; start_time and end_time are
 * Int while the arrival times are String.
 */
data class AppointmentListEntity(
    var arrival_end_time: String?,
    var arrival_end_time1: String?,
    var arrival_start_time: String?,
    var arrival_start_time1: String?,
    var booking_location: String?,
    var create_time: String?,
    var end_time: Int?,
    var goods_id: String?,
    var goods_title: String?,
    var id: Int?,
    var max_number_of_people: Int?,
    var select_location: String?,
    var shop_id: Int?,
    var start_time: Int?,
    var update_time: String?
)
