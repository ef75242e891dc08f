/*
 * Lets the user reorder, delete and check a list of goods details before sending the list back.
 * starter puts the list into the intent, mData reads it lazily and initData hands it to the
 * adapter. The drag helper and the delete listener then change the adapter's list in place. On
 * save every item's category_title must be non-empty; the adapter's current list, in its new
 * order, is then posted on the Bus for any subscriber, and the screen closes.
 */
package com.norrorel.modulegroup.shop.activity.edit_meal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.eightbitlab.rxbus.Bus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.SortEditGoodsAdapter
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_sort_edit_goods.*

/**
 *  功能描述：拖拽修改单品标题
 */
class SortEditGoodsActivity : BaseMvpViewActivity() {

    private val mData by lazy {
        // Read on first use under the same "data" key that starter writes; the cast expects a
        // non-null ArrayList.
        intent.getSerializableExtra("data") as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>
    }

    private val mAdapter: SortEditGoodsAdapter by lazy {
        SortEditGoodsAdapter()
    }

    override fun getActivityLayoutId(): Int =R.layout.activity_sort_edit_goods

    override fun initView() {
        super.initView()
        val mTvTabTitle = findViewById<TextView>(R.id.tv_tab_title)
        mTvTabTitle.text ="编辑标题"
        //沉浸式
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is fully transparent, so the white view_status_bar below shows through
        // as the bar background.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        //填充沉浸式高度
        view_status_bar.setBackgroundResource(R.color.color_ffffff)
        // Sizes the white spacer to the status bar height, so content starts below the transparent
        // bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager =LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        val touchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        touchHelper.attachToRecyclerView(rv_data)

        // A long press on a row's tvDrag view starts the drag, and the callback moves the item
        // within the adapter's list.
        mAdapter.enableDragItem(touchHelper, R.id.tvDrag, true)
    }
    override fun initData() {
        mAdapter.setNewData(mData)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        btnSave.setOnClickListener {
            // Stops at the first blank title. For example, with three items and the second titled
            // "", a toast shows, nothing is sent and the screen stays open.
            mAdapter.data.forEach {
                if (it.category_title.isNullOrEmpty()){
                    ToastUtils.showLong("标题信息不能为空")
                    return@setOnClickListener
                }
            }
            Bus.send(mAdapter.data)
            finish()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivDelete ->{
                    // Removes the row from the adapter's list, so a later save sends the list
                    // without it.
                    mAdapter.remove(position)
                }
            }
        }

    }


    companion object{
        fun starter (context: Context, data: ArrayList<TicketOrComboDetailsEntity.GoodsDetail>?) {
            context.startActivity(Intent(context, SortEditGoodsActivity::class.java).putExtra("data",data))
        }
    }

}
