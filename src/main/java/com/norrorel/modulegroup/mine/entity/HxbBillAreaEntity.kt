/*
 * Holds an area bill built from numbered sections s1 to s5. s1, s2, s4 and s5 each come with a
 * total string and title/total rows. s3 lists per-shop rows with two totals and no section total.
 * The records at the end use the same row type as the earnings list.
 */
package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class HxbBillAreaEntity {
    var s1_total: String? = null
    var s1: ArrayList<TotalBean> = arrayListOf()
    var s2_total: String? = null
    var s2: ArrayList<TotalBean> = arrayListOf()
    var s3: ArrayList<S3Bean> = arrayListOf()
    var s4_total: String? = null
    var s4: ArrayList<TotalBean> = arrayListOf()
    var s5_total: String? = null
    var s5: ArrayList<TotalBean> = arrayListOf()
    /**
     * Reuses EarningsListEntity.DataBean, so a record row reads the same as on the earnings
     * screen.
     */
    var data: ArrayList<EarningsListEntity.DataBean> = arrayListOf()

    class TotalBean {
        var title: String? = null
        var total: String? = null
    }

    /**
     * Per-shop row with two total strings, total and total2.
     */
    class S3Bean {
        var shop_title: String? = null
        var total: String? = null
        var total2: String? = null
    }
}
