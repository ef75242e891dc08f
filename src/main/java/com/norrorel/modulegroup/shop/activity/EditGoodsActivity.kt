/*
 * Edits one goods category: its name and the list of goods items in it, for either a new category
 * or an existing one at a given position. The caller's category list comes in through the intent,
 * and the mode (add or edit) decides whether initData pre-fills the screen and whether save
 * appends or replaces. The goods items live in the adapter, and dialogs add items to it or change
 * them after a duplicate-title check. On save or delete, the changed category list is posted with
 * Bus.send and the screen closes.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.AddGoodsAdapter
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.widgit.SetGoodsDialog
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_edit_goods.*

class EditGoodsActivity : BaseMvpViewActivity() {

    companion object {

        /**
         * Puts every argument into the intent as an extra; nullable values are stored as given,
         * and the getters below read them back.
         */
        fun starter(
                context: Context,
                intentType: Int,
                deletePosition: Int?,
                editData: TicketOrComboDetailsEntity.GoodsDetail?,
                data: ArrayList<TicketOrComboDetailsEntity.GoodsDetail>?
        ) {
            context.startActivity(Intent(context, EditGoodsActivity::class.java)
                    .putExtra(DATA, data)
                    .putExtra(DELETE_POSITION, deletePosition)
                    .putExtra(INTENT_TYPE, intentType)
                    .putExtra(EDIT_DATA, editData)
            )
        }

        const val INTENT_ADD = 1//新增 此时editData无值
        const val INTENT_EDIT = 2//编辑 此时editData有值 就是更新
        private const val DATA = "data"
        private const val EDIT_DATA = "editData"//编辑的数据 只有在编辑时有值 不为null
        private const val INTENT_TYPE = "intentType"//跳转进入类型
        private const val DELETE_POSITION = "deletePosition"//编辑或删除的分类位置
    }


    // The adapter's callback passes its argument to remove, so the adapter drops that entry
    // itself.
    private val mAdapter: AddGoodsAdapter by lazy {
        AddGoodsAdapter {
            mAdapter.remove(it)
        }
    }

    //更新商品的时候 的位置
    private var editPosition = 0

    //添加商品信息
    private val nameDialog by lazy {
        // Passing null makes this an add dialog: a result whose title matches any item already in
        // the adapter is rejected, otherwise it is appended.
        SetGoodsDialog(mContext, null) {
            if (isLike(it, mAdapter.data))//重名了
            {
                ToastUtils.showShort("该商品信息已存在，请重新输入")
            } else
                mAdapter.addData(it)
        }
    }

    private val deleteDialog by lazy {
        // Removes the category at deletePosition from the passed list, posts the list and closes.
        DeleteDialog(mContext, "确认删除该分类？", "删除不可恢复") {
            mData.removeAt(deletePosition)
            Bus.send(mData)//发通知
            finish()
        }
    }


    //是否重名了
    private fun isLike(datas: TicketOrComboDetailsEntity.GoodsDetailItem, list: List<TicketOrComboDetailsEntity.GoodsDetailItem>): Boolean {
        return list.any {
            it.title == datas.title
        }
    }

    //是否重名了 不包括正在编辑的商品
    private fun isLikes(datas: TicketOrComboDetailsEntity.GoodsDetailItem, list: List<TicketOrComboDetailsEntity.GoodsDetailItem>): Boolean {
        // Like isLike, but skips the item at editPosition, so keeping an item's own title is
        // allowed. Example: titles [A, B] with editPosition 1; B is accepted, A is rejected.
        val title = datas.title
        list.forEachIndexed { index, goodsDetailItem ->
            if (goodsDetailItem.title == title)
                if (index != editPosition)
                    return true
        }

        return false
    }


    private val mData: ArrayList<TicketOrComboDetailsEntity.GoodsDetail>
        get() {
            // Each access reads the extra again and casts it without a null check, so it needs the
            // caller to have passed a list.
            return intent.getSerializableExtra(DATA) as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>
        }
    private val editData: TicketOrComboDetailsEntity.GoodsDetail
        get() {
            // Cast to a non-null type, so it is only read in edit mode, where the caller passes
            // the category being edited.
            return intent.getSerializableExtra(EDIT_DATA) as TicketOrComboDetailsEntity.GoodsDetail
        }

    private val intentType: Int
        get() {
            // Defaults to 0 when missing, which matches neither INTENT_ADD nor INTENT_EDIT.
            return intent.getIntExtra(INTENT_TYPE, 0)
        }

    private val deletePosition: Int
        get() {
            // Defaults to 0 when missing; in edit mode it is both the index that gets replaced and
            // the index left out of the name check.
            return intent.getIntExtra(DELETE_POSITION, 0)
        }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_edit_goods
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "商品信息"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the status-bar view to the full screen width and the system status bar height, so
        // the title bar starts below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initData() {
        // Only edit mode shows the delete button and fills the name and goods list from editData.
        if (intentType == INTENT_EDIT) {//是编辑
            tv_all_delete.visibility = View.VISIBLE
            edt_name.setText(editData.category_title)
            mAdapter.setNewData(editData.data)
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_add.setOnClickListener {
            nameDialog.show()
        }
        tv_right.setOnClickListener {
            save()
        }
        tv_all_delete.setOnClickListener {
            deleteDialog.show()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            editPosition = position
            SetGoodsDialog(mContext, mAdapter.getItem(position)) {
                if (isLikes(it, mAdapter.data))//重名了
                {
                    ToastUtils.showShort("该商品名称已存在,请重新输入")
                } else
                    mAdapter.setData(position, it)
            }.show()
        }
    }

    private fun save() {
        val name = edt_name.text.toString()
        // Checks run in order: empty name, no goods, then a duplicate category name; the first
        // failure shows a toast and stops.
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入分类名称")
            return
        }
        if (mAdapter.data.size == 0) {
            ToastUtils.showShort("请添加商品信息")
            return
        }
        if (isLikeTwo(name, mData)) {
            ToastUtils.showShort("该分类名称已存在,请重新输入")
            return
        }

        if (intentType == INTENT_ADD)//是新增
        {
            val goodsDetail = TicketOrComboDetailsEntity.GoodsDetail().apply {
                category_title = name
                data = mAdapter.data
            }
            mData.add(goodsDetail)
            Bus.send(mData)//发通知
            finish()
        } else {
            val goodsDetail = TicketOrComboDetailsEntity.GoodsDetail().apply {
                category_title = name
                data = mAdapter.data
            }
            mData.set(deletePosition, goodsDetail)
            Bus.send(mData)//发通知
            finish()
        }
    }

    private fun isLikeTwo(name: String, list: java.util.ArrayList<TicketOrComboDetailsEntity.GoodsDetail>): Boolean {
        var value = false
        // In edit mode a match at deletePosition is ignored, so saving a category under its own
        // name passes. Example: names [X, Y] while editing index 0; X passes, Y fails. In add mode
        // any match fails.
        list.forEachIndexed { index, goodsDetail ->
            if (intentType == INTENT_EDIT)//是编辑
            {
                if (name == goodsDetail.category_title) {
                    if (index != deletePosition)
                        value = true
                }
            } else {//新增
                if (name == goodsDetail.category_title)
                    value = true
            }
        }
        return value
    }


}
