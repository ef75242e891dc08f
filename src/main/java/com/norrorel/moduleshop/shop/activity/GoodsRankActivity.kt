/*
 * Shows the goods of one category and lets the user select items to put on shelf, take off shelf,
 * delete or pin. The entry point puts the category id and title into the intent, and every later
 * call reads them from there. The presenter fetches the list into the adapter. Each action button
 * reads the selected ids from the adapter and sends them to the presenter with an operation code.
 * Every successful operation clears the check-all box and fetches the list again.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsRankAdapter
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRankContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsRankPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_goods_rank.*

/**
 * 商品排序
 */
class GoodsRankActivity : BaseMvpActivity<GoodsRankContract.Model, GoodsRankContract.View, GoodsRankContract.Presenter>(), GoodsRankContract.View {
    override fun createPresenter(): GoodsRankContract.Presenter {
        return GoodsRankPresenter()
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_goods_rank
    }

    override fun getCategoryID(): String {
        return setCategoryID!!
    }

    override fun onGetDataSuccess(list: List<GoodsRankEntity>) {
        rankAdapter.setNewData(list)
    }

    // Clearing the box fires its change listener if it was checked, which deselects every row
    // before the new list arrives.
    override fun onOperationSuccess() {
        cb_checkall.isChecked = false
        presenter.getGoodsRankList(setCategoryID!!)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = setTypeNma
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        rankAdapter.bindToRecyclerView(rv_data)
    }

    // The list is requested only when the category id extra exists; otherwise the screen stays
    // empty.
    override fun initData() {
        setCategoryID?.apply {
            presenter.getGoodsRankList(this)
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_delete.setOnClickListener {
            // Deleting asks for confirmation first, while the shelf buttons act at once; an empty
            // selection shows a toast instead.
            if (!TextUtils.isEmpty(rankAdapter.getRecycleID()))
                deleteDialog.show()
            else
                ToastUtils.showShort("请先选择商品")
        }
        tv_shangjia.setOnClickListener {
            val recycleID = rankAdapter.getRecycleID()
            if (!TextUtils.isEmpty(recycleID))
                presenter.goodsOperations(recycleID, UP_TYPE)
            else
                ToastUtils.showShort("请先选择商品")
        }
        tv_xiajia.setOnClickListener {
            val recycleID = rankAdapter.getRecycleID()
            if (!TextUtils.isEmpty(recycleID))
                presenter.goodsOperations(recycleID, DOWN_TYPE)
            else
                ToastUtils.showShort("请先选择商品")
        }
        // The check-all state is applied to every row through the adapter.
        cb_checkall.setOnCheckedChangeListener { compoundButton, b ->
            rankAdapter.setCheckedAll(b)
        }
    }

    // Both values are read from the intent on each access, not cached.
    private val setTypeNma: String?
        get() = intent.getStringExtra("typeName")
    //分类id
    private val setCategoryID: String?
        get() = intent.getStringExtra("category_id")

    // The row callback passes its argument straight to the presenter's isTop call.
    internal val rankAdapter: GoodsRankAdapter by lazy {
        GoodsRankAdapter {
            presenter.isTop(it)
        }
    }

    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该商品？", "") {
            // The selection is read when the user confirms, not when the dialog opens.
            val recycleID = rankAdapter.getRecycleID()
            presenter.goodsOperations(recycleID, DELETE_TYPE)
        }
    }

    // These codes tell goodsOperations which action to run: 1 puts on shelf, 2 takes off shelf, 3
    // deletes.
    companion object {
        const val DELETE_TYPE = 3
        const val DOWN_TYPE = 2
        const val UP_TYPE = 1


        /**
         * The extra keys must match the ones the property getters read.
         */
        fun starter(activity: Activity, category_id: String, typeName: String) {
            activity.startActivity(
                Intent(activity, GoodsRankActivity::class.java)
                        .putExtra("category_id", category_id)
                        .putExtra("typeName", typeName)
            )
        }
    }
}
