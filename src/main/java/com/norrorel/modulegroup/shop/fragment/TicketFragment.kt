/*
 * Shows the ticket list in a RecyclerView and routes each tap to one of two detail screens. Data
 * flows from initData through presenter.getTicketList to getTicketListSuccess, which replaces the
 * adapter's contents. Row actions from the adapter go back to the server through
 * presenter.oPeration. A bus subscriber, registered under mContext in initView and dropped in
 * onDestroy, only sets isRefresh. onResume then turns that flag into at most one reload.
 */
package com.norrorel.modulegroup.shop.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.activity.DiscountUseDetailsActivity
import com.norrorel.modulegroup.shop.activity.EditTicketActivity
import com.norrorel.modulegroup.shop.activity.TicketDetailsActivity
import com.norrorel.modulegroup.shop.adapter.TicketAdapter
import com.norrorel.modulegroup.shop.entity.TicketEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketContract
import com.norrorel.modulegroup.shop.mvp.presenter.TicketPresenter
import com.norrorel.modulegroup.shop.widgit.SelectTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import rx.functions.Action1

class TicketFragment : BaseMvpFragment<TicketContract.Model, TicketContract.View, TicketContract.Presenter>(), TicketContract.View {

    /**
     * Created on first use. Its callback forwards each row action as presenter.oPeration(goods_id,
     * 1, status), so this list always sends type 1.
     */
    private val mAdapter by lazy {
        TicketAdapter { goods_id, status ->
            presenter.oPeration(goods_id, 1, status)
        }
    }
    /**
     * Set by either bus message and cleared in onResume, so the list reloads once per resume after
     * a message rather than on every resume.
     */
    private var isRefresh = false

    override fun createPresenter(): TicketContract.Presenter {
        return TicketPresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_discount
    }

    override fun getTicketListSuccess(entity: List<TicketEntity>?) {
        mAdapter.setNewData(entity)
    }

    override fun initView(view: View?) {
        initBus()
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.rv_data))
        // Inflated with no parent; the adapter holds it as its empty view.
        val inflate = layoutInflater.inflate(R.layout.view_empty_normal, null)
        mAdapter.emptyView = inflate
    }

    override fun initData() {
        presenter.getTicketList()
    }

    /**
     * Id of the last tapped row, read by mDialog's callback; it is null until a row has been
     * tapped.
     */
    var mID: String? = null
    override fun initEvent(view: View?) {
        requireView().findViewById<TextView>(R.id.tv_add).setOnClickListener {
            EditTicketActivity.start(mContext, EditTicketActivity.INTENT_ADD, null)
        }
        // Stores the row's id before showing the dialog, because the dialog callback reads mID
        // rather than being given the position.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mID = mAdapter.getItem(position)?.id
            mDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: a "ticket_delete" message arrives while another screen is on top. On return
        // isRefresh is true, the list is fetched once, and the flag is reset.
        if (isRefresh) {
            presenter.getTicketList()
        }
        isRefresh = false
    }

    private fun initBus() {
        // Every String posted on the bus reaches this subscriber. Only the two ticket keys set the
        // flag; any other string is ignored.
        Bus.bus.ofType(String::class.java).subscribe(Action1 {
            when (it) {
                "ticket_refresh" -> {
                    isRefresh = true
                }
                "ticket_delete" -> {
                    isRefresh = true
                }
            }
        }).registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(mContext)
    }

    /**
     * Lazy, so the dialog is built on the first tap. A result of 0 opens the ticket details screen
     * and any other value opens the usage details screen; both receive mID.
     */
    private val mDialog by lazy {
        SelectTypeDialog(mContext, 1) {
            if (it == 0) {
                TicketDetailsActivity.start(mContext, mID!!)
            } else {
                DiscountUseDetailsActivity.start(mContext, mID!!)
            }
        }
    }

}
