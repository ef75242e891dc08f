/*
 * Lists the user's bank cards and opens a card's service screen on tap. initData attaches the
 * adapter and asks the presenter for page 1. The presenter answers through myBankCardListV, which
 * replaces the adapter's rows. Tapping a row passes that row's BankCradListBean and model "2" to
 * MyBankCardServiceActivity, and the add row opens MyAddBakCardActivity.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.MyBankCardAdapter
import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyAccountContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyAcountPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_my_bank_card.*

import java.util.ArrayList

/**
 * 银行卡列表
 */
class MyBankCardActivity : BaseMvpActivity<MyAccountContract.MyAcountModel, MyAccountContract.MyAcountView, MyAccountContract.MyAcountPersenter>(), MyAccountContract.MyAcountView {
    /**
     * Fixed at 1 and sent as the string "1" in the list request.
     */
    val page: Int = 1

    /**
     * Created with the activity, so it exists before initData attaches it and before the presenter
     * callback fills it.
     */
    private var riderBankCardAdapter = MyBankCardAdapter()
    override fun createPresenter(): MyAccountContract.MyAcountPersenter {
        return MyAcountPersenter();
    }

    override fun myAcountV(data: AccountBean) {
    }

    /**
     * Presenter callback: setNewData replaces all rows; the no-data layout is set as the empty
     * view only when the returned list has no items.
     */
    override fun myBankCardListV(data: ArrayList<BankCradListBean>) {
        riderBankCardAdapter.setNewData(data)
        if (riderBankCardAdapter.data.isEmpty()) {
            riderBankCardAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_my_bank_card
    }

    override fun initData() {
        rlv_bank_card_list.layoutManager = LinearLayoutManager(this)
        rlv_bank_card_list.adapter = riderBankCardAdapter
        // The request is sent after the adapter is attached, so myBankCardListV always has a
        // target; "" + page turns 1 into "1".
        presenter.myBankCradP("" + page)
        riderBankCardAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes the adapter's current data, and the cast must hold because
                // MyBankCardServiceActivity reads this extra back with getSerializableExtra as a
                // BankCradListBean.
                var bankCradListBean = riderBankCardAdapter.data.get(position) as BankCradListBean
                // 银行卡服务
                var serviceIntent = Intent(this@MyBankCardActivity, MyBankCardServiceActivity::class.java)
                serviceIntent.putExtra("card_bean", bankCradListBean)
                // Any value other than "1" makes MyBankCardServiceActivity read the "card_bean"
                // extra set just above.
                serviceIntent.putExtra("model", "2")
                startActivity(serviceIntent)
            }
        })
    }

    override fun initEvent() {
        ll_add_bank_card.setOnClickListener {
            startActivity(MyAddBakCardActivity::class.java)
        }
    }
}
