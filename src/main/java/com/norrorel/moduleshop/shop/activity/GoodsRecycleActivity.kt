/*
 * Shows a paged list of goods in the recycle bin and lets the user restore or permanently delete
 * the checked items, or filter them by search text. The base list activity drives paging through
 * loadListData, which asks the presenter for a page using the current search string, page number
 * and a fixed page size of 10. Restore, delete and search each reset mPage to 1 and request a
 * refreshed first page. Restore and delete results come back through rollbackSuccess and
 * deleteSuccess, which also clear the select-all box.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsRecycleAdapter
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRecycleContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsRecyclePresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

class GoodsRecycleActivity : BaseMvpLoadListActivity<GoodsRecycleEntity, GoodsRecycleContract.Model,
        GoodsRecycleContract.View, GoodsRecycleContract.Presenter>(), GoodsRecycleContract.View {

    private val recycleAdapter by lazy { GoodsRecycleAdapter() }
    /**
     * Built lazily on first show. Its confirm action reads the adapter's selection at that moment,
     * and the delete button opens it only when that selection is non-empty.
     */
    private val deleteDialog by lazy {
        DeleteDialog(mContext, "确认永久删除选中商品？", "删除后不可恢复，请谨慎操作") {
            presenter.deleteGoods(recycleAdapter.getRecycleID()!!)
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_goods_recycle


    override fun createPresenter(): GoodsRecycleContract.Presenter = GoodsRecyclePresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun createAdapter(): BaseQuickAdapter<GoodsRecycleEntity, BaseViewHolder> = recycleAdapter

    /**
     * Unchecks select-all and requests page 1 as a refresh, so the list is fetched again after the
     * restore with the current search text.
     */
    override fun rollbackSuccess() {
        findViewById<CheckBox>(R.id.cb_checkall).isChecked = false
        mPage = 1
        presenter.recycleBin(searchStr, mPage, pageSize, true)
    }

    override fun deleteSuccess() {
        findViewById<CheckBox>(R.id.cb_checkall).isChecked = false
        mPage = 1
        presenter.recycleBin(searchStr, mPage, pageSize, true)
    }

    /**
     * The base class calls this for both refresh and load-more, and mPage is managed there.
     * searchStr stays null until the user first types.
     */
    override fun loadListData(isRefresh: Boolean) {
        presenter.recycleBin(searchStr, mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils
                .getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    /**
     * Null until the first text change. After that it holds the trimmed search text, which may be
     * empty.
     */
    private var searchStr: String? = null

    private val pageSize = 10

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The adapter's selection is passed as a single ID string. An empty or null selection
        // shows a toast instead of calling the presenter.
        findViewById<TextView>(R.id.tv_recover).setOnClickListener {
            val recycleID = recycleAdapter.getRecycleID()
            if (!TextUtils.isEmpty(recycleID)) {
                presenter.rollbackGoods(recycleID!!)
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            if (!TextUtils.isEmpty(recycleAdapter.getRecycleID())) {
                deleteDialog.show()
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }
        // Pushes the box state to every row. It also fires when rollbackSuccess or deleteSuccess
        // set the box to false, which clears all row selections.
        findViewById<CheckBox>(R.id.cb_checkall).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) recycleAdapter.setCheckedAll(true) else recycleAdapter.setCheckedAll(false)
        }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Each keystroke sends a new page-1 request without any debounce. Clearing the field
            // sends an empty string rather than null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchStr = findViewById<EditText>(R.id.edt_search).text.toString().trim()
                mPage = 1
                presenter.recycleBin(searchStr!!, mPage, pageSize, true)
            }
        })
    }

    /**
     * Turns on load-more paging in the base list activity.
     */
    override fun openLoadMore(): Boolean = true
}
