/*
 * Shows the user's bank cards in a paged list, in one of two modes chosen by the isSelect extra.
 * In browse mode a tap opens the card's detail screen. In select mode, entered through start with
 * REQUEST_CODE_CHOOSE, a tap asks the presenter to make that card the default, and its
 * setDefaultBankCard callback returns RESULT_OK and finishes. The list reloads from page 1 on any
 * RESULT_OK result and on any String posted to the bus.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.BankCardAdapter
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.mvp.contract.BankCardContract
import com.norrorel.modulemain.mine.mvp.presenter.BankCardPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

@Route(path = "/main/BankCardActivity")
class BankCardActivity : BaseMvpLoadListActivity<BankCardEntity, BankCardContract.Model, BankCardContract.View, BankCardContract.Presenter>(),
    BankCardContract.View {

    override fun onUnbindSuccess() {

    }

    companion object {
        const val EXTRA_DATA = "data"
        const val REQUEST_CODE_CHOOSE = 12
        /**
         * The activity is launched for a result so the caller learns through RESULT_OK that a
         * default card was chosen.
         */
        fun start(activity: Activity, isSelect: Boolean) {
            activity.startActivityForResult(Intent(activity, BankCardActivity::class.java).putExtra("isSelect", isSelect)
                , REQUEST_CODE_CHOOSE)
        }
    }


    private fun isSelect() = intent.getBooleanExtra("isSelect", false)

    override fun createAdapter(): BaseQuickAdapter<BankCardEntity, BaseViewHolder> = BankCardAdapter()

    override fun openLoadMore() = true

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun setDefaultBankCard() {
        // The returned Intent carries no extras, so the caller learns only that the default
        // changed, not which card.
        setResult(Activity.RESULT_OK, Intent())
        finish()

    }

    override fun loadListData(isRefresh: Boolean) {
        // mPage is the page counter kept by the base list class, and it is sent to the presenter
        // as a string.
        presenter.loadData(mPage.toString(), isRefresh)
    }

    override fun createPresenter(): BankCardContract.Presenter {
        return BankCardPresenter()
    }

    override fun initData() {
        super.initData()
        // Starts the first load as a refresh.
        loadData(true)
    }

    override fun initView() {
        initBus()
        super.initView()
        setTitle("我的银行卡")
        setTextRightIcon(R.drawable.icon_fhhf)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(findViewById<View>(R.id.view_status_bar).width, BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        super.initEvent()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!isSelect())
                // The !! asserts that the tapped row is non-null. The position comes from the
                // adapter's own click, so it indexes mAdapter.data directly.
                BankCardDetailActivity.start(this, mAdapter.data[position]!!)
            else
                presenter.setDefaultBankCard(mAdapter.data[position]!!.id)
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            startActivity(VerifyPayActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child activity that returns RESULT_OK resets to page
        // 1 and reloads.
        if (resultCode == Activity.RESULT_OK) {
            mPage = 1
            presenter.loadData(mPage.toString(), true)
        }

    }

    private fun initBus() {
        // Every String event triggers a reload, whatever its text. The subscription is tied to
        // mContext through registerInBus.
        Bus.bus.ofType(String::class.java)
            .subscribe {
                mPage = 1
                presenter.loadData(mPage.toString(), true)
            }.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscriptions registered for this activity.
        Bus.unregister(this)
    }
}
