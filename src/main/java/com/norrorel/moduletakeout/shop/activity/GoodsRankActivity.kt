/*
 * Shows the ranked goods of one category, named by the launching Intent, and lets the user list,
 * delist, delete or pin selected goods. The presenter loads the list and hands it back through
 * onGetDataSuccess, which replaces the adapter data. Bulk actions read the adapter's recycleID and
 * send it to goodsOperations with one of the companion type codes. When an operation succeeds, the
 * select-all box is cleared and the list is requested again. The Intent extras must be supplied,
 * which starter does.
 */
package com.norrorel.moduletakeout.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsRankAdapter
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRankContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsRankPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class GoodsRankActivity : BaseMvpActivity<GoodsRankContract.Model, GoodsRankContract.View, GoodsRankContract.Presenter>(), GoodsRankContract.View {
    /**
     * Throws if the Activity was started without a "category_id" extra.
     */
    override val categoryID: String get() {
        return setCategoryID!!
    }

    override fun createPresenter(): GoodsRankContract.Presenter {
        return GoodsRankPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_rank
    }

    /**
     * Both getters read the Intent again on each access rather than caching the value.
     */
    private val setCategoryID: String? get() = intent.getStringExtra("category_id")

    private val setTypeNma: String? get() = intent.getStringExtra("typeName")

    /**
     * The adapter calls this lambda with an item's operation id, which is forwarded to
     * presenter.isTop.
     */
    private val rankAdapter: GoodsRankAdapter by lazy {
        GoodsRankAdapter { operation_id ->
            presenter.isTop(operation_id)
        }
    }

    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该商品？", "") {
            // recycleID is read when the user confirms, not when the dialog opens, so the
            // selection at confirm time is what gets deleted.
            val recycleID = rankAdapter.recycleID
            presenter.goodsOperations(recycleID, DELETE_TYPE)
        }
    }

    override fun onGetDataSuccess(list: List<GoodsRankEntity>) {
        rankAdapter.setNewData(list)
    }

    override fun onOperationSuccess() {
        // Unchecking here also fires the select-all listener set in initEvent, so
        // setCheckedAll(false) runs before the reload.
        findViewById<CheckBox>(R.id.cb_checkall).setChecked(false)
        // Unlike initData, this reload asserts the id is non-null.
        presenter.getGoodsRankList(setCategoryID!!)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).setText(setTypeNma)
        //沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        //设置主页面顶部填充色为状态栏高度
        val view = findViewById<View>(R.id.view_status_bar)
        view.setBackgroundResource(R.drawable.shape_black_bg)
        view.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        val view1 = findViewById<RecyclerView>(R.id.rv_data)
        view1.layoutManager = LinearLayoutManager(mContext)
        rankAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_data))
    }

    override fun initData() {
        // With no category id, nothing is loaded and the list stays empty.
        setCategoryID?.let {
            presenter.getGoodsRankList(it)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Delete asks for confirmation first, while listing and delisting act at once; all
            // three require a non-empty selection.
            if (!TextUtils.isEmpty(rankAdapter.recycleID)) {
                deleteDialog.show()
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }
        findViewById<TextView>(R.id.tv_shangjia).setOnClickListener {
            val recycleID = rankAdapter.recycleID
            if (!TextUtils.isEmpty(recycleID)) {
                presenter.goodsOperations(recycleID, UP_TYPE)
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }
        findViewById<TextView>(R.id.tv_xiajia).setOnClickListener {
            val recycleID = rankAdapter.recycleID
            if (!TextUtils.isEmpty(recycleID)) {
                presenter.goodsOperations(recycleID, DOWN_TYPE)
            } else {
                ToastUtils.showShort("请先选择商品")
            }
        }

        // The listener also runs when the box is changed from code, as in onOperationSuccess.
        findViewById<CheckBox>(R.id.cb_checkall).setOnCheckedChangeListener { _, isChecked ->
            rankAdapter.setCheckedAll(isChecked)
        }
    }

    companion object {
        /**
         * Codes passed to goodsOperations: 1 lists, 2 delists and 3 deletes the selected goods.
         */
        const val UP_TYPE = 1
        const val DOWN_TYPE = 2
        const val DELETE_TYPE = 3
        fun starter(activity: Activity, category_id: String, typeName: String) {
            activity.startActivity(Intent(activity, GoodsRankActivity::class.java)
                    .putExtra("category_id", category_id)
                    .putExtra("typeName", typeName))
        }
    }
}
