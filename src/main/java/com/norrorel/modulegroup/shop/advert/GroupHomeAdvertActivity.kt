/*
 * Lets a shop pick days for a paid advert slot, prices them and passes them to the apply screen.
 * The intent extra "type" (3 or 6) sets the title. The same type goes to the presenter, the record
 * screen and the apply screen. initData asks the presenter to load, and setData stores the entity,
 * shows the pricing rules and gives the calendar only the bookable days. tv_next reads the
 * calendar's selection, prices it with getTotalPrice using the stored entity and starts the apply
 * screen.
 */
package com.norrorel.modulegroup.shop.advert

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.AppointmentDialog
import com.en.libcommon.widget.calendar.AppointmentCalendar
import com.en.libcommon.widget.calendar.AppointmentConfigEntity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.activity.GroupAdvertBuyRecordActivity
import com.norrorel.modulegroup.shop.advert.activity.GroupAdvertInfoApplyActivity
import com.norrorel.modulegroup.shop.advert.entity.GroupHomeAdvertEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupHomeAdvertContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupHomeAdvertPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_home_advert.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale

class GroupHomeAdvertActivity : BaseMvpLoadActivity<LinearLayout, GroupHomeAdvertEntity, GroupHomeAdvertContract.Model, GroupHomeAdvertContract.View, GroupHomeAdvertPresenter>(), GroupHomeAdvertContract.View {
    /**
     * Holds the last entity given to setData; the next-step click reads it for pricing.
     */
    private var mData: GroupHomeAdvertEntity? = null
    /**
     * Built on first use, which happens in initEvent through mCalendarView. Its callback sorts the
     * chosen dates in place, joins them with a separator and drops the trailing one, so [b, a]
     * gives "a、b".
     */
    private val mAppointmentDialog by lazy {
        AppointmentDialog(this) { dateList ->
            if (dateList.isNotEmpty()) {
                val sb = StringBuilder()
                dateList.sort()
                for (date in dateList) {
                    sb.append(date).append("、")
                }
                tv_selected_date.text = sb.toString().substring(0, sb.toString().length - 1)
                tv_selected_date.visibility = View.VISIBLE
            } else {
                tv_selected_date.text = ""
                tv_selected_date.visibility = View.GONE
            }
        }
    }
    /**
     * The calendar lives inside the dialog, so reading this field also builds the dialog.
     */
    internal val mCalendarView by lazy {
        mAppointmentDialog.calendarView
    }
    /**
     * Gives yyyy-MM-dd strings, which are the calendar keys built in getTaskMap and the form that
     * advert_day is compared against.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
    /**
     * Only the arrows act, moving the calendar one month back or forward; title, day and week
     * clicks do nothing.
     */
    private val calendarListener by lazy {
        object : AppointmentCalendar.onClickListener {
            override fun onLeftRowClick() {
                mCalendarView.monthChange(-1)
            }

            override fun onRightRowClick() {
                mCalendarView.monthChange(1)
            }

            override fun onTitleClick(s: String?, date: Date?) {
            }

            override fun onDayClick(day: Int, s: String?) {
            }

            override fun onWeekClick(position: Int, s: String?) {
            }

        }
    }

    companion object {
        fun starter(context: Context, type: Int) {
            context.startActivity(Intent(context, GroupHomeAdvertActivity::class.java).putExtra("type", type))
        }
    }

    override fun createPresenter(): GroupHomeAdvertPresenter {
        return GroupHomeAdvertPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_home_advert
    }

    /**
     * Read from the intent on each access and -1 when absent. Any value other than 3 or 6 leaves
     * the title unset and makes the next click start nothing.
     */
    private val mType: Int
        get() = intent.getIntExtra("type", -1)

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes a spacer to the status bar height so content sits below the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener { finishActivity() }
        tv_right.text = "查看记录"
        tv_right.visibility = View.VISIBLE
        when (mType) {
            3 -> {
                tv_tab_title.text = "推荐专区"
            }
            6 -> {
                tv_tab_title.text = "首页广告"
            }
        }
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        tv_right.setOnClickListener {
            GroupAdvertBuyRecordActivity.starter(mContext, mType.toString())
        }
        tv_next.setOnClickListener {
            // Pricing and the apply screen need at least one selected day.
            if (mCalendarView.selectDateList.isEmpty()) {
                showToast("请选择日期")
                return@setOnClickListener
            }
            val daySize = mCalendarView.selectDateList.size
            //选择的总价格
            val totalPrice = getTotalPrice(daySize, mData!!)
            // The branches differ only in the type passed on; the selected dates are copied into a
            // new ArrayList for the intent.
            when (mType) {
                3 -> {
                    GroupAdvertInfoApplyActivity.starter(mContext, false,
                            ArrayList(mCalendarView.selectDateList), totalPrice.toString(), null, 3)
                }
                6 -> {
                    GroupAdvertInfoApplyActivity.starter(mContext, false,
                            ArrayList(mCalendarView.selectDateList), totalPrice.toString(), null, 6)
                }
            }
        }
        tv_select_time.setOnClickListener {
            mAppointmentDialog.show()
        }
        mCalendarView.setOnClickListener(calendarListener)
    }

    /**
     * 计算选择日期的总价格
     * @param daySize Int 选择日期的个数
     * @param data GroupHomeAdvertEntity  每日的广告数量 价格规则
     * @return Double 总计的价格
     */
    private fun getTotalPrice(daySize: Int, data: GroupHomeAdvertEntity): Double {
        var totalPrice = 0.0
        // Ends as the last package, in list order, whose day count is not above daySize; -1 means
        // no package qualifies.
        var index = -1
        data.limit.package_price.forEachIndexed { i, dt ->
            if (daySize >= dt.day.toInt()) {
                index = i
            }
        }
        // No package reached, so every day costs daily_price, e.g. 5 days at 10 gives 50.00.
        if (index == -1) {
            totalPrice = BigDecimal(data.limit.daily_price.toDouble() * daySize).setScale(2, RoundingMode.HALF_UP).toDouble()
        } else {
            //表示 包日的天数 还没有选择的天数多  如  优惠包日7天价格   选择了30天的 . 就要计算剩余的天的价格
            if (daySize > data.limit.package_price[index].day.toInt()) {
                // The package price is multiplied by its day count, so it works as a per-day rate,
                // and the extra days cost daily_price. E.g. daily 10 and a package of 8 for 7
                // days: 10 chosen days give 56.00 + 30.00 = 86.00.
                val value: Int = daySize - data.limit.package_price[index].day.toInt()//剩余的天数
                val bd1 = BigDecimal(data.limit.package_price[index].price.toDouble() * data.limit.package_price[index].day.toInt()).setScale(2, RoundingMode.HALF_UP).toDouble()
                val bd2 = BigDecimal(data.limit.daily_price.toDouble() * value).setScale(2, RoundingMode.HALF_UP).toDouble()
                // Both parts and their sum are rounded to two places, half up.
                val finalValue = BigDecimal(bd1 + bd2).setScale(2, RoundingMode.HALF_UP).toDouble()
                totalPrice = finalValue
            } else {
                // Here daySize equals the package's day count, e.g. 7 days at 8 gives 56.00.
                totalPrice = BigDecimal(data.limit.package_price[index].price.toDouble() * data.limit.package_price[index].day.toInt()).setScale(2, RoundingMode.HALF_UP).toDouble()
            }
        }
        return totalPrice
    }

    override fun loadData(refresh: Boolean) {
        presenter.loadData(refresh, mType.toString())
    }

    override fun setData(data: GroupHomeAdvertEntity?) {
        showContent()
        mData = data
        val limitBuilder = StringBuilder()
        // Lists each package as price/day with a separator, and the last separator is cut below;
        // with no packages that part of the text is empty.
        data!!.limit.package_price.forEach {
            limitBuilder.append("${it.price}元/${it.day}天、")
        }
        val limitPrice = limitBuilder.toString()
        tv_advert_info.text = "1、推荐专区${data.limit.daily_amount}个广告位，优先申请通过平台审核后可获得商品的曝光度\n2、按天计费：${data.limit.daily_price}元/天\n3、优惠计费：${if (!TextUtils.isEmpty(limitPrice)) limitPrice.substring(0, limitPrice.length - 1) else ""}"
        // Only the days returned by getTaskMap become selectable in the calendar.
        mCalendarView.setTask(getTaskMap(data))
    }

    /**
     * 获取可以选择的日期
     * @return LinkedHashMap<String, AppointmentConfigEntity>
     */
    private fun getTaskMap(data: GroupHomeAdvertEntity): LinkedHashMap<String, AppointmentConfigEntity> {

        val configList = LinkedList<String>()


        val currentTime = System.currentTimeMillis()

        // Offsets of 7 to 30 days from one timestamp give 24 candidate days. The Long literal
        // makes the millisecond product a Long, so it cannot overflow Int.
        for (i in 7..30) {
            val dateStr = dateFormat.format(currentTime + i * 24 * 60 * 60 * 1000L)
            configList.add(dateStr)
        }
        //获取已经被买满的日期列表（数量达到每日广告位数）
        val dayCount = data.day_count
        val dateList = ArrayList<GroupHomeAdvertEntity.DayCountBean>()

        dayCount.forEach {
            // A day counts as full once its count reaches daily_amount, e.g. count 3 with amount
            // 3.
            if (it.count >= data.limit.daily_amount.toInt()) {
                dateList.add(it)
            }
        }
        //移除已满的日期
        dateList.forEach {
            // Matching is by string, so only advert_day values in yyyy-MM-dd form are removed;
            // full days outside the window change nothing.
            configList.remove(it.advert_day)
        }
        // LinkedHashMap keeps the days in ascending order, each given the default config.
        val map = LinkedHashMap<String, AppointmentConfigEntity>()
        configList.forEach {
            map[it] = AppointmentConfigEntity.getDefault()
        }
        return map
    }

}
