/*
 * Lets the user pick days for an advert slot of the kind given by the "type" extra, prices them,
 * and then either submits them (type 1) or hands them to an info-apply screen (type 4). On start
 * the presenter is asked to load data, and setData fills the rules text and gives the calendar
 * only the not-yet-full days 7 to 30 days ahead. Tapping next reads the calendar's selected list,
 * prices it against the package tiers and stores the total in mTotalPrice. onSubmitAdvertSuccess
 * later passes that total on to payment, so mData must be set before next is tapped.
 */
package com.norrorel.moduletakeout.shop.advert

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.en.libcommon.dialog.AppointmentDialog
import com.en.libcommon.widget.calendar.AppointmentCalendar
import com.en.libcommon.widget.calendar.AppointmentConfigEntity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.activity.AdvertPaymentActivity
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertBuyRecordActivity
import com.norrorel.moduletakeout.shop.advert.activity.TakeOutAdvertInfoApplyActivity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutHomeAdvertEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutHomeAdvertContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutHomeAdvertPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 *    desc   : 首页广告
 */
class TakeOutHomeAdvertActivity : BaseMvpLoadActivity<LinearLayout, TakeOutHomeAdvertEntity, TakeOutHomeAdvertContract.Model, TakeOutHomeAdvertContract.View, TakeOutHomeAdvertPresenter>(),
        TakeOutHomeAdvertContract.View {

    companion object {
        /**
         * The int is read back through mType, and only 1 and 4 change the layout or act after
         * pricing.
         */
        fun starter(context: Context, type: Int) {
            context.startActivity(Intent(context, TakeOutHomeAdvertActivity::class.java).putExtra("type", type))
        }
    }

    /**
     * Stays null until setData runs, and the next button dereferences it with !!.
     */
    private var mData: TakeOutHomeAdvertEntity? = null
    /**
     * Rewritten on every next tap, then read when the submit succeeds.
     */
    private var mTotalPrice = ""//请求入参price

    override fun createPresenter(): TakeOutHomeAdvertPresenter = TakeOutHomeAdvertPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_takeout_home_advert

    /**
     * Sorts the returned list in place, joins it with "、" and cuts the trailing separator, so
     * dates A and B show as "A、B". An empty selection clears and hides the text.
     */
    private val mAppointmentDialog: AppointmentDialog by lazy {
        AppointmentDialog(this) { selectDate ->
            if (selectDate.isNotEmpty()) {
                val sbDate = StringBuilder()
                selectDate.sort()
                for (date in selectDate) {
                    sbDate.append(date).append("、")
                }
                findViewById<TextView>(R.id.tv_selected_date).text = sbDate.toString().substring(0, sbDate.toString().length - 1)
                findViewById<TextView>(R.id.tv_selected_date).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_selected_date).text = ""
                findViewById<TextView>(R.id.tv_selected_date).visibility = View.GONE
            }
        }
    }

    /**
     * Owned by the dialog, so any access here creates the dialog first.
     */
    val mCalendarView: AppointmentCalendar by lazy {
        mAppointmentDialog.calendarView
    }

    /**
     * Builds the calendar's day keys, and booked days can only be removed if advert_day strings
     * use this same form.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
    /**
     * Only the arrow callbacks act, paging the calendar one month back or forward.
     */
    private val calendarListener: AppointmentCalendar.onClickListener by lazy {
        object : AppointmentCalendar.onClickListener {
            override fun onTitleClick(monthStr: String?, month: Date?) {
            }

            override fun onDayClick(day: Int, dayStr: String?) {
            }

            override fun onWeekClick(weekIndex: Int, weekStr: String?) {
            }

            override fun onLeftRowClick() {
                mCalendarView.monthChange(-1)
            }

            override fun onRightRowClick() {
                mCalendarView.monthChange(1)
            }
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this,false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is made transparent and this view, sized to its height, paints the
        // background behind it.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }
        findViewById<TextView>(R.id.tv_right).also {
            it.text = "查看记录"
            it.visibility = View.VISIBLE
        }
        // Type 1 submits directly, so the second step image and label are hidden. Type 4 continues
        // to another screen.
        when (mType) {
            1 -> {
                findViewById<TextView>(R.id.tv_tab_title).text = "推荐专区"
                findViewById<TextView>(R.id.tv_next).text = "提交"
                findViewById<ImageView>(R.id.iv_img2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_2).visibility = View.INVISIBLE
            }
            4 -> {
                findViewById<TextView>(R.id.tv_tab_title).text = "首页广告"
                findViewById<TextView>(R.id.tv_next).text = "下一步"
                findViewById<ImageView>(R.id.iv_img2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    /**
     * Re-read from the intent on each access, and it is -1 if the extra is missing.
     */
    private val mType: Int
        get() {
            return intent.getIntExtra("type", -1)
        }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            TakeOutAdvertBuyRecordActivity.starter(mContext, mType.toString())
        }
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            if (mCalendarView.selectDateList.isEmpty()) {
                showToast("请选择日期")
                return@setOnClickListener
            }
            var dayPrice = 0.0
            var selectDays = mCalendarView.selectDateList.size
            // Ends as the last tier in list order whose day count is at most the selected count.
            // With tiers of 3 and 7 days and 5 days selected, it is 0.
            var priceTagIndex = -1
            for (index in mData!!.limit.package_price.indices) {
                if (selectDays >= mData!!.limit.package_price[index].day.toInt()) {
                    priceTagIndex = index
                }
            }
            if (priceTagIndex != -1) {
                // Days beyond the tier are billed at daily_price. For example, a 3 day tier at 300
                // with a daily price of 350 and 5 days selected gives 3×300 + 2×350 = 1600.
                if (selectDays > mData!!.limit.package_price[priceTagIndex].day.toInt()) {
                    val differenceDay = selectDays - mData!!.limit.package_price[priceTagIndex].day.toInt()
                    val packagePrice = BigDecimal(mData!!.limit.package_price[priceTagIndex].price.toDouble() * mData!!.limit.package_price[priceTagIndex].day.toInt()).setScale(2,RoundingMode.HALF_UP).toDouble()//3天*300=900
                    val dailyPrice = BigDecimal(mData!!.limit.daily_price.toDouble() * differenceDay).setScale(2,RoundingMode.HALF_UP).toDouble()//1天*自定义价格=自定义
                    dayPrice = BigDecimal(packagePrice + dailyPrice).setScale(2,RoundingMode.HALF_UP).toDouble()//实收费用总价
                } else {
                    // The selected count equals the tier's day count exactly, so only the package
                    // is charged.
                    dayPrice = BigDecimal(mData!!.limit.package_price[priceTagIndex].price.toDouble() * mData!!.limit.package_price[priceTagIndex].day.toInt()).setScale(2,RoundingMode.HALF_UP).toDouble()//3天*300=900
                }
            } else {
                // No tier is reached, so every day is billed at daily_price, and 2 days at 350
                // give 700.
                dayPrice = BigDecimal(mData!!.limit.daily_price.toDouble() * selectDays).setScale(2,RoundingMode.HALF_UP).toDouble()
            }
            // Stored as Double.toString, so 1600 becomes "1600.0".
            mTotalPrice=dayPrice.toString()
            when (mType) {
                1 -> {
                    val paramsMap = HashMap<String, String>()
                    val paramTime = StringBuffer()

                    // Reformats each yyyy-MM-dd date as yyyyMMdd, and the joined list has its
                    // trailing comma cut off below.
                    for (dateItem in mCalendarView.selectDateList) {
                        paramTime.append(TimeUtils.millis2String(TimeUtils.string2Millis(dateItem, SimpleDateFormat("yyyy-MM-dd")), SimpleDateFormat("yyyyMMdd"))).append(",")
                    }
                    paramsMap.also {
                        it["time"] = paramTime.toString().substring(0, paramTime.toString().length - 1)
                        it["module"] = 1.toString()
                    }
                    presenter.submitAdvert(paramsMap)
                }
                4 -> {
                    // The list is copied for the next screen, and nothing is submitted here.
                    TakeOutAdvertInfoApplyActivity.starter(mContext, false, ArrayList(mCalendarView.selectDateList), dayPrice.toString(),null  )
                }
            }


        }

        findViewById<TextView>(R.id.tv_select_time).setOnClickListener {
            mAppointmentDialog.show()
        }
        // Registered on the dialog's calendar, which the lazy mCalendarView creates on first use.
        mCalendarView.setOnClickListener(calendarListener)


    }

    override fun loadData(refresh: Boolean) {
        // The presenter receives the type as a string.
        presenter.loadData(refresh, mType.toString())
    }

    override fun setData(data: TakeOutHomeAdvertEntity?) {
        showContent()
        mData = data
        // Builds one "price元/day天、" entry per tier and later cuts the last "、". With no tiers the
        // discount line is left empty.
        val buffer = java.lang.StringBuffer()
        for (bean in data!!.limit.package_price) {
            buffer.append(bean.price)
            buffer.append("元/" + bean.day + "天、")
        }
        val processPrice = buffer.toString()

        findViewById<TextView>(R.id.tv_advert_info).text = "1、推荐专区${data.limit.daily_amount}个广告位，优先申请通过平台审核后可获得商品的曝光度\n2、按天计费：${data.limit.daily_price}元/天\n3、优惠计费：${if (!TextUtils.isEmpty(processPrice)) processPrice.substring(0, processPrice.length - 1) else ""}"
        // Only the days returned by getTaskMap are given to the calendar.
        mCalendarView.setTask(getTaskMap(data))


    }

    private fun getTaskMap(data: TakeOutHomeAdvertEntity): LinkedHashMap<String, AppointmentConfigEntity> {
        val selectableTimes = LinkedList<String>() // 可选择时间列表
        val currentTimeMillis = System.currentTimeMillis()
        // The inclusive range 7..30 yields 24 days. Each day is added as a fixed 24 hour step from
        // the current time and formatted in the default locale.
        for (index in 7..30) {
            selectableTimes.add(dateFormat.format(currentTimeMillis + 60 * 60 * 1000L * 24 * index))
        }
        val unableSelectTimes=LinkedList<TakeOutHomeAdvertEntity.DayCountBean>()
        // A day is full once its booked count reaches daily_amount. remove() matches by string
        // equality, so any advert_day not in the list is ignored.
        unableSelectTimes.addAll(data.day_count.filter {
            it.count >= data.limit.daily_amount.toInt()
        })
        for (time in unableSelectTimes){
            selectableTimes.remove(time.advert_day)
        }

        val taskMap = LinkedHashMap<String, AppointmentConfigEntity>()

        for (time in selectableTimes) {
            // Each remaining day gets the default config, and insertion order keeps the days in
            // ascending order.
            taskMap[time] = AppointmentConfigEntity.getDefault()
        }

        return taskMap
    }


    override fun onSubmitAdvertSuccess(adevert_id: String?) {

        // The returned id is forced non-null, and the price is the one computed on the last next
        // tap.
        AdvertPaymentActivity.starter(mContext, adevert_id!!,mTotalPrice)
    }
}
