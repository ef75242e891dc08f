/*
 * Shows the shop's goods categories in a list and lets the user add, rename or delete them through
 * the presenter. The header's right button opens a reused add dialog. The adapter's callback opens
 * a rename dialog for one item, and a long press opens a shared delete confirmation. Add and
 * rename names must first pass isDataOk. After the presenter reports success, onSuccess posts a
 * bus event and reloads the list with mType, and getDataSuccess replaces the adapter's data.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.EditGoodsTypeAdapter
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsTypeContract
import com.norrorel.moduleshop.shop.mvp.presenter.EditGoodsTypePresenter
import com.norrorel.moduleshop.shop.widgit.EditGoodsTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_goods_new_type.*

class EditGoodsTypeActivity : BaseMvpActivity<EditGoodsTypeContract.Model,EditGoodsTypeContract.View,EditGoodsTypeContract.Presenter>()
    , EditGoodsTypeContract.View {


    // Sent to getGoodsManage on the first load and on every reload; nothing here changes it from
    // 1.
    private var mType = 1
    // Built once on first use and reused for every add.
    private val addGoodsTypeDialog: EditGoodsTypeDialog by lazy {
        EditGoodsTypeDialog(mContext, null) {
            if (isDataOk(it))
                presenter.addGoodsCategory(it)
        }
    }

    // Each rename builds a new dialog with that item's name; its category id is captured for
    // editGoodsCategory.
    internal val mAdapter: EditGoodsTypeAdapter by lazy {
        EditGoodsTypeAdapter { categoryId, name ->
            EditGoodsTypeDialog(mContext, name) {
                if (isDataOk(it))
                    presenter.editGoodsCategory(categoryId, it)
            }.show()
        }
    }

    /**
     * 删除分类 dialog
     */
    private var deletePosition: Int = 0
    // Reads deletePosition only when the user confirms, so the long-press listener must set it
    // before calling show.
    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该分类？", "") {
            val entity: GoodsEntity = mAdapter.data[deletePosition] as GoodsEntity
            // A category that still holds goods is refused with a toast and never reaches the
            // presenter.
            if (entity.category_goods != null && entity.category_goods!!.isNotEmpty()) {
                ToastUtils.showShort("该分类下有商品，不可删除")
                return@DeleteDialog
            } else {
                val goods_category_id = entity.goods_category_id
                // Throws if the entity has no category id.
                presenter.deleteGoodsCategory(goods_category_id!!)
            }
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_goods_new_type

    override fun createPresenter(): EditGoodsTypeContract.Presenter =
        EditGoodsTypePresenter()

    override fun initView() {
        super.initView()
        tv_tab_title.text = "编辑分类"
        tv_right.text = "新增"
        tv_right.visibility = View.VISIBLE
        //            设置状态栏
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is transparent, so view_status_bar, sized to the status bar height,
        // supplies the visible background.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        setWidthHeight(view_status_bar, ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
        //        长按删除
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            deletePosition = position
            deleteDialog.show()
            // Returning true consumes the long press.
            true
        }
    }

    override fun initData() {
        presenter.getGoodsManage(mType)
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_right.setOnClickListener { addGoodsTypeDialog.show() }
    }

    // Returns false on the first item whose header exactly equals name. An empty list always
    // passes. A rename that keeps the same name also fails, because the item's own header matches.
    fun isDataOk(name: String): Boolean {
        if (mAdapter.data.size == 0) {
            return true
        }
        mAdapter.data.forEach {
            if (it.header == name) {
                ToastUtils.showShort("该分类名称已存在")
                return false
            }
        }
        return true
    }

    override fun onSuccess() {
        //        发送商品管理事件
        val mannage = BusGoodsMannage()
        // Other screens subscribed to BusGoodsMannage learn that categories changed.
        Bus.send(mannage)
        presenter.getGoodsManage(mType)
    }

    override fun getDataSuccess(bean: GoodsManageEntity?) {
        // A null bean passes null to setNewData.
        mAdapter.setNewData(bean?.goods_list)
    }

}
