/*
 * Shows the coupon settings for coupon_type 1 in a list, with a no-data layout shown whenever
 * there is nothing to display. initData asks the presenter for the settings, and getDataSuccess
 * either fills the adapter or switches to the empty layout. The adapter's toggle callback sends an
 * id and status to the presenter. A long press compares today with the coupon's end date, confirms
 * through DeleteDialog and stores the row in deletPositions, which deleteSuccess later removes. A
 * load error reloads the list, and so does any screen that returns RESULT_OK.
 */
package com.norrorel.moduleshop.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.adapter.DiscountAdapter
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountSetContract
import com.norrorel.moduleshop.mine.mvp.presenter.DiscountSetPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import java.text.SimpleDateFormat

class DiscountSetActivity :BaseMvpActivity<DiscountSetContract.Model, DiscountSetContract.View, DiscountSetContract.Presenter>(), DiscountSetContract.View{

    /**
     * Row index picked in the delete dialog; deleteSuccess removes exactly this row, so it must be
     * set before deleteDiscount is called.
     */
    var deletPositions = 0
    val coupon_type = 1

    /**
     * Created lazily on first use in initView; the callback forwards each id/status pair together
     * with coupon_type to the presenter.
     */
    private val mAdapter: DiscountAdapter by lazy {
        DiscountAdapter { id, status ->
            presenter.setDiscountSet(id, status, coupon_type)
        }
    }


    override fun createPresenter(): DiscountSetContract.Presenter {
        return DiscountSetPresenter()
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_discount_seting

    }

    override fun addSuccess() {

    }

    /**
     * Visibility follows the remaining count: removing the only row leaves 0 items, so the list
     * hides and the no-data layout appears.
     */
    override fun deleteSuccess() {
        mAdapter.remove(deletPositions)
        if (mAdapter.itemCount > 0) {
            findViewById<RecyclerView>(R.id.rv_data_manjian).visibility = View.VISIBLE
            findViewById<View>(R.id.layou_no_data).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv_data_manjian).visibility = View.GONE
            findViewById<View>(R.id.layou_no_data).visibility = View.VISIBLE

        }
    }

    override fun getDataSuccess(entity: DiscountRoomEntity?) {

        if (entity == null) {
            findViewById<View>(R.id.layou_no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_data_manjian).visibility = View.GONE
        } else {
            // A response without manjian is treated as empty; the return skips setNewData, so any
            // earlier rows stay in the adapter, only hidden.
            if (entity.manjian == null) {
                findViewById<View>(R.id.layou_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_data_manjian).visibility = View.GONE
                return
            }
            findViewById<RecyclerView>(R.id.rv_data_manjian).visibility = View.VISIBLE
            findViewById<View>(R.id.layou_no_data).visibility = View.GONE
            val manjian = entity.manjian
            mAdapter.setNewData(manjian.list)

        }

    }

    /**
     * Responds to a failure by requesting the settings again.
     */
    override fun setError() {
        presenter.getDiscountSet()

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // Sizes the spacer to the screen width and status bar height so the title sits below the
        // transparent bar.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<TextView>(R.id.tv_tab_title).text = "优惠券设置"


        findViewById<RecyclerView>(R.id.rv_data_manjian).layoutManager = LinearLayoutManager(mContext)

        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_data_manjian))
        mAdapter.setOnItemClickListener { _, _, position ->
            var item = mAdapter.getItem(position)
            var id = item?.id
            // The !! throws if the item or its id is null.
            DiscountDetailsActivity.start(this, id!!)
        }
        //长按删除
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val nowTime = getNowTime()
            val effectiveEndTime = mAdapter.data[position].effective_end_time

            // Both values are compared as date strings; true shows the toast and blocks deletion,
            // anything else opens the confirm dialog.
            val comparingDataSize = com.en.libcommon.utils.TimeUtils.ComparingDataSize(nowTime, effectiveEndTime)

            if (comparingDataSize!!) {
                ToastUtils.showShort("优惠券在有效期内，不能删除")
            } else {
                DeleteDialog(
                        mContext,"确认删除该条优惠券信息？","", {
                    // The position is saved before the request so deleteSuccess knows which row to
                    // drop.
                    deletPositions = position
                    presenter.deleteDiscount(mAdapter.getItem(position)!!.id)


                }).show()
            }
            // Returning true marks the long press as handled.
            true
        }
    }

    /*获取当前时间*/
    fun getNowTime(): String {
        // A date-only pattern, so the comparison ignores time of day.
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd")
        return TimeUtils.getNowString(format)
    }
    override fun initData() {
        presenter.getDiscountSet()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.bnt_add).setOnClickListener {
            AddDiscountActivity.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code reloads on RESULT_OK, including a return from AddDiscountActivity.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getDiscountSet()
        }
    }
}
