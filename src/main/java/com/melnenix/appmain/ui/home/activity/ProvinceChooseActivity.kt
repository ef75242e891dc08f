/*
 * Lets the user tick provinces from a JSON list passed in the launching intent and returns the
 * edited list as the result. The "hasPrice" extra decides which of two list types is parsed and
 * whether the two amount fields are shown. Each parsed entry is mirrored, in the same order, by a
 * ProvinceChooseBean in the adapter, so both lists share indices. Every tap or bulk toggle updates
 * both lists together. Back and submit both serialize the parsed list to JSON and finish with
 * RESULT_OK.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.ProvinceChooseAdapter
import com.melnenix.appmain.ui.home.bean.ManyPriceProvinceResult
import com.melnenix.appmain.ui.home.bean.MaymayProvinceResult
import com.melnenix.appmain.ui.home.bean.ProvinceChooseBean
import kotlinx.android.synthetic.main.activity_province_choose.*
import java.util.ArrayList

/**
 * 省份选择列表
 */
class ProvinceChooseActivity : AppCompatActivity() {
    /**
     * Set once from the intent; picks which list is active and whether the amount fields must be
     * filled before leaving.
     */
    private var hasPrice = false
    private lateinit var mAdapter: ProvinceChooseAdapter
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Only one of these two lists is filled, depending on hasPrice; each entry's index matches the
     * same adapter row.
     */
    private var mProvince_1 = ArrayList<MaymayProvinceResult>()
    private var mProvince_2 = ArrayList<ManyPriceProvinceResult>()
    /**
     * True while every row is selected, so the right-title button clears all; it starts true and
     * stays true for an empty list.
     */
    private var hadSelected = true
    private var money = "0"
    private var money2 = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_province_choose)
        tv_center_title.text = "选择省份"
        hasPrice = intent.getBooleanExtra("hasPrice", false)
        iv_left_back.setOnClickListener { onBackPressed() }
        tv_right_title.text = "取消全选"
        tv_right_title.setOnClickListener {
            // Bulk clearing writes "2" to the select field, while a single tap writes "0";
            // anything other than "1" is read back as unselected on load.
            if (hadSelected) {
                mAdapter.data.indices.forEach {
                    (mAdapter.data[it] as ProvinceChooseBean).isSelected = false
                    if (hasPrice) {
                        mProvince_2[it].select = "2"
                    } else {
                        mProvince_1[it].select = "2"
                    }
                }
                hadSelected = false
            } else {
                mAdapter.data.indices.forEach {
                    (mAdapter.data[it] as ProvinceChooseBean).isSelected = true
                    if (hasPrice) {
                        mProvince_2[it].select = "1"
                    } else {
                        mProvince_1[it].select = "1"
                    }
                }
                hadSelected = true
            }
            mAdapter.notifyDataSetChanged()
            // The title names the action the next tap will perform, not the current state.
            tv_right_title.text = if (hadSelected) "取消全选" else "全选"
        }
        btn_submit.setOnClickListener { onBackPressed() }
        mRecyclerView = findViewById(R.id.mRecyclerView)
        mAdapter = ProvinceChooseAdapter()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as ArrayList<ProvinceChooseBean>
            list[position].isSelected = !list[position].isSelected
            if (hasPrice) {
                // Keeps the parsed entry in step with the row so the returned JSON reflects the
                // tap.
                mProvince_2[position].select = if (list[position].isSelected) "1" else "0"
            } else {
                mProvince_1[position].select = if (list[position].isSelected) "1" else "0"
            }
            mAdapter.notifyItemChanged(position)
            // Only a newly selected row can complete the set, so the full scan runs just then; a
            // deselect always means not all are selected. For example, with three rows of which
            // two are selected, tapping the third finds no unselected row and switches the title
            // to "取消全选".
            if (list[position].isSelected) {
                list.forEach {
                    if (!it.isSelected) {
                        tv_right_title.text = "全选"
                        hadSelected = false
                        // Leaves the listener on the first unselected row, skipping the "all
                        // selected" branch below.
                        return@setOnItemClickListener
                    }
                }
                tv_right_title.text = "取消全选"
                hadSelected = true
            } else {
                tv_right_title.text = "全选"
                hadSelected = false
            }
        }
        mRecyclerView.adapter = mAdapter

        intent.getStringExtra("json").let {
            if (hasPrice) {
                ll_price.visibility = View.VISIBLE
                ll_price_2.visibility = View.VISIBLE
                money = intent.getStringExtra("money")
                money2 = intent.getStringExtra("money2")
                et_price.setText(money)
                et_price_2.setText(money2)
                mProvince_2 = Gson().fromJson<ArrayList<ManyPriceProvinceResult>>(it, object : TypeToken<ArrayList<ManyPriceProvinceResult>>() {}.type)
                // A single entry whose select is not "1" is enough to start the screen in the
                // "select all" state.
                mProvince_2.forEach { item ->
                    if (item.select != "1") {
                        hadSelected = false
                        tv_right_title.text = "全选"
                    }
                    mAdapter.addData(ProvinceChooseBean(item.provinceName, item.select == "1"))
                }
            } else {
                ll_price.visibility = View.GONE
                ll_price_2.visibility = View.GONE
                mProvince_1 = Gson().fromJson<ArrayList<MaymayProvinceResult>>(it, object : TypeToken<ArrayList<MaymayProvinceResult>>() {}.type)
                mProvince_1.forEach { item ->
                    if (item.select != "1") {
                        hadSelected = false
                        tv_right_title.text = "全选"
                    }
                    mAdapter.addData(ProvinceChooseBean(item.provinceName, item.select == "1"))
                }
            }
        }
    }

    /**
     * Also reached from the left arrow and the submit button, so every exit path goes through this
     * check.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (hasPrice) {
            val money = et_price.text.toString()
            val money2 = et_price_2.text.toString()
            // Returning here without finish() keeps the user on the screen until both amounts are
            // entered.
            if (money.isEmpty()) {
                Toast.makeText(this, "请输入满减金额", Toast.LENGTH_SHORT).show()
                return
            }
            if (money2.isEmpty()) {
                Toast.makeText(this, "请输入不包邮运费", Toast.LENGTH_SHORT).show()
                return
            }
            intent.putExtra("money", money)
            intent.putExtra("money2", money2)
            // Sends back the whole list with its updated select values, not only the selected
            // provinces.
            intent.putExtra("json", Gson().toJson(mProvince_2))
        } else {
            intent.putExtra("json", Gson().toJson(mProvince_1))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
