/*
 * Shows a searchable, paged list of orders. Loading always calls presenter.getOrderList with null
 * as the first argument, 0 as the third, a page size of 20, the current mPage and the current
 * search text. initData fetches page 1 with no search text. Each edit of the search box stores the
 * trimmed text, resets to page 1 and requests a refresh. Row callbacks either ask for the
 * CALL_PHONE permission and confirm before dialing, or start PrinterService2 for the order.
 * Tapping a row opens ManageOrderDetailsActivity.
 */
package com.norrorel.moduletakeout.ordemanage.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.dialog.TipDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.ordemanage.adapter.OrderAdapter
import com.norrorel.moduletakeout.ordemanage.mvp.contract.OrderContract
import com.norrorel.moduletakeout.ordemanage.mvp.presenter.OrderPresenter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.xprinter.PrinterService2
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_search.*

/**
 * desc： 订单搜索
 */

class OrderSearchActivity : BaseMvpLoadListActivity<OrderEntity, OrderContract.Model, OrderContract.View, OrderContract.Presenter>(),
    OrderContract.View {

    override fun getActivityLayoutId(): Int = R.layout.activity_goods_search

    override fun createPresenter(): OrderContract.Presenter = OrderPresenter()


    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    // Used as the page size for every getOrderList request in this screen.
    private val pageSize: Int = 20

    // Stays null until the first edit, so the initial load sends null. After the field is cleared
    // it holds "" rather than null.
    private var searchStr: String? = null


    // The base list activity calls this for refresh and load-more. It reuses the stored searchStr
    // and mPage, and passes isRefresh straight to the presenter.
    override fun loadListData(isRefresh: Boolean) {
        presenter.getOrderList(null, searchStr, 0, mPage, pageSize, isRefresh)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        // type 1: call the service phone, type 2: print the order
        val mAdapter = OrderAdapter { type: Int, id: String ->
            if (type == 1) {
                checkPermission(id)
            } else if (type == 2) {
                // Printing runs in a service started with the order id and printer_type 1, so the
                // list stays interactive while it works.
                val intent = Intent(mContext, PrinterService2::class.java)
                intent.putExtra("order_id", id)
                intent.putExtra("printer_type", 1)
                mContext.startService(intent)
            }
        }
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast holds because this adapter is built over OrderEntity items.
                val data = adapter.getItem(position) as OrderEntity
                ManageOrderDetailsActivity.start(mContext, 0, data.id)
            }
        }
        return mAdapter
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        edt_search.hint = "搜索全部订单"
    }

    override fun initData() {
        super.initData()
        // Resets paging so the first request is page 1 even if mPage already held another value.
        mPage = 1
        presenter.getOrderList(null, searchStr, 0, mPage, pageSize, true)
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }

        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change fires a new refresh request, with no debounce. Typing "abc" sends
                // three requests, for "a", "ab" and "abc", each from page 1. The text is read from
                // edt_search rather than from s.
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter.getOrderList(null, searchStr, 0, mPage, pageSize, true)
            }
        })
    }

    // Receives the string the adapter passes with type 1 and dials it. Flow: request CALL_PHONE,
    // show a toast if denied, and if granted show a TipDialog where only selectIndex 1 places the
    // call.
    private fun checkPermission(service_phone: String) {
        PermissionUtils.permission("android.permission.CALL_PHONE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    showToast("权限被拒绝，拨打电话功能无法使用")
                }

                override fun onGranted() {
                    TipDialog(mContext,
                        "是否电话联系客服？",
                        "我再想想",
                        "呼叫"
                    ) { selectIndex: Int ->
                        if (selectIndex == 1) {
                            PhoneUtils.call(service_phone)
                        }
                    }.show()
                }

            })
            .rationale(object : PermissionUtils.OnRationaleListener {
                override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                    // again(true) tells the permission utility to go ahead with the request after
                    // the rationale step instead of stopping.
                    shouldRequest!!.again(true)
                }
            })
            .request()
    }

    // Layout the base list activity shows when the result list is empty.
    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun openLoadMore(): Boolean {
        // Returning true turns on load-more in the base list activity, which later pages rely on
        // through loadListData.
        return true
    }
}
