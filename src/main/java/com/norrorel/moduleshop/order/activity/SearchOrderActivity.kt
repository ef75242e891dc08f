/*
 * A shop order search screen that lists orders matching the typed text and an optional picked
 * date, and lets the seller act on each order. Typing, choosing or clearing a date, a successful
 * operation, and a return from the shipping screen all set mPage to 1 and call the presenter's
 * loadData with type 0, page size 20 and both filters. The adapter callback stores the tapped
 * order id in orderId and sets refundType before it opens a dialog or calls the presenter. The
 * lazily built dialogs read both fields only when confirmed.
 */
package com.norrorel.moduleshop.order.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.dialog.DeleteDialog
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.adapter.MallOrderAdapter
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.mvp.contact.ShopOrderContract
import com.norrorel.moduleshop.order.mvp.presenter.ShopOrderPresenter
import com.norrorel.moduleshop.order.widgit.EditPriceDialog
import com.norrorel.moduleshop.order.widgit.RefuseRefundDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_shop_search_order.*

import java.util.Calendar

class SearchOrderActivity : BaseMvpLoadListBlackActivity<OrderEntity,
        ShopOrderContract.Model,
        ShopOrderContract.View,
        ShopOrderContract.Presenter>(), ShopOrderContract.View {
    /**
     * Trimmed text of the search box. It stays null until the text first changes.
     */
    private var searchStr: String? = null
    /**
     * Date filter as "year-month-day" with a 1-based, unpadded month, or null when no date is
     * chosen.
     */
    private var searchTime: String? = null
    private var pageSize = 20

    override fun getActivityLayoutId() = R.layout.activity_shop_search_order

    override fun createPresenter(): ShopOrderContract.Presenter = ShopOrderPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    /**
     * Paging hook from the base class. It uses whatever mPage the base class has set and passes
     * isRefresh through.
     */
    override fun loadListData(isRefresh: Boolean) {
        getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, isRefresh)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        // orderId is set before the switch because the dialogs and presenter calls below read the
        // field, not the lambda argument.
        val mAdapter =
            MallOrderAdapter(mutableListOf()) { operationId, orderId ->
                this@SearchOrderActivity.orderId = orderId
                when (operationId) {
                    MallOrderAdapter.BNT_TYPE_SEND -> {//发货
                        // Request code 1000 is what onActivityResult checks before it reloads the
                        // list.
                        startActivityForResult(Intent(mContext, MallOrderSendActivity::class.java).apply {
                            putExtra("order_id", orderId)
                        }, 1000)
                    }
                    MallOrderAdapter.BNT_TYPE_EDIT_PRICER -> {// 改价
                        editPriceDialog.show()
                    }
                    MallOrderAdapter.BNT_TYPE_REFUND_REFUNSE -> {//拒绝退款
                        // The value 2 is read by eefundDialog's callback when the refusal reason
                        // is confirmed.
                        refundType = 2
                        eefundDialog.show()
                    }
                    MallOrderAdapter.BNT_TYPE_REFUND_AGREE -> {//同意退款
                        refundType = 1
                        // Agreeing to a refund needs no dialog, so the reason is sent as an empty
                        // string.
                        getPresenter().refundOrder(this@SearchOrderActivity.orderId!!, refundType, "")
                    }
                    MallOrderAdapter.BNT_TYPE_REFUND_AGREE_RECEIVE -> {//收货
                        refundType = 1
                        // receiveOrderRefund runs only if the seller confirms in this dialog.
                        DeleteDialog(mContext, "请确认是否收货？", "确认收货将退款给买家") {
                            getPresenter().receiveOrderRefund(
                                this@SearchOrderActivity.orderId!!,
                                refundType,
                                ""
                            )
                        }.show()

                    }
                    MallOrderAdapter.BNT_TYPE_REFUND_AGREE_RECEIVE_NO -> {//拒绝退货
                        refundType = 2
                        // A new dialog is built on each tap. Its entered text is sent as the
                        // refusal content.
                        RefuseRefundDialog(mContext) {
                            getPresenter().receiveOrderRefund(this@SearchOrderActivity.orderId!!, refundType, content = it)
                        }.show()
                    }
                }
            }
        return mAdapter
    }

    /**
     * 退款类型：1 同意退款，2 拒绝退款
     */
    var refundType: Int = 0
    override fun initData() {
        super.initData()
        // The page is reset before the first explicit load, so the list starts from page 1 as a
        // refresh.
        mPage = 1
        getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        // The status bar is transparent, so this view is sized to the screen width and the status
        // bar height to keep content below it.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    var orderId: String? = null
    /**
     * Starts on today's date. The null listener is fine because initEvent replaces both buttons.
     */
    private val datePickerDialog by lazy {
        DatePickerDialog(
            mContext,
            null,
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Built once. Its callback reads orderId at confirm time, so it acts on whichever order was
     * tapped last.
     */
    internal val editPriceDialog by lazy {
        EditPriceDialog(mContext) {
            getPresenter().changePrice(orderId!!, it)
        }
    }
    internal val eefundDialog by lazy {
        RefuseRefundDialog(mContext) {
            getPresenter().refundOrder(
                this@SearchOrderActivity.orderId!!,
                refundType,
                content = it
            )
        }
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }
        // Opening an item shows its detail screen by the order's id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MallOrderDetailActivity.start(mContext, mAdapter.getItem(position)!!.id)
        }
        tv_search_order.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each text change reloads page 1 with the new text and the current date filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchStr = tv_search_order.text.toString().trim()
                mPage = 1
                getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
            }

        })
        // Both buttons share one listener, which tells them apart by the which argument.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", listener)
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", listener)
        tv_date.setOnClickListener {
            datePickerDialog.show()
        }
    }

    /**
     * Called after an order action succeeds. It reloads page 1 and sends the refresh events for
     * the order counts.
     */
    override fun operationSuccess() {
        mPage = 1
        getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
        refreshAllNum()
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    /**
     * Coming back to this screen also reloads page 1 and refreshes the counts.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        mPage = 1
        getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
        refreshAllNum()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            mPage = 1
            getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
            refreshAllNum()
        }
    }

    /**
     * Sends two string events on the Bus so other screens can refresh their order counts.
     */
    private fun refreshAllNum() {
        Bus.send("shop_order_refresh_pending_num")
        Bus.send("shop_order_refresh_manage_num")
    }

    override fun openLoadMore() = true

    private var listener =
        DialogInterface.OnClickListener { dialogInterface, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val year = datePickerDialog.datePicker.year
                val month = datePickerDialog.datePicker.month
                val dayOfMonth = datePickerDialog.datePicker.dayOfMonth
                // The picker month is 0-based, so month 2 with day 7 gives "<year>-3-7" here and
                // "3-7" on the label.
                searchTime = "$year-${month + 1}-$dayOfMonth"
                tv_date.text = "${month + 1}-$dayOfMonth"
                mPage = 1
                getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
            } else {
                // Cancel clears the date filter and label, then reloads with only the text filter.
                searchTime = null
                tv_date.text = null
                mPage = 1
                getPresenter().loadData(0, mPage, pageSize, searchStr, searchTime, true)
            }
        }

}
