/*
 * Bottom popup that lists the prize goods passed in and returns the one the user taps. onCreate
 * gives the recycler view a linear layout, the adapter and a decoration, and wires cancel to
 * dismiss. It also registers an item click that reports the tapped bean through onAction and then
 * closes the popup.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.BottomPopupView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.LotteryTypeGoodsBean
import com.norrorel.modulegroup.doing_manage.adapter.PrizeGoodsAdapter
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import com.xx.baseuilibrary.view.MaxHeightRecyclerView

class AddPrizeGoodsPopup(context: Context, private val data: MutableList<LotteryTypeGoodsBean>,private val onAction: (bean: LotteryTypeGoodsBean) -> Unit) :
    BottomPopupView(context) {

    /**
     * 适配器
     */
    private val mAdapter: PrizeGoodsAdapter by lazy {
        PrizeGoodsAdapter(data)
    }

    override fun getImplLayoutId() = R.layout.popup_add_prize_goods


    override fun onCreate() {
        super.onCreate()
        findViewById<MaxHeightRecyclerView>(R.id.popupRecyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<MaxHeightRecyclerView>(R.id.popupRecyclerView).adapter = mAdapter
        // Adds a SpacesItemDecoration with the arguments 0, 1 and the colour parsed from #E6E6E6.
        // Each call to onCreate adds one more decoration to this view.
        findViewById<MaxHeightRecyclerView>(R.id.popupRecyclerView).addItemDecoration(
            SpacesItemDecoration(
                0,
                1,
                Color.parseColor("#E6E6E6")
            )
        )
        findViewById<TextView>(R.id.tvCancel).singleClick {
            dismiss()
        }

        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder?>?, view: View?, position: Int) {
                // The item is read from the adapter's data at the clicked position, so it matches
                // the row shown. onAction runs before dismiss.
                val item = mAdapter.data[position]
                onAction(item)
                dismiss()

            }
        }
    }



}
