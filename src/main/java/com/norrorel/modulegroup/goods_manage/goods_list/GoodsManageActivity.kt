/*
 * Shows a store's goods grouped by category, with a category list on one side kept in step with a
 * scrolling goods list on the other. The same grouped data from the view model feeds both
 * adapters, and it is fetched again after every delete, status change or RefreshData event. A
 * top-right button toggles an edit mode in which goods can be checked and then deleted after a
 * confirmation popup. Batch and single listing changes go through the view model, and loading and
 * error states are shown through its observed state streams.
 */
package com.norrorel.modulegroup.goods_manage.goods_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.showToast
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.ListGoodsBean
import com.norrorel.modulegroup.goods_manage.adapter.GoodsManageClassifyAdapter
import com.norrorel.modulegroup.goods_manage.adapter.GoodsManageGoodsAdapter
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGoodsActivity
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGroupGoodsActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.CreateGoodsAttributesActivity
import com.norrorel.modulegroup.popup.DeleteGoodsPopup
import kotlinx.android.synthetic.main.activity_goods_manage.*

import org.greenrobot.eventbus.Subscribe

class GoodsManageActivity : BaseActivity() {
    /**
     * Tracks whether check boxes are shown for deletion; the top-right button flips it, and
     * delGoods and the popup callbacks reset it.
     */
    private var mEdit = false
    private val navAdapter: GoodsManageClassifyAdapter by lazy { GoodsManageClassifyAdapter() }
    private val goodsAdapter: GoodsManageGoodsAdapter by lazy { GoodsManageGoodsAdapter(this) }
    private val mViewModel: GoodsManageViewModel by lazy { ViewModelProvider(this).get(GoodsManageViewModel::class.java) }

    /**
     * The category list gets a footer row that opens the attribute creation screen in mode 1, so
     * adding a category is always the last entry.
     */
    private fun addFooterView() {
        val footerView = View.inflate(this, R.layout.layout_footer_add_classsify, null)
        navAdapter.addFooterView(footerView)
        footerView.findViewById<TextView>(R.id.tvAddClassify).setOnClickListener {
            CreateGoodsAttributesActivity.start(this, 1)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_goods_manage
    }

    override fun initView() {
        super.initView()
        // The header is made sticky before the two lists are set up.
        stickHeader.setSticky(true)
        recyclerViewTitle.layoutManager = LinearLayoutManager(this)
        recyclerViewTitle.adapter = navAdapter
        addFooterView()
        recyclerViewContent.layoutManager = LinearLayoutManager(this)
        recyclerViewContent.adapter = goodsAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadData()
    }

    /**
     * Each call requests the grouped goods again and replaces the data of both adapters with the
     * same list, then selects the first category (index 0).
     */
    private fun loadData() {
        mViewModel.listGoods().observe(this, Observer {
            goodsAdapter.data = it as ArrayList<ListGoodsBean>
            navAdapter.setNewData(it)
            navAdapter.changeCheck(0)
        })
    }

    /**
     * Delete and single-item status operations report progress the same way: errors show a long
     * toast, and loading and finish open and close the loading dialog.
     */
    override fun viewModelListener() {
        super.viewModelListener()
        mViewModel.delGoodsStateAction.observe(this, Observer {
            when (it) {
                is ErrorState -> ToastUtils.showLong(it.errorMsg)
                LoadState -> showLoadingDialog()
                FinishState -> dismissLoadingDialog()
            }
        })
        mViewModel.goodsOperationStateAction.observe(this, Observer {
            when (it) {
                is ErrorState -> ToastUtils.showLong(it.errorMsg)
                LoadState -> showLoadingDialog()
                FinishState -> dismissLoadingDialog()
            }
        })
    }

    /**
     * Builds a comma-joined string of the ids of checked goods across all groups, then asks for
     * confirmation before deleting them.
     */
    private fun delGoods() {
        val buffer = StringBuffer()
        goodsAdapter.data.forEach {
            it.category_goods?.forEach {
                if (it.check) {
                    buffer.append(it.id)
                    buffer.append(",")
                }
            }
        }
        if (buffer.isEmpty()) {
            ToastUtils.showLong("请选择要删除的商品")
            // The toggle has already set mEdit to false before this runs, so setting it back to
            // true keeps edit mode and its check boxes on when nothing is selected.
            mEdit = true
            return
        }
        // The first callback cancels: it leaves edit mode and hides the check boxes. The second
        // callback confirms and performs the delete.
        XPopup.Builder(this).asCustom(DeleteGoodsPopup(this, {
            mEdit = false
            goodsAdapter.changeVisibility(mEdit)
            tv_right.text = "编辑"
        }, {
            // Drops the trailing comma, so ids 5 and 9 give "5,9" rather than "5,9,".
            buffer.deleteCharAt(buffer.length - 1)
            mViewModel.delGoods(buffer.toString()).observe(this, Observer {
                tv_right.text = "编辑"
                mEdit = false
                goodsAdapter.changeVisibility(mEdit)
                loadData()
            })
        })).show()
    }

    /**
     * 1-上架、0-下架
     */
    private fun batchGoodsStatus(status: Int) {
        // Unlike delGoods, this joins the id of every goods item in every group, whether or not it
        // is checked. It returns silently when there are none.
        val buffer = StringBuffer()
        goodsAdapter.data.forEach {
            it.category_goods?.forEach {
                buffer.append(it.id)
                buffer.append(",")
            }
        }
        if (buffer.isEmpty()) {
            return
        }
        // The status word is reused in both the confirmation message and the success toast.
        val statusString = if (status == 1) "上架" else "下架"
        XPopup.Builder(this).asConfirm("温馨提示", "确定一键" + statusString + "商品吗?", {
            buffer.deleteCharAt(buffer.length - 1)
            mViewModel.allOperation(buffer.toString(), status).observe(this, Observer {
                showToast(statusString + "成功")
                loadData()
            })
        }).show()
    }

    override fun viewListener() {
        tv_top.singleClick {
            batchGoodsStatus(1)
        }
        tv_blowe.singleClick {
            batchGoodsStatus(0)
        }
        tvSearch.singleClick {
            startActivity(Intent(this, GoodsSearchActivity::class.java))
        }
        tvAdd.setOnClickListener {
            mViewModel.getDesks().observe(this, Observer { })
            startActivity(Intent(this, CreateGoodsActivity::class.java))
        }
        iv_back.setOnClickListener { finish() }
        // The first press enters edit mode and relabels the button. The second press calls
        // delGoods, which restores the label only once the delete is cancelled or completed.
        tv_right.setOnClickListener {
            mEdit = !mEdit
            if (mEdit) {
                goodsAdapter.changeVisibility(mEdit)
                tv_right.text = "删除"
            } else {
                delGoods()
            }
        }
        // Clicking a category scrolls the goods list so that the first row of that group sits at
        // the top, with offset 0.
        navAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rbNav) {
                navAdapter.changeCheck(position)
                (recyclerViewContent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(goodsAdapter.getPositionForGroup(position), 0)
            }
        }
        // On every scroll, the group of the first visible row becomes the selected category, and
        // the category list scrolls to keep it in view.
        recyclerViewContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerViewContent.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val groupPositionForPosition = goodsAdapter.getGroupPositionForPosition(findFirstVisibleItemPosition)
                navAdapter.changeCheck(groupPositionForPosition)
                recyclerViewTitle.scrollToPosition(groupPositionForPosition)
            }
        })
        goodsAdapter.ivCheckBoxClick = { groupPosition, childPosition ->
            goodsAdapter.changeCheck(groupPosition, childPosition)
        }
        goodsAdapter.setOnChildClickListener { _, _, groupPosition, childPosition ->
            val good = goodsAdapter.data[groupPosition].category_goods!!.get(childPosition)
            // Goods with status 1 cannot be edited, so the click stops here with a toast.
            if (good.status == 1) {
                ToastUtils.showLong("请先下架商品，才能编辑哦")
                return@setOnChildClickListener
            }
            // Goods without specs open in mode 3, goods with specs in mode 4
            if (good.specs.isNullOrEmpty()) {
                CreateGroupGoodsActivity.start(this, 3, good.id!!)
            } else {
                CreateGroupGoodsActivity.start(this, 4, good.id!!)
            }
        }
        // A single item's status change reloads the whole list once it succeeds.
        goodsAdapter.tvStateAction = { id, type, status ->//1上架、0下架
            mViewModel.goodsOperation(id, type, status).observe(this, Observer {
                ToastUtils.showLong(if (status == 1) "上架成功" else "下架成功")
                loadData()
            })
        }
    }

    /**
     * Any RefreshData posted on the event bus triggers a full reload.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        refreshData?.let {
            loadData()
        }
    }

    /**
     * Returning true makes the base activity register this screen with the event bus, which the
     * refreshData subscriber needs.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Sets a white status bar that stays clear of the layout, with dark mode adjustment enabled
     * and keyboard handling left off.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
