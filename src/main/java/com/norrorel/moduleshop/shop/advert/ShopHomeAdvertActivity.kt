/*
 * Runs a screen for buying advert slots of one of two placement types, which comes in through the
 * launching intent. initData asks the presenter for that type's pricing limits and booked-day
 * counts. The presenter hands them back through setData, which stores them, writes the rules text
 * and fills the dialog's calendar with the days that can still be booked. The user picks days in
 * the dialog, whose callback shows them sorted. The next button prices the picked days and sends
 * them with the total to the apply screen.
 */
package com.norrorel.moduleshop.shop.advert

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
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.activity.ShopAdvertBuyRecordActivity
import com.norrorel.moduleshop.shop.advert.activity.ShopAdvertInfoApplyActivity
import com.norrorel.moduleshop.shop.advert.entity.ShopHomeAdvertEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopHomeAdvertContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopHomeAdvertPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_home_advert.*
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class ShopHomeAdvertActivity :
    BaseMvpLoadActivity<LinearLayout, ShopHomeAdvertEntity, ShopHomeAdvertContract.Model, ShopHomeAdvertContract.View, ShopHomeAdvertPresenter>(),
    ShopHomeAdvertContract.View {

    /**
     * Stays null until setData runs, and the next button reads it with !!, so data must be loaded
     * before the price is worked out.
     */
    private var mData: ShopHomeAdvertEntity? = null
    override fun createPresenter(): ShopHomeAdvertPresenter {
        return ShopHomeAdvertPresenter()
    }

    /**- 2、推荐专区 5、首页广告*/
    private val mType: Int
        get() = intent.getIntExtra("type", -1)

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_home_advert
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Color.TRANSPARENT leaves the status bar transparent, so this view is sized to the bar's
        // height to fill that area.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)

        iv_back.setOnClickListener { finishActivity() }
        tv_right.text = "查看记录"
        tv_right.visibility = View.VISIBLE
        // mType is read again from the intent on each access and is -1 when the extra is missing.
        // Any value other than 2 or 5 leaves both titles as the layout sets them.
        when (mType) {
            2 -> {//2=推荐专区
                tv_tab_title.text = "推荐专区"
                tv_2.text = "添加商品"
            }
            5 -> {//5=首页广告
                tv_tab_title.text = "首页广告"
                tv_2.text = "上传封面图"
            }
        }
    }

    override fun initData() {
        super.initData()
        // The presenter loads the data, and the result comes back through setData.
        loadData(true)
    }

    override fun initEvent() {
        tv_right.setOnClickListener {
            ShopAdvertBuyRecordActivity.starter(mContext,mType.toString())
        }
        tv_next.setOnClickListener {
            //判断日期
            if (mCalendarView.selectDateList.isEmpty()) {
                showToast("请选择日期")
                return@setOnClickListener
            }
            // Each selected date counts as one billed day.
            val dateSize = mCalendarView.selectDateList.size
            //计算价 记得减包时
            var money = 0.0
            val packagePrice = mData!!.limit.package_price
            val size = packagePrice.size
            //包时index
            var packageIndex = -1
            // Keeps overwriting packageIndex, so it ends at the last package in list order whose
            // day count is no more than the number of selected days, or stays -1 if none fits.
            for (i in 0 until size) {
                if (dateSize >= packagePrice[i].day.toInt()) {
                    packageIndex = i
                }
            }
            if (packageIndex != -1) {
                // Package price is price times its day count, and extra days beyond the package
                // are charged at daily_price. With daily_price 20 and a package of 7 days at 15, 9
                // selected days cost 15*7 + 20*2 = 145.00, and exactly 7 days cost 105.00.
                if (dateSize > packagePrice[packageIndex].day.toInt()) {
                    val packageMoney = BigDecimal(
                        packagePrice[packageIndex].price.toDouble() * packagePrice[packageIndex].day.toInt()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    val dailyMoney = BigDecimal(
                        mData!!.limit.daily_price.toDouble() * (dateSize - packagePrice[packageIndex].day.toInt()).toDouble()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    money =
                        BigDecimal(packageMoney + dailyMoney).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toDouble()
                } else {
                    money = BigDecimal(
                        packagePrice[packageIndex].price.toDouble() * packagePrice[packageIndex].day.toInt()
                    ).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                }
            } else {
                // No package fits, so every day is billed at daily_price, for example 5 days at 20
                // giving 100.00.
                money = BigDecimal(
                    mData!!.limit.daily_price.toDouble() * dateSize
                ).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }

            //确定展位 去查看添加
            when (mType) {
                // The placement type is passed on unchanged. For any other mType nothing is
                // started, even though the price was computed.
                2 -> ShopAdvertInfoApplyActivity.starter(
                    mContext,
                    false,
                    ArrayList(mCalendarView.selectDateList),
                    money.toString(),
                    null,
                    2
                )
                5 -> ShopAdvertInfoApplyActivity.starter(
                    mContext,
                    false,
                    ArrayList(mCalendarView.selectDateList),
                    money.toString(),
                    null,
                    5
                )
            }

        }
        tv_select_time.setOnClickListener {
            mAppointmentDialog.show()
        }
        // Reading mCalendarView here creates the lazy dialog, because the calendar is owned by it.
        mCalendarView.setOnClickListener(calendarListener)
    }

    override fun loadData(refresh: Boolean) {
        // The type goes to the presenter as a string, for example "2" or "5".
        presenter.loadData(refresh, mType.toString())
    }

    override fun setData(data: ShopHomeAdvertEntity?) {
        showContent()
        mData = data
        //优惠套餐价格
        val packageSb = StringBuffer()
        // Each package adds "price元/day天、", so packages (15, 7) and (12, 30) give
        // "15元/7天、12元/30天、". The trailing "、" is cut off below, and an empty list gives an empty
        // string.
        data!!.limit.package_price.forEach {
            packageSb.append(it.price)
            packageSb.append("元/" + it.day + "天、")
        }
        val packageMoney = packageSb.toString()
        val sb = StringBuilder()
            .append("1、推荐专区")
            .append(data.limit.daily_amount)
            .append("个广告位，优先申请通过平台审核后可获得商品的曝光度\n")
            .append("2、按天计费：")
            .append(data.limit.daily_price)
            .append("元/天\n")
            .append("3、优惠计费：")
            .append(if (!TextUtils.isEmpty(packageMoney)) packageMoney.substring(0, packageMoney.length - 1) else "")
        tv_advert_info.text = sb.toString()

        // Replaces the calendar's selectable days with the ones that still have free slots.
        mCalendarView.setTask(getTaskMap(data))
    }

    private fun getTaskMap(data: ShopHomeAdvertEntity): LinkedHashMap<String, AppointmentConfigEntity> {
        val list = LinkedList<String>()
        val curTimeMillis = System.currentTimeMillis() //当前时间
        // Both ends are included, so 24 dates from 7 to 30 days after now, each formatted as
        // yyyy-MM-dd in the default locale.
        for (i in 7..30) {//7天后开始可选，至30天
            list.add(dateFormat.format(i * 24L * 60L * 60L * 1000L + curTimeMillis))
        }

        /**服务器返回已购买日期*/
        val dayCount = data.day_count
        //计算已满时间
        val fullTimeList = ArrayList<ShopHomeAdvertEntity.DayCountBean>()
        for (bean in dayCount) {
            // A day is full once its count of bought slots reaches daily_amount.
            if (bean.count >= data.limit.daily_amount.toInt()) {
                fullTimeList.add(bean)
            }
        }
        // Removal matches whole strings, so advert_day only removes a date when it has the same
        // yyyy-MM-dd text.
        fullTimeList.forEach { bean ->
            list.remove(bean.advert_day)
        }

        val taskMap = LinkedHashMap<String, AppointmentConfigEntity>()
        for (string in list) {
            // Each free date gets the default config, and LinkedHashMap keeps them in date order.
            taskMap[string] = AppointmentConfigEntity.getDefault()
        }
        return taskMap
    }

    /**
     * Created on first use. The callback gets the chosen dates, sorts them in place and shows them
     * joined by "、" with the last separator dropped. An empty selection clears and hides the
     * label.
     */
    private val mAppointmentDialog: AppointmentDialog by lazy {
        AppointmentDialog(this) {
            if (it.isNotEmpty()) {
                val stringBuilder = StringBuilder()
                it.sort()
                for (i in it) {
                    stringBuilder.append(i).append("、")
                }
                tv_selected_date.text = stringBuilder.toString().substring(0, stringBuilder.toString().length - 1)
                tv_selected_date.visibility = View.VISIBLE
            } else {
                tv_selected_date.text = ""
                tv_selected_date.visibility = View.GONE
            }
        }
    }

    /*日历*/
    private val mCalendarView: AppointmentCalendar by lazy { mAppointmentDialog.calendarView }

    /*时间格式化*/
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    /**
     * Only the arrow clicks do anything, moving the calendar one month back or forward. Clicks on
     * a day, a week or the title are ignored.
     */
    private val calendarListener by lazy {
        object : AppointmentCalendar.onClickListener {
            override fun onRightRowClick() {
                mCalendarView.monthChange(1)//向后翻月份
            }

            override fun onDayClick(day: Int, dayStr: String?) {
            }

            override fun onWeekClick(weekIndex: Int, weekStr: String?) {
            }

            override fun onLeftRowClick() {
                mCalendarView.monthChange(-1)//向前翻月份
            }

            override fun onTitleClick(monthStr: String?, month: Date?) {
            }
        }
    }

    companion object {
        /**
         * @param type 2、推荐专区 5、首页广告
         */
        fun starter(context: Context, type: Int) {
            // The extra written here is the one mType reads.
            context.startActivity(
                Intent(context, ShopHomeAdvertActivity::class.java)
                    .putExtra("type", type)
            )
        }
    }
}
