/*
 * Edits one entry of a dish-group list, made of a title plus rows of name, price, number and spec
 * that are held in RcvAddDishesAdapter. Mode "1" starts a single new entry, while mode "2"
 * receives the whole list and an index and loads that entry for editing. Adding a row or
 * submitting first requires every field of the last row to be filled. Submit writes the title and
 * rows into the entry at mPos and returns the whole list and mode with result code 119.
 */
package com.melnenix.appmain.ui.home.activity

import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.RcvAddDishesAdapter
import com.melnenix.appmain.ui.home.bean.HomeAddDishesBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseutilslibrary.extensions.toast
import kotlinx.android.synthetic.main.activity_home_add_dishes_2.*

class HomeAddDishesActivity : BaseMvpViewActivity() {
    private lateinit var mAdapter: RcvAddDishesAdapter
    // Index in newlist of the entry being edited; it stays 0 in mode 1, where the list holds one
    // new bean.
    private var mPos = 0
    // Full list handed back to the caller; only the entry at mPos is rewritten on submit.
    private var newlist = arrayListOf<HomeAddDishesBean>()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var et_title: EditText
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_add_dishes_2

    }

    private var model=""
    var shop_id:String?=null
    override fun initData() {
        tv_title.text = "添加菜品"

        mAdapter = RcvAddDishesAdapter()
        // Any child click in a row removes that row, so tapping a control in row 2 drops position
        // 2.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.remove(position)
        }

        mRecyclerView = findViewById(R.id.mRecyclerView)
        et_title = findViewById(R.id.et_input_dishes_title)
        mRecyclerView.adapter = mAdapter

        model = intent.getStringExtra("model")
        shop_id = intent.getStringExtra("shop_id")
        if ("1"==model){
            newlist.add(HomeAddDishesBean())
        }else if ("2"==model){
            newlist = intent.getStringArrayListExtra("data_dishes") as ArrayList<HomeAddDishesBean>
            mPos = intent.getIntExtra("data_dishes_pos",0)
            // The index from the intent is only used when the list has entries.
            if (newlist.size!=0){
                var bean = newlist[mPos]
                et_title.setText(bean.dishes_title)
                val data = bean.dishes_data
                mAdapter.setNewData(data)
            } else {
                // An empty list falls back to one new entry at index 0, so submit always has a
                // target.
                mPos = 0
                newlist.add(HomeAddDishesBean())
            }

        }
    }

    override fun initEvent() {
        ll_add_view_dishe2.setOnClickListener {
            var data = mAdapter.data
            // Only the last row is checked, with fields tested in the order name, price, number,
            // spec; the first empty one is reported and no row is added.
            if (data.size > 0) {
                var data1 = data[data.lastIndex]
                if (data1.dishes_name == "") {
                    toast("请输入菜名")
                    return@setOnClickListener
                } else if (data1.dishes_price == "") {
                    toast("请输入价格")
                    return@setOnClickListener
                } else if (data1.dishes_num == "") {
                    toast("请输入数量")
                    return@setOnClickListener
                }else if (data1.dishes_spec == "") {
                    toast("请输入规格")
                    return@setOnClickListener
                }
            }
            // A new row starts with five empty strings, so it must be filled before another can be
            // added.
            mAdapter.addData(HomeAddDishesBean.DishesDataBean("", "", "", "", ""))

        }
        //提交
        tv_submit_add_dishes.setOnClickListener {
            var dishes_title = et_title.text.toString()//标题
            if (dishes_title.isEmpty()) {
                toast("请输入菜品标题")
                return@setOnClickListener
            }

            // Rows are copied before dishes_data is cleared, so clearing cannot empty the source
            // of addAll even if the adapter holds that same list.
            val list = arrayListOf<HomeAddDishesBean.DishesDataBean>()
            list.addAll(mAdapter.data)
            if (list.size > 0) {
                val bean = list[list.lastIndex]
                if (bean.dishes_name == "") {
                    toast("请输入菜名")
                    return@setOnClickListener
                } else if (bean.dishes_price == "") {
                    toast("请输入价格")
                    return@setOnClickListener
                } else if (bean.dishes_num == "") {
                    toast("请输入数量")
                    return@setOnClickListener
                }else if (bean.dishes_spec == "") {
                    toast("请输入规格")
                    return@setOnClickListener
                }
            } else {
                // Submitting with no rows at all is refused.
                toast("请添加菜品")
                return@setOnClickListener
            }
            newlist[mPos].dishes_title = dishes_title
            newlist[mPos].dishes_data.clear()
            newlist[mPos].dishes_data.addAll(list)
            // The whole list goes back on the same intent that started this activity, and the
            // caller receives it with result code 119.
            intent.putExtra("data_dishes",newlist)
            intent.putExtra("model",model)
            setResult(119, intent)
            finish()
        }
    }

}
