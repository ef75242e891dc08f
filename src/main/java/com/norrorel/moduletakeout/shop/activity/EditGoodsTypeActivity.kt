/*
 * Shows the shop's goods categories in a list and lets the user add, edit, delete or pin one to
 * the top, passing each action to the presenter. The list is loaded by getGoodsManage("1") at
 * start, and reloaded the same way when onSuccess or onToTopSuccess is called. onSuccess also
 * posts a BusGoodsMannage event first. deletePosition is state shared between the long-click
 * listener, which sets it, and the delete dialog's confirm callback, which reads it.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.EditGoodsTypeAdapter
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsEntity
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsTypeContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EditGoodsTypePresenter
import com.norrorel.moduletakeout.shop.widgit.EditGoodsTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class EditGoodsTypeActivity : BaseMvpActivity<EditGoodsTypeContract.Model, EditGoodsTypeContract.View, EditGoodsTypeContract.Presenter>(), EditGoodsTypeContract.View {

    /**
     * 删除的位置
     */
    var deletePosition: Int = 0


    /**
     * 新增分类dialog
     */
    private val addGoodsTypeDialog: EditGoodsTypeDialog by lazy {
        // Built once on first use and reused for every add. A name is sent to the presenter only
        // when isDataOk accepts it.
        EditGoodsTypeDialog(mContext, null, "0", { name, is_required ->
            if (isDataOk(name)){
                presenter.addGoodsCategory(name, is_required )
            }
        })
    }

    /**
     * 编辑商品分类
     */
    val mAdapter: EditGoodsTypeAdapter by lazy {
        // Each edit click builds a new dialog filled with the tapped item's name and required
        // flag. The item's id is kept in the closure for the presenter call.
        EditGoodsTypeAdapter { id, name, is_required ->
            EditGoodsTypeDialog(mContext, name, is_required, { name, is_required ->
                presenter.editGoodsCategory(id, name, is_required )
            }).show()

        }
    }

    /**
     * 删除商品分类
     */
    private val deleteDialog: DeleteDialog  by lazy {
        DeleteDialog(mContext,"确认删除该分类？", "", {
            // The entity is looked up when the user confirms, not when the dialog opens, using the
            // index saved by the long-click.
            val entity = mAdapter.data[deletePosition]

            // A null goods list and an empty goods list both count as empty, so only those
            // categories are sent for deletion.
            if (entity.category_goods != null && entity.category_goods.size > 0){
                ToastUtils.showShort("该分类下有商品，不可删除")
            }else{
                presenter.deleteGoodsCategory(entity.goods_category_id)
            }
        } )

    }

    override fun createPresenter(): EditGoodsTypeContract.Presenter {
        return EditGoodsTypePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_new_type
    }

    override fun getDataSuccess(bean: GoodsManageEntity) {

        // Replaces the adapter's whole data set rather than merging into it.
        mAdapter.setNewData(bean.goods_list)
    }

    override fun onSuccess() {
        // The event goes out on the RxBus before the list is reloaded.
        val mannage = BusGoodsMannage()
        Bus.send(mannage)

        presenter.getGoodsManage("1")
    }

    /**
     * Checks the name by exact, case-sensitive equality against each item's header. If "Drinks"
     * already exists, "Drinks" is rejected with a toast, but "drinks" passes. An empty list
     * accepts any name.
     */
    fun isDataOk(name: String):Boolean{
        if (mAdapter.data.size==0){
            return true
        }

        for (mutableData in mAdapter.data ) {
            if (mutableData.header == name){
                ToastUtils.showShort("该分类名称已存在")
                return false
            }
        }
        return true
    }
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "编辑分类"

        findViewById<TextView>(R.id.tv_right).text = "新增"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        // The layout manager is set on the RecyclerView before the adapter is bound to it.
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))

        mAdapter.setOnItemLongClickListener{ adapter, view, position ->
            deletePosition = position
            deleteDialog.show()
            // Returning true consumes the long-press.
            true
        }
    }

    override fun initData() {
        presenter.getGoodsManage("1")

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            addGoodsTypeDialog.show()
        }

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_to_top) {
                presenter.toTop((mAdapter.getItem(i) as GoodsEntity).goods_category_id)

            }

        }
    }

    override fun onToTopSuccess() {
        // Reloads the whole list, so the pinned category appears in its new position.
        presenter.getGoodsManage("1")
    }


}
