/*
 * Shows the combo (套餐) list in a RecyclerView. The list is fetched from the presenter in initData,
 * and again on resume only if a bus message flagged a change while away. Tapping an item stores
 * its id in mID and opens a type dialog; the choice picks which detail screen opens with that id.
 * Adapter actions go to the presenter's oPeration. initView registers the bus subscription that
 * onDestroy removes with the same mContext key.
 */
package com.norrorel.modulegroup.shop.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.activity.ComboDetailsActivity
import com.norrorel.modulegroup.shop.activity.DiscountUseDetailsActivity
import com.norrorel.modulegroup.shop.activity.EditComboActivity
import com.norrorel.modulegroup.shop.adapter.ComboAdapter
import com.norrorel.modulegroup.shop.entity.ComboEntity
import com.norrorel.modulegroup.shop.mvp.contract.ComboContract
import com.norrorel.modulegroup.shop.mvp.presenter.ComboPresenter
import com.norrorel.modulegroup.shop.widgit.SelectTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_discount.*

/**
 * 套餐
 */
class ComboFragment : BaseMvpFragment<ComboContract.Model, ComboContract.View, ComboContract.Presenter>(), ComboContract.View {

    private val mAdapter by lazy {
        // Forwards the item's goods_id and status to the presenter, always with 2 as the second
        // argument.
        ComboAdapter { goods_id, status -> presenter.oPeration(goods_id, 2, status) }
    }
    private val mDialog by lazy {
        SelectTypeDialog(mContext, 2) {
            // Choice 0 opens combo details and any other value opens discount-use details; both
            // rely on mID having been set before the dialog was shown, or the !! throws.
            if (it == 0)
                ComboDetailsActivity.start(mContext, mID!!)
            else
                DiscountUseDetailsActivity.start(mContext, mID!!)
        }
    }
    // Set by bus messages, then read and cleared in onResume.
    private var isRefresh = false
    var mID: String? = null

    override fun createPresenter(): ComboContract.Presenter {
        return ComboPresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_discount
    }

    override fun getComboListSuccess(entity: List<ComboEntity>?) {
        mAdapter.setNewData(entity)
    }

    override fun initView(view: View?) {
        initBus()
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
        // Shown by the adapter whenever the list passed to setNewData has no items.
        mAdapter.emptyView = layoutInflater.inflate(R.layout.view_empty_normal, null)
    }

    override fun initData() {
        presenter.getComboList()
    }

    override fun initEvent(view: View?) {
        tv_add.setOnClickListener {
            EditComboActivity.start(mContext, EditComboActivity.INTENT_ADD, null)
        }
        mAdapter.setOnItemClickListener { _, view, position ->
            val entity = mAdapter.getItem(position)
            // Set before show() so the dialog's callback opens this item's id.
            mID = entity?.id
            mDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, "combo_delete" arrives while another screen is on top: the flag becomes
        // true, returning here reloads once, and the reset stops later resumes from reloading.
        if (isRefresh)
            presenter.getComboList()
        isRefresh = false
    }

    /**
     *  接收通知
     */
    private fun initBus() {
        // Strings other than the two listed are ignored.
        Bus.observe<String>().subscribe {
            when (it) {
                "combo_refresh" -> isRefresh = true
                "combo_delete" -> isRefresh = true
            }
        }.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(mContext)
    }
}
