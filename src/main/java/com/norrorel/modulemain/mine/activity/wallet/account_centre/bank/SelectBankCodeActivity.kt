/*
 * Lets the user choose a bank from a full list or from a filtered search list, and returns that
 * bank's name and code to the caller as an activity result. initView builds both lists with
 * BankListAdapter: the full one from SelectBankCodeEntity.createList() and the search one over
 * mSearchData. Each text change in ed_search refills mSearchData from the full adapter's data and
 * switches which list is visible. A tap on either list sets RESULT_OK with "bank_name" and
 * "bank_code" extras and finishes. initEvent uses the lateinit adapters, so initView must run
 * before it.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.BankListAdapter
import com.norrorel.modulemain.mine.entity.SelectBankCodeEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_select_bank_code.*

class SelectBankCodeActivity : BaseMvpViewActivity() {
    private lateinit var mBankListAdapter: BankListAdapter
    private lateinit var mSearchAdapter: BankListAdapter
    // Filled only by the search watcher and handed to mSearchAdapter, so refilling it and calling
    // notifyDataSetChanged refreshes the search list.
    private lateinit var mSearchData: ArrayList<SelectBankCodeEntity>

    companion object {
        // The result comes back to the caller's onActivityResult with the given request_code, and
        // REQUEST_CODE is a value callers can pass.
        fun starter(activity: Activity, request_code: Int) {
            val mIntent = Intent(activity, SelectBankCodeActivity::class.java)
            activity.startActivityForResult(mIntent, request_code)
        }

        const val REQUEST_CODE: Int = 10012;
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_select_bank_code

    override fun initView() {
        super.initView()
        tv_tab_title.text = "选择开户行"
        // Color.TRANSPARENT makes the status bar fully transparent, and light mode keeps its icons
        // readable on a light background. view_status_bar is then sized to the status bar height
        // so content starts below it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        iv_back.setOnClickListener { finish() }

        rec_bank.layoutManager = LinearLayoutManager(mContext)
        val data = SelectBankCodeEntity.createList()
        mBankListAdapter = BankListAdapter(data)
        rec_bank.adapter = mBankListAdapter

        rec_search.layoutManager = LinearLayoutManager(mContext)
        mSearchData = ArrayList()
        mSearchAdapter = BankListAdapter(mSearchData)
        mSearchAdapter.setEmptyView(android.view.View.inflate(mContext, R.layout.item_bank_empty, null))
        rec_search.adapter = mSearchAdapter
    }

    override fun initData() {
    }

    override fun initEvent() {
        ed_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cleared on every keystroke, before the blank check, so matches never pile up
                // across edits.
                mSearchData.clear()
                val searchKey = ed_search.text.toString().trim()
                if (!TextUtils.isEmpty(searchKey)) {
                    for (i in mBankListAdapter.data.indices) {
                        // Case-sensitive substring test against the trimmed key. For example, the
                        // key "Bank" keeps every bank_name containing "Bank" in the full list's
                        // order, while a key of only spaces trims to empty and brings back the
                        // full list.
                        if ((mBankListAdapter.data[i]).bank_name.contains(searchKey)) {
                            mSearchData.add((mBankListAdapter.data[i]))
                        }
                    }
                    mSearchAdapter.notifyDataSetChanged()
                    rec_bank.visibility = View.GONE
                    rec_search.visibility = View.VISIBLE
                } else {
                    rec_bank.visibility = View.VISIBLE
                    rec_search.visibility = View.GONE
                }
            }

        })


        mBankListAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent()
            intent.putExtra("bank_name", mBankListAdapter.data[position].bank_name)
            intent.putExtra("bank_code", mBankListAdapter.data[position].bank_code)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Position indexes the filtered list, so the extras come from mSearchAdapter.data rather
        // than the full list. The keys match the full list's keys, so the caller handles both the
        // same way.
        mSearchAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent()
            intent.putExtra("bank_name", mSearchAdapter.data[position].bank_name)
            intent.putExtra("bank_code", mSearchAdapter.data[position].bank_code)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
