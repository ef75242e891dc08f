/*
 * Searches goods by a typed keyword, 20 per page, and offers row actions to edit a good or change
 * its state. All loads go through presenter.searchGoods with the search text, page and page size,
 * and each text change restarts the search at page 1 with refresh set. The adapter callback maps
 * each row action: edit opens EditGoodsActivity in edit mode, while up and down call
 * goodsOperation with code 1 or 2. After operationSuccess, the search reruns from page 1. Tapping
 * a row opens GoodsDetailsActivity for that row's goods_id.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsSearchAdapter
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsSearchContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsSearchPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_search.*

/**
 * Description：商品列表 分类搜索器
 */
class GoodsSearchActivity :
    BaseMvpLoadListActivity<GoodsSearchEntity, GoodsSearchContract.Model, GoodsSearchContract.View, GoodsSearchContract.Presenter>(),
    GoodsSearchContract.View {

    //搜索商品
    private var searchStr: String? = null


    override fun getActivityLayoutId(): Int = R.layout.activity_goods_search

    override fun createPresenter(): GoodsSearchContract.Presenter = GoodsSearchPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(mContext)

    override fun loadListData(isRefresh: Boolean) {
        // searchStr is null until the first text change, so base-driven loads before then pass
        // null.
        presenter.searchGoods(searchStr, mPage, pageSize, isRefresh)
    }

    override fun openLoadMore(): Boolean = true

    // Twenty items per page, used by every searchGoods call in this class.
    private val pageSize: Int = 20

    override fun operationSuccess() {
        mPage = 1
        // The search reruns from page 1 with the current text, so a state change shows up in the
        // refreshed results.
        presenter.searchGoods(searchStr, mPage, pageSize, true)
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsSearchEntity, BaseViewHolder> {
        // The callback receives the goods id and an action type. Any type other than the three
        // handled ones does nothing.
        return GoodsSearchAdapter { id, type ->
            if (type == GoodsSearchAdapter.TYPE_EDIT) {
                EditGoodsActivity.start(mContext, EditGoodsActivity.INTENT_EDIT, id)
            } else if (type == GoodsSearchAdapter.TYPE_UP) {
                // TYPE_UP sends operation code 1, and TYPE_DOWN below sends code 2.
                presenter.goodsOperation(id, 1)
            } else if (type == GoodsSearchAdapter.TYPE_DOWN) {
                presenter.goodsOperation(id, 2)
            }
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { finish() }
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // This assignment always makes searchStr non-null, which is why the non-null
                // assertion below holds.
                searchStr = this@GoodsSearchActivity.edt_search.text.toString().trim()
                mPage = 1
                presenter.searchGoods(
                    searchStr!!,
                    mPage,
                    pageSize,
                    true
                )
            }
        })
        // getItem can yield null, and then a null id is passed to GoodsDetailsActivity.start.
        mAdapter.setOnItemClickListener { _, _, position ->
            val id = mAdapter.getItem(position)?.goods_id
            GoodsDetailsActivity.start(mContext, id)
        }

    }

    override fun initData() {
        super.initData()
        // The first load passes false, while the room selector starts its list with true.
        loadData(false)
    }


}
