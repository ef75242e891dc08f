/*
 * Binds each CategoryGood into a goods-management row for a search result list, filling the image,
 * title, price block, flag, tag label and a status toggle. The status toggle does not change data
 * itself. On click it hands an id, a product type and the opposite state to the tvStateAction
 * callback set by whoever owns the adapter. If that callback was never assigned, the click does
 * nothing.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.ktx.singleExpandClick
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.CategoryGood
import com.xx.baseuilibrary.util.isShowCenterLine
import com.xx.baseuilibrary.util.loadImage

class GoodsSearchAdapter(context: Context) :
    BaseQuickAdapter<CategoryGood, BaseViewHolder>(R.layout.item_goods_manage_body) {

    /**
     * Receives the productType (3 when goods_type is 3, otherwise 4) and the new state (0 or 1)
     * that convert computes from the bound item.
     */
    lateinit var tvStateAction: (id: String, productType: Int, newState: Int) -> Unit;

    override fun convert(helper: BaseViewHolder?, item: CategoryGood?) {
        helper?.apply {
            item?.let {

                // The selection icon is hidden in every row this adapter binds.
                itemView.findViewById<ImageView>(R.id.ivRb).visibility = View.GONE

                itemView.findViewById<ImageView>(R.id.ivIcon).loadImage(item.cover_image)

                itemView.findViewById<TextView>(R.id.tvGoodsTitle).text = item.goods_title

                val tvOldPriceView = itemView.findViewById<TextView>(R.id.tvOldPrice)

                //设置中划线
                tvOldPriceView.isShowCenterLine()

                // An is_discount of 0 shows only the market price in tvBottom. Any other value
                // shows the discount price on top, the market price struck through, and the
                // discount figure with a 折 suffix in tvBottom, so a discount of 8.5 gives "8.5折".
                if (item.is_discount == 0){
                    itemView.findViewById<TextView>(R.id.tvBottom).text = "￥${item.market_price}"
                    itemView.findViewById<TextView>(R.id.tvTop).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvOldPrice).visibility = View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tvTop).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvOldPrice).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvOldPrice).text = "￥${item.market_price}"
                    itemView.findViewById<TextView>(R.id.tvBottom).text = "${item.discount}折"
                    itemView.findViewById<TextView>(R.id.tvTop).text = "￥${item.discount_price}"
                }

                if (item.goods_type == 3){
                    // The flag is hidden first because rows are reused, then shown only when
                    // min_buy_number exceeds 1. A null counts as 0, and a value of 2 gives "2份起购".
                    itemView.findViewById<SuperTextView>(R.id.tvFlag).visibility = View.GONE
                    if (item.min_buy_number?:0 > 1) {
                        itemView.findViewById<SuperTextView>(R.id.tvFlag).apply {
                            visibility = View.VISIBLE
                            text = "${item.min_buy_number}份起购"
                        }
                    }
                }else{
                    itemView.findViewById<SuperTextView>(R.id.tvFlag).apply {
                        visibility = View.VISIBLE
                        text = "选规格"
                    }
                }

                val tvLableView = itemView.findViewById<TextView>(R.id.tvLable)

                // The label is reset to hidden on every bind, and a null tag_id counts as 0, which
                // keeps it hidden.
                tvLableView.visibility = View.GONE
                if (item.tag_id?:0 > 0) {
                    tvLableView.apply {
                        visibility = View.VISIBLE
                        text = item.tag_name
                    }
                }

                val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
                val state: Int
                // Status 1 maps to new state 0 with one colour and label, and any other status
                // maps to 1. The click therefore always requests the opposite of the bound status.
                if (item.status == 1){
                    state = 0
                    itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(itemView.context.resources.getColor(R.color.color_ffa800))
                    tvStatus.text = "下架"
                }else{
                    state = 1
                    itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(itemView.context.resources.getColor(R.color.color_494f52))
                    tvStatus.text = "上架"
                }

                // The state and item are captured per bind, so a recycled row sends the values of
                // the item last bound to it.
                tvStatus.singleExpandClick {

                    if (::tvStateAction.isInitialized){
                        tvStateAction(it.id.toString(),if (item.goods_type == 3) 3 else 4,state)
                    }

                }
            }
        }
    }
}
