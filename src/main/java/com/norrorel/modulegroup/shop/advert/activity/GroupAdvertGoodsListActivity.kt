/*
 * Lets the user pick goods from a paged, searchable list and hands the picks back to the screen
 * that opened it. initView builds the list and hooks up load-more paging, initData asks for page
 * 1, and initEvent wires the search box, item selection and the finish button. loadData keeps the
 * page counter that the presenter's callbacks setData, addData and onDataFailure rely on.
 * Selection lives on each entity's isCheck flag, and the checked items are returned as the
 * "goodsList" extra with RESULT_OK.
 */
package com.norrorel.modulegroup.shop.advert.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.adapter.GroupAdvertGoodsListAdapter
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertGoodsListContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupAdvertGoodsListPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.io.Serializable

class GroupAdvertGoodsListActivity : BaseMvpLoadActivity<LinearLayout, List<GroupAdvertGoodsListEntity>, GroupAdvertGoodsListContract.Model, GroupAdvertGoodsListContract.View, GroupAdvertGoodsListPresenter>(),
    GroupAdvertGoodsListContract.View {

    private lateinit var mAdapter: GroupAdvertGoodsListAdapter

    /**
     * Holds the last page requested. A refresh resets it to 1, a load-more adds one, and a failure
     * steps it back.
     */
    private var page = 1

    companion object {

        const val REQUEST_CODE = 10006

        fun starter(context: Context) {
            val intent = Intent(context, GroupAdvertGoodsListActivity::class.java)

            context.startActivity(intent)
        }
    }

    override fun createPresenter(): GroupAdvertGoodsListPresenter {
        return GroupAdvertGoodsListPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_advert_goods_list
    }

    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        // Sizes the placeholder view to the status bar height so the layout below starts under the
        // transparent bar.
        setWidthHeight(findViewById(R.id.view_status_bar), ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = GroupAdvertGoodsListAdapter(R.layout.item_group_advert_goods_list, null)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Each load-more asks for the next page, and its items arrive through addData.
        mAdapter.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun initData() {
        super.initData()

        loadData(true)
    }

    override fun initEvent() {
        findViewById<EditText>(R.id.ed_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts from page 1 with the current query, so the results replace
                // the list rather than being added to it.
                loadData(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val list = mAdapter.data
            // Unchecking is always allowed. Checking is refused once three items are checked: with
            // 3 checked, tapping an unchecked row only shows a toast.
            if ((!list[position].isCheck)) {
                if (list.filter {
                        it.isCheck
                    }.size == 3) {
                    showToast("最多选择3个商品")
                    return@setOnItemClickListener
                }
            }

            list[position].isCheck = !list[position].isCheck

            // Setting the same list again makes the adapter redraw the toggled check state.
            mAdapter.setNewData(list)
        }

        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            val list = mAdapter.data

            // Completing needs at least one checked item and then at least three. With the cap of
            // three on selection, exactly three must be picked.
            if (list.find { it.isCheck } == null) {
                showToast("请选择商品")
                return@setOnClickListener
            }

            val list1 = mAdapter.data.filter { it.isCheck }

            if (list1.size < 3) {
                showToast("至少选择3个商品")
                return@setOnClickListener
            }

            // Copies only id, cover image, title and sale price into the result beans.
            val list2 = mutableListOf<GroupAdvertInfoApplyEntity.GoodsBean>()
            mAdapter.data.filter { it.isCheck }.forEach {
                val listBean = GroupAdvertInfoApplyEntity.GoodsBean()
                listBean.id = it.id
                listBean.cover_image = it.cover_image
                listBean.goods_title = it.goods_title
                listBean.sale_price = it.sale_price
                list2.add(listBean)
            }

            val intent = Intent()

            intent.putExtra("goodsList", list2 as Serializable)

            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }

    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }

        // Reads the search text at the moment of the call and trims it before passing it with the
        // page number.
        presenter.loadData(refresh, 3.toString(), findViewById<EditText>(R.id.ed_search).text.toString().trim(), page.toString())
    }

    /**
     * Refresh path: replaces the whole list, which also drops any earlier checks.
     */
    override fun setData(data: List<GroupAdvertGoodsListEntity>?) {
        showContent()

        mAdapter.setNewData(data)
    }

    override fun addData(data: MutableList<GroupAdvertGoodsListEntity>?) {
        // A null or empty page ends load-more. Otherwise the items are added and the adapter may
        // ask for another page.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        }
    }

    override fun onDataFailure() {
        // Undoes the increment so the next load-more retries the page that failed. Page 1 is never
        // reduced below 1.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }

}
