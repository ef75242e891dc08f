/*
 * Shows goods in a recycle bin as a paged, searchable list in which the user can check items and
 * then restore them or, after confirming, delete them permanently. Every fetch goes through the
 * presenter's recycleBin with the current search text, the page in mPage and a fixed page size of
 * 10. The adapter holds the check state, and the restore, delete and select-all controls all read
 * or change it. A successful restore or delete, or any edit to the search box, resets to page 1
 * and reloads.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsRecycleAdapter
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRecycleContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsRecyclePresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_recycle.*

class GoodsRecycleActivity : BaseMvpLoadListActivity<GoodsRecycleEntity, GoodsRecycleContract.Model, GoodsRecycleContract.View, GoodsRecycleContract.Presenter>(), GoodsRecycleContract.View {

    /**

     搜索内容
     */
    private var searchStr: String? = null

    /**

     每页条数
     */
    private val pageSize = 10
    // The same instance is returned from createAdapter, so the IDs read by restore and delete come
    // from the list on screen.
    internal val recycleAdapter: GoodsRecycleAdapter by lazy {
        GoodsRecycleAdapter()
    }

    // Built on first show and reused after that. The confirm action reads the selected IDs when
    // the user confirms, and the non-empty check in tv_delete's listener is what keeps the !! from
    // failing.
    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认永久删除选中商品？", "删除后不可恢复，请谨慎操作") {
            presenter!!.deleteGoods(recycleAdapter.getRecycleID()!!)
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_recycle
    }

    override fun createPresenter(): GoodsRecycleContract.Presenter {
        return GoodsRecyclePresenter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsRecycleEntity, BaseViewHolder> {
        return recycleAdapter
    }

    // Unchecking cb_checkall fires its listener, which clears every adapter check. The refresh
    // load then replaces the list starting from page 1.
    override fun rollbackSuccess() {
        cb_checkall.isChecked = false
        mPage = 1
        presenter!!.recycleBin(searchStr, mPage, pageSize, true)
    }

    override fun deleteSuccess() {
        cb_checkall.isChecked = false
        mPage = 1
        presenter!!.recycleBin(searchStr, mPage, pageSize, true)
    }

    // Passes isRefresh through unchanged and uses whatever page number mPage holds at that moment.
    public override fun loadListData(isRefresh: Boolean) {
        presenter!!.recycleBin(searchStr, mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        //设置状态栏颜色
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is fully transparent. view_status_bar supplies the visible background.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        //获取状态栏高度
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the placeholder to screen width by status bar height, so the content below starts
        // under the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        super.initData()
        // The first load is a refresh, so it fills the list from scratch.
        loadData(true)
    }

    override fun initEvent() {
        super.initEvent()
        //返回
        iv_back.setOnClickListener { finish() }
        //恢复选中商品
        tv_recover.setOnClickListener {
            val recycleID = recycleAdapter.getRecycleID()
            // TextUtils.isEmpty treats null and an empty string alike, so both cases show the
            // toast.
            if (!TextUtils.isEmpty(recycleID)) {
                presenter!!.rollbackGoods(recycleID!!)
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }
        //删除选中商品
        tv_delete.setOnClickListener {
            if (!TextUtils.isEmpty(recycleAdapter.getRecycleID())) {
                deleteDialog.show()
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }

        //全选未选
        cb_checkall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                recycleAdapter.setCheckedAll(true)
            } else {
                recycleAdapter.setCheckedAll(false)
            }
        }
        //搜索
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the trimmed field text rather than s. Each keystroke sends a new page-1
                // request, so typing "abc" sends three requests: "a", "ab" and "abc".
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter!!.recycleBin(searchStr!!, mPage, pageSize, true)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    // Tells the base list activity to page further results in through loadListData.
    override fun openLoadMore(): Boolean {
        return true
    }
}
