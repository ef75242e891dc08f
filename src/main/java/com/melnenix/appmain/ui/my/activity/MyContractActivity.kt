/*
 * Lists contracts and opens one on tap. initData asks the presenter for the list, and
 * myContractListV adds one inflated row per contract to the rlv_contract container. A row tap
 * requests details by compact_id, and myContractListInfoV then starts MyContractDetailActivity
 * with the returned bean as the "data" extra.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyContractContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyContractPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.ArrayList

/**
@describe 合同中心
 */
class MyContractActivity : BaseMvpActivity<MyContractContract.MyContractModel, MyContractContract.MyContractView,
        MyContractContract.MyContractPersenter>(), MyContractContract.MyContractView {
    override fun createPresenter(): MyContractContract.MyContractPersenter = MyContractPersenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_my_contract

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "合同中心"
        presenter.myContractListP()
    }

    override fun initEvent() {
    }

    override fun myContractListV(data: ArrayList<MyContractBean>) {
        // Rows are appended without clearing the container, so each delivery adds to what is
        // already shown; an empty list leaves the container unchanged.
        if (data.size > 0) {
            val size = data.size
            for (i in 0 until size) {
                val rowView = LayoutInflater.from(this).inflate(R.layout.item_add_view_contract, null)
                val tvContract = rowView.findViewById<TextView>(R.id.tv_contract_name)
                findViewById<LinearLayout>(R.id.rlv_contract).addView(rowView)
                tvContract.text = data[i].compact_name
                // The lambda captures data[i] for its own row, so each row requests its own
                // contract's details.
                rowView.setOnClickListener {
                    presenter.myContractListInfoP(data[i].compact_id!!)
                }
            }
        }
    }

    override fun myContractListInfoV(data: MyContractBean) {
        val intent = Intent(this, MyContractDetailActivity::class.java)
        // The bean goes as a serializable extra under "data", the key MyContractDetailActivity
        // reads back.
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * 忽略
     */
    override fun myQuestionListV(data: ArrayList<QuestionListBean>) {
    }

    override fun myQuestionDetail(data: QuestionListBean) {
    }
}
