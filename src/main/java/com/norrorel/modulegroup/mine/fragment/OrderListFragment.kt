/*
 * Shows one category of alliance orders as a paged, pull-to-refresh list and lets the merchant act
 * on each row through popups. The order type given at creation picks the category and goes with
 * every request, together with the current page, an order number and a time filter that arrives
 * over EventBus. The presenter's getData callback fills or extends the adapter and, on the first
 * page, pushes tab counts to the host activity, while getExpressData fills the courier list used
 * for shipping. Row taps open details; button taps send refund, shipping or pickup actions to the
 * presenter.
 */
package com.norrorel.modulegroup.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.popup.EditPopup
import com.en.libcommon.widget.HintLayout
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderDetailsActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderListActivity
import com.norrorel.modulegroup.mine.adapter.OrderListAdapter
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.entity.ExpressEntity
import com.norrorel.modulegroup.mine.model.EventBusOrderTimeModel
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderListContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceOrderListPresenter
import com.norrorel.modulegroup.mine.popup.StartCargoPopup
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_alliance_order_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OrderListFragment : BaseMvpFragment<AllianceOrderListContract.Model, AllianceOrderListContract.View, AllianceOrderListContract.Presenter>(), AllianceOrderListContract.View, StatusAction {
    companion object {
        /**
         * Keeping the type in the arguments Bundle lets the fragment be re-created with the same
         * category.
         */
        fun getInstance(orderType: String): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putString("orderType", orderType)
                }
            }
        }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * without them, and callers below use !! and toInt, so a missing or non-numeric type throws.
     */
    private val mOrderType: String? get() = requireArguments().getString("orderType")

    override fun getFragmentLayoutId() = R.layout.fragment_alliance_order_list

    override fun initView(view: View?) {

    }

    private val mAdapter by lazy { OrderListAdapter() }

    override fun initEvent(view: View?) {
        if (view == null) return
        rcy.layoutManager = LinearLayoutManager(mContext)
        rcy.adapter = mAdapter
        // Used as the adapter's empty view; tapping it shows the spinner and retries the current
        // request.
        val hintLayout = HintLayout(mContext)
        hintLayout.show()
        hintLayout.setHint("暂无数据")
        hintLayout.setIcon(R.mipmap.ic_empty)
        hintLayout.setOnClickListener {
            showLoading()
            getOrderData()
        }
        mAdapter.emptyView = hintLayout
        mAdapter.openLoadAnimation()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.txt_confirm -> {
                    // Refund statuses 1, 4 and 44 take the refund branch before order_status is
                    // looked at. Status 1 sends code 2 when refund_type is 1, otherwise 4;
                    // statuses 4 and 44 send 6.
                    if (mAdapter.data[position].refund_status == 1 || mAdapter.data[position].refund_status == 4 || mAdapter.data[position].refund_status == 44) {
                        if (mAdapter.data[position].refund_status == 1) {
                            if (mAdapter.data[position].refund_type == 1) {
                                XPopup.Builder(mContext)
                                        .asCustom(ConfirmPopup(mContext, "温馨提示", "是否同意用户退款？") {
                                            presenter.refund(mAdapter.data[position].refund_id, 2, "")
                                        }).show()
                            } else {
                                XPopup.Builder(mContext)
                                        .asCustom(ConfirmPopup(mContext, "温馨提示", "是否同意用户退款申请？") {
                                            presenter.refund(mAdapter.data[position].refund_id, 4, "")
                                        }).show()
                            }

                        } else {
                            XPopup.Builder(mContext)
                                    .asCustom(ConfirmPopup(mContext, "温馨提示", "是否已收到寄回商品，同意用户退款？") {
                                        presenter.refund(mAdapter.data[position].refund_id, 6, "")
                                    }).show()
                        }

                    } else {
                        // Only order_status 2 and 3 react; any other value makes this button do
                        // nothing.
                        when (mAdapter.data[position].order_status) {
                            2 -> {
                                XPopup.Builder(mContext)
                                        .asCustom(StartCargoPopup(mContext, listExpressEntity) { index, number ->
                                            val map: HashMap<String, String> = hashMapOf()
                                            // The chosen index points into listExpressEntity, the
                                            // same list getExpressData fills, and the typed
                                            // tracking number is sent as logistics_num.
                                            map["id"] = mAdapter.data[position].id.toString()
                                            map["logistics_id"] = listExpressEntity[index].id
                                            map["logistics_name"] = listExpressEntity[index].logistics_name
                                            map["logistics_com"] = listExpressEntity[index].logistics_com
                                            map["logistics_num"] = number
                                            presenter.startCargo(map)
                                        }).show()
                            }
                            3 -> {
                                XPopup.Builder(mContext)
                                        .asCustom(ConfirmPopup(mContext, "温馨提示", "用户是否自提成功？") {
                                            presenter.postCargo(mAdapter.data[position].id)
                                        }).show()
                            }
                        }
                    }
                }
                // The typed text goes to the presenter as the third argument, with code 3 for
                // refund_type 1 and code 7 otherwise.
                R.id.txt_left -> {
                    XPopup.Builder(mContext)
                            .asCustom(EditPopup(mContext, {
                                if (mAdapter.data[position].refund_type == 1) {
                                    presenter.refund(mAdapter.data[position].refund_id, 3, it)
                                } else {
                                    presenter.refund(mAdapter.data[position].refund_id, 7, it)
                                }
                            })).show()
                }
            }
        }
        // For type "11" the refund_id is passed as the id, for every other type the order id; the
        // type goes as an Int.
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, AllianceOrderDetailsActivity::class.java)
                    .putExtra("id", if (mOrderType == "11") mAdapter.data[position].refund_id else mAdapter.data[position].id)
                    .putExtra("type", mOrderType!!.toInt()))
        }
        // Resetting to page 1 makes getData replace the list rather than append to it.
        srl.setOnRefreshListener {
            page = 1
            getOrderData()
        }
        // Each pull fetches the next page, which getData appends.
        srl.setOnLoadMoreListener {
            page++
            getOrderData()
        }
        showLoading()
        getOrderData()
        // The courier list is requested only here, once per view setup.
        presenter.getExpressData()
    }

    override fun initData() {
        // Registration here is paired with unregister in onDestroy; registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun getHintLayout(): HintLayout =hint_layout

    override fun createPresenter(): AllianceOrderListContract.Presenter = AllianceOrderListPresenter()

    /**
     * Retry repeats the request with the current page and filters.
     */
    override fun error(error: String) {
        showError(error) {
            getOrderData()
        }
    }

    private var page = 1
    private var orderNumber = ""
    private fun getOrderData() {
        presenter.getData(page, orderNumber, mOrderType!!, time)
    }

    /**
     * Each row is stamped with this fragment's type so the adapter and details screen know its
     * category.
     */
    override fun getData(data: AllianceOrderListEntity) {
        data.data.forEachIndexed { index, bean ->
            data.data[index].order_type = mOrderType!!.toInt()
        }
        // The first page also re-enables load-more, which finishLoadMoreWithNoMoreData may have
        // turned off, and rebuilds the five tab titles from the summary counts; the cast needs
        // AllianceOrderListActivity as host.
        if (page == 1) {
            mAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true)
            showComplete()
            val list: ArrayList<String> = arrayListOf()
            list.add("全部(${data.summary.total})")
            list.add("待发货(${data.summary.wait_shipment})")
            list.add("待自提(${data.summary.wait_pick})")
            list.add("已完成(${data.summary.finish})")
            list.add("售后(${data.summary.refund})")
            (activity as AllianceOrderListActivity).setTitle(list)
        } else {
            mAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // An empty page stops further loading, including when page 1 itself comes back empty.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Shared with StartCargoPopup, which shows it as the courier choices.
     */
    private val listExpressEntity: ArrayList<ExpressEntity> = arrayListOf()
    override fun getExpressData(data: List<ExpressEntity>) {
        // Each call replaces the list with the latest couriers.
        listExpressEntity.clear()
        listExpressEntity.addAll(data)
    }

    /**
     * Time filter set by reData and sent with every request.
     */
    private var time = ""

    /**
     * A new time filter restarts at page 1 with the loading state, so the list is replaced.
     */
    @Subscribe
    fun reData(model: EventBusOrderTimeModel) {
        page = 1
        time = model.time
        showLoading()
        getOrderData()
    }

    /**
     * Reuses the current page without resetting it: at page 3 this fetches page 3 again and
     * appends it.
     */
    override fun refreshData() {
        getOrderData()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no further events reach this fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
