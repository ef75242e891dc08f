/*
 * Shows a paged list of alliance goods in which items can be put on or off the shelf one at a time
 * or all at once, edited, or multi-selected and deleted. Click handlers set up in initData call
 * the presenter, and the presenter answers through getGoodsList, delSuccess and topBottomGoods.
 * Every list request sends the shared page, searchContent and state fields. Page 1 replaces the
 * list and any higher page appends to it. onResume resets to page 1 and normal mode each time the
 * screen becomes visible, so coming back from the add or edit screens reloads the list.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.utils.ListToStringUtil
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceGoodsAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodsManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceGoodsManagerPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_alliance_goods_manager.*

/**
 * Alliance goods management: list, edit, delete and put goods on or off the shelf.
 */
class AllianceGoodsManagerActivity : BaseMvpActivity<AllianceGoodsManagerContract.Model, AllianceGoodsManagerContract.View, AllianceGoodsManagerContract.Presenter>(), AllianceGoodsManagerContract.View, StatusAction {
    private val mAdapter by lazy {
        AllianceGoodsAdapter()
    }
    // Page counter for the next list request. Refresh and onResume set it back to 1, and load-more
    // increments it before requesting.
    private var page = 1
    // Sent with every list request. In this class it is only ever set to an empty string.
    private var searchContent = ""
    private var state = ""
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_goods_manager
    }

    override fun initData() {
        iv_back.setOnClickListener {
            finish()
        }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        showComplete()
        // Tapping the empty hint reloads the current page with an empty search term rather than
        // searchContent.
        var hintLayout = HintLayout(this)
        hintLayout.show()
        hintLayout.setHint("暂无数据")
        hintLayout.setIcon(R.mipmap.ic_empty)
        hintLayout.setOnClickListener {
            showLoading()
            presenter.getGoodsList(page, "", state)
        }
        mAdapter.setEmptyView(hintLayout)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.layout_cao -> {
                    // Flips the shelf state: marketable 0 gives status 1, and any other value
                    // gives 0. The row is updated locally right after the request is sent, without
                    // waiting for a reply. The label is taken from the two-item array using status
                    // as the index.
                    val status = if (mAdapter.data[position].marketable == 0) 1 else 0
                    presenter.topBottomGoods(mAdapter.data[position].id.toString(), status)
                    mAdapter.data[position].marketable = status
                    mAdapter.data[position].marketable_text = arrayOf("下架", "上架")[status]
                    mAdapter.notifyDataSetChanged()
                }

                R.id.txt_edit -> {
                    // Editing only opens for goods with marketable 0.
                    if (mAdapter.data[position].marketable == 0) {
                        startActivity(
                            Intent(this, AllianceGoodAddActivity::class.java).putExtra(
                                "id",
                                mAdapter.data[position].id
                            )
                        )
                    } else {
                        showToast("请先下架该商品才可以编辑")
                    }

                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data[position].isEdit == "1") {
                if (mAdapter.data[position].marketable != 1) {
                    mAdapter.data[position].isCheck =
                        if (mAdapter.data[position].isCheck == "0") "1" else "0"
                    mAdapter.notifyDataSetChanged()
                } else {
                    showToast("请先下架商品才能编辑")
                }
            } else {
                startActivity(
                    Intent(this, AllianceGoodsDetailsActivity::class.java).putExtra(
                        "id",
                        mAdapter.data[position].id
                    )
                )
            }
        }
        txt_search.setOnClickListener {
            startActivity(AllianceSearchActivity::class.java)
        }
        txt_submit.setOnClickListener {
            // The button's label decides its role, and the txt_right handler switches it between
            // the add and delete labels.
            if (txt_submit.text == "添加") {
                startActivity(AllianceGoodAddActivity::class.java)
            } else {
                // Collects the ids of checked items while in edit mode. For example, if rows with
                // ids 5 and 9 are checked, both are joined into one string and sent to delGoods
                // once the user confirms.
                var idList = arrayListOf<String>()
                for (item in mAdapter.data) {
                    if (item.isEdit == "1" && item.isCheck == "1") {
                        idList.add(item.id.toString())
                    }
                }
                if (idList.size == 0) {
                    showToast("你还没有选择商品")
                } else {
                    XPopup.Builder(this).asCustom(
                        ConfirmPopup(
                            this,
                            "温馨提示",
                            "是否删除所选商品？"
                        ) {
                            var ids = ListToStringUtil.arrayToStrWithComma(idList)
                            presenter.delGoods(ids)
                        }).show()
                }
            }
        }
        // Resetting page to 1 makes getGoodsList replace the adapter data instead of appending.
        srl.setOnRefreshListener {
            page = 1
            presenter.getGoodsList(page, searchContent, state)
        }
        srl.setOnLoadMoreListener {
            // Incremented before the request, so if the request fails, the error retry asks for
            // this new page.
            page++
            presenter.getGoodsList(page, searchContent, state)
        }
        txt_one_top.setOnClickListener {
            XPopup.Builder(this).asCustom(ConfirmPopup(this, "温馨提示", "确定一键上架商品吗？") {
                // Bulk put-on sends 1 and bulk take-off sends 0, the same values the per-row
                // toggle uses for marketable.
                presenter.ontTbGoods(1)
            }).show()
        }
        //批量下架
        txt_one_bottom.setOnClickListener {
            XPopup.Builder(this).asCustom(ConfirmPopup(this, "温馨提示", "确定一键下架商品吗？") {
                presenter.ontTbGoods(0)
            }).show()
        }

        txt_right.setOnClickListener {
            // Entering or leaving edit mode sets isEdit on every loaded item and clears all
            // selections.
            if (txt_right.text.toString() == "编辑") {
                mAdapter.data.forEach {
                    it.isEdit = "1"
                    it.isCheck = "0"
                }
                txt_right.setText("完成")
                txt_submit.setText("删除")
            } else {
                mAdapter.data.forEach {
                    it.isEdit = "0"
                    it.isCheck = "0"
                }
                txt_right.setText("编辑")
                txt_submit.setText("添加")
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the labels and paging are reset and page 1 is fetched again.
        showLoading()
        txt_right.text = "编辑"
        txt_submit.text = "添加"
        page = 1
        presenter.getGoodsList(page, searchContent, state)
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }

    override fun createPresenter(): AllianceGoodsManagerContract.Presenter {
        return AllianceGoodsManagerPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        // The retry action re-requests whichever page was current when the error occurred.
        showError(error) {
            presenter.getGoodsList(page, searchContent, state)
        }
    }

    override fun getGoodsList(data: AllianceGoodsEntity) {
        // A first-page result replaces the list and re-enables load-more, which an earlier empty
        // page may have turned off.
        if (page == 1) {
            mAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true)
            showComplete()
        } else {
            mAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // An empty page ends paging. For example, if page 3 returns 0 items, no more loads are
        // offered.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    // removeIf on the list needs API level 24.
    @RequiresApi(24)
    override fun delSuccess() {
        // Deleted rows are removed from the local list instead of reloading it. The remaining rows
        // are then returned to normal mode.
        mAdapter.data.removeIf {
            it.isEdit == "1" && it.isCheck == "1"
        }
        mAdapter.data.forEach {
            it.isEdit = "0"
            it.isCheck = "0"
        }
        txt_right.setText("编辑")
        txt_submit.setText("添加")
        mAdapter.notifyDataSetChanged()
    }

    // After a bulk shelf change, the search is cleared and page 1 is reloaded. The new data
    // replaces the items and their edit flags.
    override fun topBottomGoods() {
        page = 1
        searchContent = ""
        txt_right.setText("编辑")
        txt_submit.setText("添加")
        presenter.getGoodsList(page, searchContent, state)
    }
}
