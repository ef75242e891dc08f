/*
 * Shows a paged order list filtered by a search keyword and an optional date. Typing in the search
 * box or pressing either button of the date dialog updates the filter field, resets `mPage` to 1
 * and asks the presenter for a fresh load. `searchStr` and `searchTime` are shared fields, so
 * every load, including paging through `loadListData`, sends both filters together. Tapping an
 * item opens one of two detail screens, chosen by its `order_type`.
 */
package com.norrorel.modulegroup.order.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.adapter.GroupOrderAdapter
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.fragment.GroupOrderListFragment
import com.norrorel.modulegroup.order.mvp.contact.GroupOrderContract
import com.norrorel.modulegroup.order.mvp.presenter.GroupOrderPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.Calendar

class GroupSearchOrderActivity : BaseMvpLoadListBlackActivity<OrderEntity, GroupOrderContract.Model, GroupOrderContract.View, GroupOrderContract.Presenter>(), GroupOrderContract.View {
    /**
     * Sent unchanged as the page size with every load request.
     */
    private var pageSize = 20
    private var searchStr: String? = null
    /**
     * Created on first access, preset to today's date, with a null callback. `initEvent` then
     * replaces both buttons so `listener` handles the choice.
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        return@lazy DatePickerDialog(mContext, null, year, month, day);
    }
    /**
     * Null means no date filter. It is only set or cleared in `listener`.
     */
    private var searchTime: String? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_search_order
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun createPresenter(): GroupOrderContract.Presenter {
        return GroupOrderPresenter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * Uses the current `mPage` together with both filter fields, so paging keeps whatever keyword
     * and date were last applied.
     */
    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(0,mPage, pageSize,  searchStr,searchTime,isRefresh)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        return GroupOrderAdapter()
    }

    override fun initData() {
        super.initData()
        // Resets to the first page before the initial refresh, using the empty filters.
        mPage = 1
        presenter.loadData(0,mPage, pageSize, searchStr,searchTime,true)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // `ORDER_PAY_BILL` and `ORDER` items open `GroupOrderOtherDetailActivity`, and every other
        // type opens `GroupOrderDetailActivity`. The `!!` throws if the position has no item.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            if(mAdapter.data[i].order_type != GroupOrderListFragment.ORDER_PAY_BILL && mAdapter.data[i].order_type != GroupOrderListFragment.ORDER){
                GroupOrderDetailActivity.start(mContext, mAdapter.getItem(i)!!.id)
            }else{
                GroupOrderOtherDetailActivity.start(mContext,mAdapter.getItem(i)!!.id)
            }

        }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field directly and trims it, then reloads on every keystroke. An added
                // trailing space still triggers a reload with the same keyword.
                searchStr = findViewById<EditText>(R.id.edt_search).text.toString().trim()
                mPage = 1
                presenter.loadData(0,mPage, pageSize,  searchStr,searchTime,true)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // `listener` is already initialized here, because property initializers run during
        // construction, before `initEvent`.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", listener)
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", listener)
        findViewById<View>(R.id.tv_date).setOnClickListener {
            datePickerDialog.show()
        }
    }

    /**
     * Confirm stores the picked date as the filter. Any other button clears the date filter. Both
     * branches restart from page 1.
     */
    private val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val picker=datePickerDialog.datePicker
            val year = picker.year //获得年月日，这里有一个坑，月份从0开始的，所以使用的时候要加1。
            val month = picker.month
            val day = picker.dayOfMonth
            // The picker month is zero-based, so index 0 becomes "1". Parts are not zero-padded:
            // month index 2 with day 5 gives "…-3-5".
            searchTime = "$year-${(month+1)}-$day"
            mPage = 1
            presenter.loadData(0,mPage, pageSize, searchStr,searchTime,true)
        } else{
            searchTime = null
            mPage = 1
            presenter.loadData(0,mPage, pageSize, searchStr,searchTime,true)
        }
    }
}
