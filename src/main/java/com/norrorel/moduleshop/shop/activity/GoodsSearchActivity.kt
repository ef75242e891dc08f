/*
 * Lists goods that match the search box in pages of 20, and lets each row open the edit screen or
 * change the goods' state through presenter.goodsOperation. searchStr is shared by the text
 * watcher and loadListData, so load-more pages keep the typed filter. After an operation succeeds,
 * operationSuccess queries again from page 1 with the same text. Tapping a row opens
 * GoodsDetailsActivity for that row's goods_id.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsSearchAdapter
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsSearchContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsSearchPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_goods_search.*

/**
 *    desc   : 搜索界面
 */
class GoodsSearchActivity :
    BaseMvpLoadListActivity<GoodsSearchEntity, GoodsSearchContract.Model, GoodsSearchContract.View, GoodsSearchContract.Presenter>(),
    GoodsSearchContract.View {


    // Null until the first text change; after that it holds the trimmed search box text used for
    // every query.
    private var searchStr: String? = null
    private val pageSize = 20
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_goods_search
    }

    override fun createPresenter(): GoodsSearchContract.Presenter {
        return GoodsSearchPresenter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // Uses mPage as it currently stands, so a load-more request continues the last search.
    override fun loadListData(isRefresh: Boolean) {
        presenter.searchGoods(searchStr, mPage, pageSize, isRefresh)

    }

    override fun operationSuccess() {
        mPage = 1
        presenter.searchGoods(searchStr, mPage, pageSize, true)
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsSearchEntity, BaseViewHolder> {
        // Maps row actions to handlers: TYPE_EDIT opens the editor, TYPE_UP sends operation code 1
        // and TYPE_DOWN sends code 2; any other type is ignored.
        return GoodsSearchAdapter() { goods_id, type ->
            if (type == GoodsSearchAdapter.TYPE_EDIT) {
                EditGoodsActivity.start(mContext, EditGoodsActivity.INTENT_EDIT, goods_id)
            } else if (type == GoodsSearchAdapter.TYPE_UP) {
                presenter.goodsOperation(goods_id, 1)
            } else if (type == GoodsSearchAdapter.TYPE_DOWN) {
                presenter.goodsOperation(goods_id, 2)
            }
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { _ ->
            finish()
        }
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change restarts from page 1; clearing the box sends an empty string rather
                // than null.
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter.searchGoods(searchStr!!, mPage, pageSize, true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The row's goods_id is looked up by position in the adapter at tap time.
        mAdapter.setOnItemClickListener { _, _, position ->
            val goodsSearchEntity = mAdapter.getItem(position)
            GoodsDetailsActivity.start(mContext, goodsSearchEntity?.goods_id!!)
        }

    }


    // Unlike GoodsRoomSelectActivity, no loadData call is made here, so this method starts no
    // query of its own.
    override fun initData() {
        super.initData()

    }
}
