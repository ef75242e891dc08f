/*
 * Screen for creating or editing a reservation setting. It collects checked packages, a maximum
 * head count, one required time slot, one optional time slot and a location, then hands them to
 * the presenter as strings. The "id" extra picks the mode: -1 loads the selectable package list
 * through presenter.optionalPackge, while any other value loads one stored record through
 * presenter.appointmentDetails, whose callback fills every field. The four millisecond fields are
 * shared by the time picker, the detail loader and commit, and each treats 0 as unset. The save
 * and delete callbacks both close the screen.
 */
package com.norrorel.modulegroup.reservation.edit_reservation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.reservation.ReservationsContract
import com.norrorel.modulegroup.reservation.adapter.SelectPopupAdapter
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import org.jaaksi.pickerview.dialog.DefaultPickerDialog
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class EditReservationActivity :
    BaseMvpActivity<ReservationsContract.Model, ReservationsContract.EditReservationView, ReservationsContract.EditReservationPresenter>(),ReservationsContract.EditReservationView {
    companion object {
        /**
         * Leaving id at its default of -1 opens the screen in create mode. Passing a record id
         * opens it in edit mode, which also offers the delete action.
         */
        fun start(context: Context,id:Int=-1) {
            val intent = Intent(context, EditReservationActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    /**
     * Times are held in epoch milliseconds, and 0 means not chosen. Commit relies on that 0 to
     * tell which slots are filled. The fields ending in 2 belong to the optional second slot.
     */
    private var mEndDate = 0L
    private var mEndDate2 = 0L
    private var mStartDate = 0L
    private var mStartDate2 = 0L
    /**
     * The rows' boxCheck flags are what commit reads to build the comma-separated package id list.
     */
    private val adapter: SelectPopupAdapter by lazy {
        SelectPopupAdapter()
    }

    /**
     * The value is read lazily so that the intent is available. It is -1 when the extra is
     * missing, and initView treats that as create mode.
     */
    private val id:Int by lazy {
        intent.getIntExtra("id", -1)
    }

    override fun createPresenter(): ReservationsContract.EditReservationPresenter =
        ReservationEditPresenter()

    override
    fun getActivityLayoutId(): Int {
        return R.layout.activity_edit_reservation_setting
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The first location box starts checked, so a new setting already passes the location
        // rule. In edit mode, appointmentDetailsSuccess later overwrites both boxes.
        findViewById<CheckBox>(R.id.rb1).isChecked = true
        // No id means a new reservation: nothing to delete, offer the package list
        if (id == -1) {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            presenter.optionalPackge()
        }else{
            // The loaded package row shows no checkbox, but it is inserted with its check flag
            // set, so commit still sends its id.
            adapter.isShowCheckBox = false
            presenter.appointmentDetails(id)
        }

    }

    override fun initEvent() {
        // Only a tap on a row's checkbox child changes the selection, and refreshCheck receives
        // that row's position.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.checkBox) {
                adapter.refreshCheck(position)
            }
        }
        findViewById<TextView>(R.id.tvAddTime).setOnClickListener {
            // This reveals the second slot's inputs and hides the button, so it works once.
            // Nothing on this screen hides the slot again.
            findViewById<ConstraintLayout>(R.id.clAddTime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddTime).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // In create mode this button is gone, so the id sent here is always a loaded record's
            // id.
            presenter.deleteAppointment(id)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvStartDateSelect).setOnClickListener {
            timePicker("请选择开始时间(1)", findViewById<TextView>(R.id.tvStartDateSelect))
        }
        findViewById<TextView>(R.id.tvEndDateSelect).setOnClickListener {
            timePicker("请选择结束时间(1)", findViewById<TextView>(R.id.tvEndDateSelect))
        }

        findViewById<TextView>(R.id.tvStartDateSelect2).setOnClickListener {
            timePicker("请选择开始时间(2)", findViewById<TextView>(R.id.tvStartDateSelect2))
        }

        findViewById<TextView>(R.id.tvEndDateSelect2).setOnClickListener {
            timePicker("请选择结束时间(2)", findViewById<TextView>(R.id.tvEndDateSelect2))
        }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            commit()
        }
    }

    private fun commit() {
        // Worked example: with ids 3 and 7 checked, the buffer holds "3,7,". The step below
        // removes the trailing comma, leaving "3,7".
        var ids = StringBuffer()
        for (entity in adapter.data) {
            if (entity.boxCheck) {
                ids.append(entity.id)
                ids.append(",")
            }
        }
        if (ids.toString().isNotEmpty()) {
            ids = ids.deleteCharAt(ids.length - 1)
        }
        // The list is still empty when no row is checked.
        if (ids.toString().isEmpty()) {
            showToast("请先选择套餐")
            return
        }
        if ((findViewById<EditText>(R.id.etMaxPerson).text.toString()).isBlank()) {
            showToast("请输入最大到店人数")
            return
        }
        // Together with the zero check below, only head counts from 1 to 30 inclusive pass. For
        // example, 30 is accepted, while 31 and 0 are rejected.
        if ((findViewById<EditText>(R.id.etMaxPerson).text.toString().toInt()) > 30) {
            showToast("到店人数最大不能超过30人")
            return
        }
        if ((findViewById<EditText>(R.id.etMaxPerson).text.toString().toInt()) == 0) {
            showToast("到店人数不能设置为0人")
            return
        }
        // The first time slot is required, and the second must have both ends or neither.
        if (mStartDate == 0L || mEndDate == 0L || (mStartDate2 == 0L) != (mEndDate2 == 0L)) {
            showToast("请先完善到店时间")
            return
        }
        // The second slot is optional, so it is compared only when both of its ends are set. A
        // half-filled second slot is already rejected above.
        // Times of day are compared: picked times fall on today, loaded ones on their own day.
        val hm = { t: Long -> TimeUtils.formatDate(t, "HH:mm") }
        // The HH:mm strings are zero-padded, so comparing them as strings orders them like times
        // of day. For example, "09:30" >= "09:00" is true, so that slot is rejected, and equal
        // times are rejected too.
        if (hm(mStartDate) >= hm(mEndDate) || (mStartDate2 != 0L && mEndDate2 != 0L && hm(mStartDate2) >= hm(mEndDate2))) {
            showToast("开始时间不能大于或者等于结束时间")
            return
        }
        val boxCheck1 = findViewById<CheckBox>(R.id.rb1).isChecked
        val boxCheck2 = findViewById<CheckBox>(R.id.rb2).isChecked
        // A typed position alone satisfies this rule, even when both location boxes are cleared.
        if ((findViewById<EditText>(R.id.etPosition).text.toString()).length == 0&&!boxCheck1&&!boxCheck2) {
            showToast("必须选择一个位置")
            return
        }

        // The result is a comma-joined list of the checked box labels. Both boxes checked give
        // "<rb1 text>,<rb2 text>", one box gives its text alone, and none gives an empty string.
        var select_location = ""
        if (findViewById<CheckBox>(R.id.rb1).isChecked) {
            select_location += findViewById<CheckBox>(R.id.rb1).text.toString()
        }

        if (boxCheck2) {
            select_location += if (select_location.isEmpty()) {
                findViewById<CheckBox>(R.id.rb2).text.toString()
            } else {
                ",${findViewById<CheckBox>(R.id.rb2).text}"
            }

        }
        // The times sent are the HH:mm texts on screen, not the millisecond fields. An unused
        // second slot sends empty strings. In create mode the id sent is -1.
        presenter.appointment(
            ids.toString(),
            (findViewById<EditText>(R.id.etMaxPerson).text.toString()),
            findViewById<TextView>(R.id.tvStartDateSelect).text.toString(),
            findViewById<TextView>(R.id.tvEndDateSelect).text.toString(),
            findViewById<TextView>(R.id.tvStartDateSelect2).text.toString(),
            findViewById<TextView>(R.id.tvEndDateSelect2).text.toString(),
            findViewById<EditText>(R.id.etPosition).text.toString(),
            select_location,
            id
        )
    }

    private fun timePicker(pickerTitle: String, textView: TextView) {
        // This sets a static default shared by every picker center decoration, so it must be set
        // before the picker is built.
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#B7B7B7");
        val picker = TimePicker.Builder(
            this, 24, TimePicker.OnTimeSelectListener { picker, date ->
                picker.setSelectedDate(date.time)
                // Each branch compares textView by equality with a freshly looked-up view. Because
                // initEvent passes one of these four views, exactly one branch runs.
                when (textView) {
                    findViewById<TextView>(R.id.tvStartDateSelect) -> {
                        mStartDate = date.time
                        findViewById<TextView>(R.id.tvStartDateSelect).text =
                            TimeUtils.formatDate(date.time, "HH:mm")
                        // Picking a new start clears its end, so the end must be picked again
                        // after the start. Otherwise an end chosen for the old start would still
                        // pass commit's filled check.
                        mEndDate = 0L
                        findViewById<TextView>(R.id.tvEndDateSelect).text = ""
                    }
                    findViewById<TextView>(R.id.tvEndDateSelect) -> {
                        mEndDate = date.time
                        findViewById<TextView>(R.id.tvEndDateSelect).text =
                            TimeUtils.formatDate(date.time, "HH:mm")
                    }
                    findViewById<TextView>(R.id.tvStartDateSelect2) -> {
                        mStartDate2 = date.time
                        findViewById<TextView>(R.id.tvStartDateSelect2).text =
                            TimeUtils.formatDate(date.time, "HH:mm")
                        findViewById<TextView>(R.id.tvEndDateSelect2).text = ""
                        mEndDate2 = 0L
                    }
                    findViewById<TextView>(R.id.tvEndDateSelect2) -> {
                        mEndDate2 = date.time
                        findViewById<TextView>(R.id.tvEndDateSelect2).text =
                            TimeUtils.formatDate(date.time, "HH:mm")
                    }
                }

                textView.text = TimeUtils.formatDate(date.time, "HH:mm")
            }).setSelectedDate(System.currentTimeMillis())
            .setInterceptor { view: PickerView<Any>, params: LinearLayout.LayoutParams ->
                view.setTextSize(15, 15)
                view.setColor(
                    resources.getColor(R.color.view_bg),
                    Color.parseColor("#B7B7B7")
                )
            }
            .create()
        // The cast expects the builder's default dialog. The title text and the button colors are
        // set on it before show.
        val pickerDialog = picker.dialog() as DefaultPickerDialog
        pickerDialog.titleView.text = pickerTitle
        pickerDialog.titleView.setTextColor(Color.BLACK)
        (pickerDialog.btnConfirm as TextView).setTextColor(resources.getColor(R.color.view_bg))
        picker.show()
    }

    override fun getComboListSuccess(comboEntitys: List<OptionalPackageEntity>?) {
        // A null or empty list leaves the adapter unchanged and only shows a toast.
        if (comboEntitys.isNullOrEmpty()) {
            showToast("请先添加套餐")
        } else{
            adapter.setNewData(comboEntitys)
        }
    }

    override fun appointmentSuccess() {
        finish()
    }

    override fun appointmentDetailsSuccess(appointmentListEntity: AppointmentListEntity?) {
        if (appointmentListEntity!=null){
            // Edit mode lists only the record's own package, built with the third argument true so
            // that it counts as checked in commit.
            adapter.setNewData(arrayListOf(OptionalPackageEntity(appointmentListEntity.goods_id!!,appointmentListEntity.goods_title!!,true)))
            findViewById<EditText>(R.id.etMaxPerson).setText(appointmentListEntity.max_number_of_people.toString()
            )
            // The server's times are in seconds; the display below multiplies them by 1000 to
            // format them. Here they are stored in milliseconds, like the picker's values.
            mStartDate = appointmentListEntity.arrival_start_time!!.toLong()*1000
            mEndDate = appointmentListEntity.arrival_end_time!!.toLong()*1000
            findViewById<TextView>(R.id.tvStartDateSelect).text= TimeUtils.formatDate(appointmentListEntity.arrival_start_time!!.toLong()*1000,"HH:mm")
            findViewById<TextView>(R.id.tvEndDateSelect).text= TimeUtils.formatDate(appointmentListEntity.arrival_end_time!!.toLong()*1000,"HH:mm")
            // The second slot is restored only when both of its ends are present. Otherwise its
            // fields stay 0 and the add-time button stays visible.
            if (!appointmentListEntity.arrival_start_time1.isNullOrEmpty()&&!appointmentListEntity.arrival_end_time1.isNullOrEmpty()){
                findViewById<TextView>(R.id.tvAddTime).visibility=View.GONE
                findViewById<ConstraintLayout>(R.id.clAddTime).visibility=View.VISIBLE
                mStartDate2 = appointmentListEntity.arrival_start_time1!!.toLong()*1000
                mEndDate2 = appointmentListEntity.arrival_end_time1!!.toLong()*1000
                findViewById<TextView>(R.id.tvStartDateSelect2).text= TimeUtils.formatDate(appointmentListEntity.arrival_start_time1!!.toLong()*1000,"HH:mm")
                findViewById<TextView>(R.id.tvEndDateSelect2).text= TimeUtils.formatDate(appointmentListEntity.arrival_end_time1!!.toLong()*1000,"HH:mm")
            }
            findViewById<EditText>(R.id.etPosition).setText(appointmentListEntity.booking_location)
            // The stored location is matched against two literal values. Any other value checks
            // both boxes, including null or the comma-joined pair that commit builds when both
            // boxes are checked.
            when(appointmentListEntity.select_location){
                "大厅"->{
                    findViewById<CheckBox>(R.id.rb2).isChecked=false
                    findViewById<CheckBox>(R.id.rb1).isChecked=true
                }
                "包厢"->{
                    findViewById<CheckBox>(R.id.rb1).isChecked=false
                    findViewById<CheckBox>(R.id.rb2).isChecked=true
                }else->{
                    findViewById<CheckBox>(R.id.rb1).isChecked=true
                    findViewById<CheckBox>(R.id.rb2).isChecked=true
                }
            }

        }
    }

    /**
     * Closing returns to the previous screen, and no result is passed back.
     */
    override fun deleteAppointmentSuccess() {
        finish()
    }

}
