/*
 * Shows the store's reservation settings as a list: each time the screen resumes it asks
 * ReservationSettingPresenter for the appointment list, and the result comes back through setData
 * into a ReservationAdapter. Adding opens EditReservationActivity with no id, while an item's edit
 * button opens it with that item's id, so after editing the list is fetched again through
 * onResume.
 */
package com.norrorel.modulegroup.reservation.reservation_list

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.reservation.ReservationsContract
import com.norrorel.modulegroup.reservation.adapter.ReservationAdapter
import com.norrorel.modulegroup.reservation.edit_reservation.EditReservationActivity
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_reservation_setting.*

/**
 * 预约设置
 */
@Route(path = "/group/ReservationSettingActivity")
class ReservationSettingActivity : BaseMvpLoadActivity<RecyclerView, List<AppointmentListEntity>, ReservationsContract.Model, ReservationsContract.View, ReservationsContract.Presenter>(), ReservationsContract.View {
    // Called by the presenter on success; showContent comes first so the list is visible when its
    // items are replaced.
    override fun setData(data: List<AppointmentListEntity>?) {
        showContent()
        mAdapter.setNewData(data)
    }
    private val mAdapter by lazy {  ReservationAdapter() }
            override fun createPresenter(): ReservationsContract.Presenter {
               return ReservationSettingPresenter()
            }

    override fun onResume() {
        super.onResume()
        loadData(true)
    }
    // The refresh flag is ignored: every call fetches the whole list again.
    override fun loadData(refresh: Boolean) {
        presenter.appointmentList()
    }
    override fun initView() {
        super.initView()
        //沉浸式状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        //状态栏亮色模式
        BarUtils.setStatusBarLightMode(this, true)
        // Sizes the placeholder view to the status bar so content starts below the transparent
        // status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_content.layoutManager = LinearLayoutManager(this)
        view_content.adapter = mAdapter
        // Shown by the adapter when the fetched list has no items.
        mAdapter.emptyView = View.inflate(mContext, R.layout.view_empty_normal, null)
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tvAdd.setOnClickListener {
            EditReservationActivity.start(this)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tvEdit->{
                    // An item without an id throws rather than opening the editor in add mode.
                    EditReservationActivity.start(this,(mAdapter.data[position]as AppointmentListEntity).id?:throw NullPointerException() )
                }
            }
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_reservation_setting
    }

}
