/*
 * Lets the user view and edit business days and up to three daily time ranges, then save them
 * through the presenter. initData asks the presenter for the current settings, and getDataSuccess
 * fills the list adapter, the weekday label and dayArray from the result. Tapping a row's start or
 * end field stores the row index and side in currentSelectPos and isStartTime, then opens the
 * hour-minute picker. The picker's callback reads those two fields to validate and write the
 * chosen time. The day dialog replaces dayArray, and the save button checks the day label, the row
 * count and the adapter's completeness before sending every_day, dayArray and the adapter's times.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.adapter.BusinessHoursAdapter
import com.norrorel.moduletakeout.mine.dialog.ChooseDayDialog
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BusinessHoursContract
import com.norrorel.moduletakeout.mine.mvp.presenter.BusinessHoursPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_business_hours.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the View of its MVP contract and hands its presenter and layout id to the base class
 * through the two overrides below.
 */
@SuppressLint("SimpleDateFormat")
class BusinessHoursActivity : BaseMvpActivity<BusinessHoursContract.Model, BusinessHoursContract.View,BusinessHoursContract.Presenter>(), BusinessHoursContract.View {
    override fun createPresenter(): BusinessHoursContract.Presenter = BusinessHoursPresenter()

    override fun getActivityLayoutId(): Int  = R.layout.activity_business_hours

    /**
     * Fills the screen from loaded settings. Day codes "1" to "7" become labels joined with a
     * trailing slash, so ["1","3"] gives "周一/周三/", and each code is also appended to dayArray. A
     * code outside that range adds only a "/".
     */
    override fun getDataSuccess(bean: BusinessHoursEntity) {
        mAdapter.setNewData(bean.business_time)
        delivery_service = bean.delivery_service
        // Only delivery_service 2 shows the second line of hours, built from
        // norrorel_business_time.
        if(delivery_service == 2){
            norrorel_business_time = bean.norrorel_business_time
            tv_norrorel1.visibility = View.VISIBLE
            tv_norrorel2.visibility = View.VISIBLE
            tv_norrorel2.text = "配送营业时间："+getHostStr(norrorel_business_time)
        }
        every_day = bean.every_day
        // every_day 1 means all seven days, so dayArray gets 1 through 7, which setTime later
        // reads back as every_day 1 from the list's size.
        if(bean.every_day == 1){
            tv_business_day.text = "每天"
            dayArray.add(1)
            dayArray.add(2)
            dayArray.add(3)
            dayArray.add(4)
            dayArray.add(5)
            dayArray.add(6)
            dayArray.add(7)
        }else{
            var dayStr =""
            // With no day list the label stays empty and shows the hint, so setTime refuses to
            // save until a day is chosen.
            if(bean.day == null){
                tv_business_day.hint = "请选择"
            }else{
                for(day in bean.day){
                    var dayTxt= ""
                    if(day == "1"){
                        dayTxt = "周一"
                        dayArray.add(1)
                    }else if(day == "2"){
                        dayTxt = "周二"
                        dayArray.add(2)
                    }else if(day == "3"){
                        dayTxt = "周三"
                        dayArray.add(3)
                    }else if(day == "4"){
                        dayTxt = "周四"
                        dayArray.add(4)
                    }else if(day == "5"){
                        dayTxt = "周五"
                        dayArray.add(5)
                    }else if(day == "6"){
                        dayTxt = "周六"
                        dayArray.add(6)
                    }else if(day == "7"){
                        dayTxt = "周末"
                        dayArray.add(7)
                    }
                    dayStr += dayTxt +"/"
                }
                tv_business_day.text =  dayStr
            }
        }


    }
    /**
     * Joins the ranges as start-end separated by commas, then drops the final comma; 08:00-12:00
     * and 14:00-18:00 give "08:00-12:00,14:00-18:00". A null or empty list gives an empty string.
     */
    private fun getHostStr(list: List<BusinessHoursEntity.BusinessTime>?): String {
        var str  =""
        if(list == null || list.isEmpty() || list.size == 0 )
            str = ""
        else
            for(time in list)
                str+= time.start_time+ "-"+time.end_time+","
        if(str.isNotEmpty()){
            str = str.substring(0,str.length -1)
        }
        return str
    }
    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this@BusinessHoursActivity,Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this@BusinessHoursActivity,true)
        // Posted so the view has been laid out and its width is known before it is resized to the
        // status bar height, keeping content below the transparent bar.
        view_status_bar.post {
            view_status_bar.setWidthHeight(view_status_bar.width, BarUtils.getStatusBarHeight())
        }
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        tv_tab_title.text = "营业时间修改"
        // Vertical scrolling is turned off for the list, which holds at most three rows.
        rv_time.layoutManager = object : LinearLayoutManager(mContext){
            override fun canScrollVertically(): Boolean = false
        }
        mAdapter.bindToRecyclerView(rv_time)
    }

    override fun initData() {
        presenter.getBusinessTime()
    }

    /**
     * Row index and side (start or end) of the last tapped time field. The item-child click
     * listener sets them before the picker opens, and the picker callback and setTimeOK read them.
     */
    var currentSelectPos = 0
    var isStartTime=false

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        btn_add_time.setOnClickListener {
            // Caps the list at three ranges; each new row starts with empty times.
            if(mAdapter.data.size>=3){
                ToastUtils.showShort("最多添加3个时间段")
                return@setOnClickListener
            }
            mAdapter.addData(BusinessHoursEntity.BusinessTime())
        }
        ll_business_day.setOnClickListener {
            mDayDialog.show()
        }
        mAdapter.setOnItemChildClickListener { _, view, i ->
            currentSelectPos = i
            // Any child other than tv_time_start counts as the end-time field.
            isStartTime = if(view.id == R.id.tv_time_start){
                true
            }else{
                false
            }
            mDateDialog.show()
        }
        tv_right.setOnClickListener { setTime() }
    }
    /**
     * These mirror the loaded settings; every_day is recomputed from dayArray on save.
     */
    private var delivery_service =0
    private var every_day = 0
    //当配送方式为小哥时的营业时间
    private var norrorel_business_time: List<BusinessHoursEntity.BusinessTime>? = null

    /**
     * Returns false only when both times are set and getTimeSpan, in seconds and parsed as HH:mm,
     * gives zero or more for start against end. If either time is missing it returns true.
     */
    private fun isTimeRight(startTime: String?, endTime: String?):Boolean{
        val simpleDateFormat =  SimpleDateFormat("HH:mm", Locale.CHINA)
        if(startTime == null && endTime!=null)
            return true
        if(startTime!=null && endTime==null)
            return true
        if(startTime!=null && endTime!= null){
            if (TimeUtils.getTimeSpan(startTime, endTime, simpleDateFormat,TimeConstants.SEC) >= 0) {
                return false
            }
            return true
        }
        return true
    }

    /**
     * Validates and saves: the day label must not be blank, at least one row must exist, and the
     * adapter must report its rows complete. every_day is sent as 1 only when dayArray holds seven
     * entries.
     */
    private fun setTime() {
        val str = tv_business_day.text.toString()
        if(TextUtils.isEmpty(str.trim())){
            ToastUtils.showShort("请设置营业日")
            return
        }
        if(mAdapter.itemCount == 0){
            ToastUtils.showShort("请设置营业时间段")
            return
        }

        every_day =  if(dayArray.size == 7){
               1
        }else{
               0
        }
        if(mAdapter.getTimeIsOk())
            presenter.setBusinessTime(every_day,dayArray,mAdapter.getTime())
        else
            ToastUtils.showShort("请完善营业时间段设置")

    }
    /**
     * Selected weekday codes 1 to 7, using the same numbering as getDataSuccess, sent to the
     * presenter on save.
     */
    var dayArray= ArrayList<Int>()

    private val mAdapter: BusinessHoursAdapter by lazy {
        BusinessHoursAdapter()
    }
    /**
     * Returns true when no delivery hours are loaded. Otherwise it returns true only if timm lies
     * inside at least one delivery range as judged by isEffectiveDate, and false when none match.
     */
    private fun norrorelTimeOk(timm:String):Boolean{

        return if(norrorel_business_time == null || norrorel_business_time!!.isEmpty())
            true
         else
             run {
                 for (time in norrorel_business_time!!) {
                     Log.e("================", time.start_time + ";" + time.end_time + ";" + timm)
                     if (com.en.libcommon.utils.TimeUtils.isEffectiveDate(timm, time.start_time, time.end_time))
                         return true
                 }
                 false
             }
    }

    /**
     * Rejects nowTime and shows a toast if isEffectiveDate places it inside any other row that has
     * both times set. The row being edited is skipped, so a row's own old range never blocks a new
     * pick. With zero or one row there is nothing to clash with, so it returns true.
     */
    fun setTimeOK(nowTime: String): Boolean {

        val data = mAdapter.data
         if(data.size == 0 || data.size ==1)
             return true
        else
            for (i in 0 until  data.size){
                val businessTime = data[i]
                if(businessTime.start_time!=null && businessTime.end_time!=null)
                    if(i != currentSelectPos){
                       val isHas =  com.en.libcommon.utils.TimeUtils.isEffectiveDate(nowTime, businessTime.start_time, businessTime.end_time)
                        if(isHas){
                            ToastUtils.showShort("该时间段已设置营业，请重新选择")
                            return false
                        }
                    }

            }
        return true
    }
    /**
     * Built once on first use. Only the hour and minute wheels are shown, the range runs from
     * 1950-01-01 to now, and now is preselected.
     */
    private val mDateDialog: TimePickerView by lazy {
        //时间选择器
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            startDate.time = format.parse("1950-01-01")
            endDate.timeInMillis = System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        TimePickerBuilder(mContext,
            OnTimeSelectListener { date: Date, _: View ->
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                val timm = simpleDateFormat.format(date)
                mAdapter.getStarTime(currentSelectPos)
                mAdapter.getEndTime(currentSelectPos)

                // A clashing pick is dropped and the row keeps its previous value.
                val timeOK = setTimeOK(timm)

                if(!timeOK){
                    return@OnTimeSelectListener
                }
                // Setting a start time clears that row's end time, so the end must be picked again
                // afterwards; setting an end leaves the start as it is.
                if(isStartTime){
                    mAdapter.setTime(currentSelectPos, timm,isStartTime)
                    mAdapter.setTime(currentSelectPos, null,false)
                }else{
                    mAdapter.setTime(currentSelectPos, timm,isStartTime)
                }

            })
            .setBgColor(Color.WHITE)
            .setCancelColor(resources.getColor(R.color.colorText))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(resources.getColor(R.color.colorText))
            .setDate(endDate).setRangDate(startDate, endDate)
            .setType(booleanArrayOf(false, false, false, true, true, false  //分别对应年月日时分秒
            ))
            .build()
    }


    /**
     * The dialog's result replaces dayArray with the chosen list and sets the label to the
     * dialog's text, which setTime later checks for blankness.
     */
    private val mDayDialog: ChooseDayDialog by lazy {

        ChooseDayDialog(mContext) { stt: String, arrayList: ArrayList<Int> ->
            tv_business_day.text = stt
            dayArray = arrayList
        }
    }

}
