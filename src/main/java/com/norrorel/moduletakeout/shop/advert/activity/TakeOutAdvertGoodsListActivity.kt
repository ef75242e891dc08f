/*
 * Shows a searchable, paged list of goods for the user to pick from, and returns the picked goods
 * to the caller as a result. The first load and every search edit restart at page 1, while the
 * adapter's load-more callback moves to the next page. The presenter answers through setData for a
 * refresh, addData for an appended page and onDataFailure for an error. Checked state is stored on
 * each list entity, so the item click handler and the complete button both read it from the
 * adapter's data.
 */
package com.norrorel.moduletakeout.shop.advert.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.adapter.TakeOutAdvertGoodsListAdapter
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertGoodsListContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutAdvertGoodsListPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_takeout_advert_goods_list.*

class TakeOutAdvertGoodsListActivity :
    BaseMvpLoadActivity<LinearLayout, List<TakeOutAdvertGoodsListEntity>, TakeOutAdvertGoodsListContract.Model, TakeOutAdvertGoodsListContract.View, TakeOutAdvertGoodsListPresenter>(),
    TakeOutAdvertGoodsListContract.View {

    // Assigned in initView, and initEvent uses it, so initView must run before initEvent.
    private lateinit var mAdapter: TakeOutAdvertGoodsListAdapter
    // Holds the page last requested: a refresh sets it to 1, load-more adds one, and a failure
    // steps it back.
    private var page = 1

    override fun createPresenter(): TakeOutAdvertGoodsListPresenter = TakeOutAdvertGoodsListPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_takeout_advert_goods_list

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes the placeholder view to the full screen width and the status bar height, so the
        // layout keeps that space above its content.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        iv_back.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter =
            TakeOutAdvertGoodsListAdapter(R.layout.item_takeout_advert_goods_list, null)
        recyclerView.adapter = mAdapter
        mAdapter.setOnLoadMoreListener { loadData(false) }
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        ed_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit, including each typed character, and restarts from page 1
                // with the current query.
                loadData(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val list = mAdapter.data
            // At most 3 goods can be checked at once
            if (!list[position].isCheck) {
                // Only runs when an item is being checked, so unchecking an item is always
                // allowed.
                if (list.filter {
                        it.isCheck
                    }.size == 3) {
                    showToast("最多选择3个商品")
                    return@setOnItemClickListener
                }
            }
            list[position].isCheck = !list[position].isCheck
            // Passes the same list back to the adapter so the changed check mark is redrawn.
            mAdapter.setNewData(list)
        }

        tv_complete.setOnClickListener {
            val list = mAdapter.data
            if (list.none { it.isCheck }) {
                showToast("请选择商品")
                return@setOnClickListener
            }

            val checkedList = mAdapter.data.filter { it.isCheck }
            // Together with the three-item cap in the click handler, completion goes ahead only
            // with exactly three items checked; with two checked, this toast is shown.
            if (checkedList.size < 3) {
                showToast("至少选择3个商品")
                return@setOnClickListener
            }

            // Copies only the id, cover image, title and sale price of each checked item.
            val resultList = ArrayList<TakeOutAdvertInfoApplyEntity.GoodsBean>()
            checkedList.forEach {
                resultList.add(TakeOutAdvertInfoApplyEntity.GoodsBean().apply {
                    id = it.id
                    cover_image = it.cover_image
                    goods_title = it.goods_title
                    sale_price = it.sale_price
                })
            }

            val data = Intent()
            data.putExtra("goodsList", resultList)
            // The caller reads the chosen goods from the "goodsList" extra.
            setResult(Activity.RESULT_OK, data)

            finish()
        }
    }

    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        // Sends the trimmed search text and the page number as a string.
        getPresenter().loadData(refresh, "1", ed_search.text.toString().trim(), page.toString())
    }

    override fun setData(data: List<TakeOutAdvertGoodsListEntity>?) {
        showContent()
        // A refresh replaces the whole list instead of appending to it.
        mAdapter.setNewData(data)
    }

    override fun addData(data: List<TakeOutAdvertGoodsListEntity>?) {
        // A null or empty page ends paging. A non-empty page is appended and lets loading
        // continue.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        }
    }

    override fun onDataFailure() {
        // Steps back the page that load-more added, so the next attempt asks for the same page
        // again; page 1 is never lowered below 1.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }

    companion object {
        fun starter(context: Context) {
            val intent = Intent(context, TakeOutAdvertGoodsListActivity::class.java)
            context.startActivity(intent)
        }

        const val REQUEST_CODE = 10001
    }
}
