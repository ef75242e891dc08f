/*
 * Holds an earnings page: a grand total, an overall breakdown, a month breakdown and the rebate
 * records. Each breakdown is a total with title/amount rows. HxbBillAreaEntity reuses DataBean as
 * its record type.
 */
package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class EarningsListEntity {
    var total_amount: String? = null
    /**
     * Overall and month breakdowns are separate classes with the same fields, title and amount.
     */
    var total_data: TotalDataBean = TotalDataBean()
    var total_month_data: TotalMonthDataBean = TotalMonthDataBean()
    var data: ArrayList<DataBean> = arrayListOf()

    class TotalDataBean {
        var total: String? = null
        var list: ArrayList<ListBean> = arrayListOf()

        class ListBean {
            var title: String? = null
            var amount: String? = null
        }
    }

    class TotalMonthDataBean {
        var total: String? = null
        var list: ArrayList<ListBeanX> = arrayListOf()

        class ListBeanX {
            var title: String? = null
            var amount: String? = null
        }
    }

    /**
     * One rebate record, with its status text and the alliance member it came from, named and
     * identified by invite code.
     */
    class DataBean {
        var create_time: String? = null
        var rebate: String? = null
        var status_text: String? = null
        var handle_status_title: String? = null
        var source_alliance_name: String? = null
        var source_alliance_invite_code: String? = null
    }
}
