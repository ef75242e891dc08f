/*
 * Shows store goods as a grouped list: each group gets a header row with its title and one child
 * row per entry in its category_goods. A child row shows the cover image, the title and the price,
 * with or without a discount. It also shows a selection checkbox, a flag for picking a spec or a
 * minimum purchase, a tag and an on/off-shelf button. Taps are passed out through two lambda
 * properties that the host assigns, and changeCheck and changeVisibility change the shared data
 * and then trigger a rebind.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.en.libcommon.mvvm.ktx.drawRight
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.mvvm.ktx.singleExpandClick
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.CategoryGood
import com.norrorel.modulegroup.bean.ListGoodsBean
import com.xx.baseuilibrary.util.isShowCenterLine

/**
 * Des: 门店商品管理适配器
 */
class GoodsManageGoodsAdapter(context: Context) :
    BaseGroupRecyclerAdapter<ListGoodsBean>(context) {

    /**
     * Receives the group and child positions of a tapped checkbox; if it is never assigned, taps
     * are dropped because the bind code checks isInitialized first.
     */
    lateinit var ivCheckBoxClick: (Int, Int) -> Unit
    /**
     * Receives the good's id as a string, a type code (3 when goods_type is 3, otherwise 4) and
     * the status value computed from the button label.
     */
    lateinit var tvStateAction: (String, Int, Int) -> Unit

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.item_goods_manage_header
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_goods_manage_body
    }

    /**
     * The !! means every group must carry a non-null category_goods list, or counting children
     * throws.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return data[groupPosition].category_goods!!.size
    }


    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvContent).text =
            data[groupPosition].title
    }

    /**
     * Clearing the request cancels a pending load, so a late image cannot land on a row that has
     * been rebound to another good; header rows have no ivIcon and are skipped.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        //释放回收的商品行上的图片加载
        if (holder.itemViewType == GroupedRecyclerViewAdapter.TYPE_CHILD) {
            Glide.with(mContext).clear(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
        }
        super.onViewRecycled(holder)
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {

        val good: CategoryGood = data[groupPosition].category_goods?.get(childPosition)!!

        holder?.itemView?.run {

            Glide.with(mContext).load(good.cover_image)
                .apply(
                    RequestOptions()
                        .error(R.drawable.mis_default_error)
                        .placeholder(R.drawable.mis_default_error)
                )
                .into(findViewById<ImageView>(R.id.ivIcon))

            findViewById<TextView>(R.id.tvGoodsTitle).text =
                good.goods_title

            findViewById<TextView>(R.id.tvOldPrice).isShowCenterLine()

            // Example: with is_discount 1, market_price 20, discount "8" and discount_price 16,
            // the old price shows "￥20", the bottom shows "8折" and the top shows "￥16"; with
            // is_discount 0 the bottom shows "￥20" and the top and old price are hidden.
            if (good.is_discount != 0) {
                findViewById<TextView>(R.id.tvTop).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOldPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOldPrice).text =
                    "￥" + good?.market_price
                findViewById<TextView>(R.id.tvBottom).text =
                    good?.discount + "折"
                findViewById<TextView>(R.id.tvTop).text =
                    "￥" + good?.discount_price
            } else {
                findViewById<TextView>(R.id.tvBottom).text =
                    "￥" + good?.market_price
                findViewById<TextView>(R.id.tvTop).visibility = View.GONE
                findViewById<TextView>(R.id.tvOldPrice).visibility = View.GONE
            }

            // The checkbox visibility of every row comes from the first group's isVisibility,
            // which only changeVisibility sets.
            if (data[0].isVisibility) {
                findViewById<ImageView>(R.id.ivRb).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivRb).visibility = View.GONE
            }

            if (good.check) {
                findViewById<ImageView>(R.id.ivRb).background =
                    context.resources.getDrawable(R.mipmap.ic_rb_check)
            } else {
                findViewById<ImageView>(R.id.ivRb).background =
                    context.resources.getDrawable(R.mipmap.ic_rb_uncheck)
            }

            // The listener is set again on each bind, so it captures the positions from the latest
            // bind.
            findViewById<ImageView>(R.id.ivRb).singleClick {
                if (this@GoodsManageGoodsAdapter::ivCheckBoxClick.isInitialized) {
                    ivCheckBoxClick.invoke(groupPosition, childPosition)
                }
            }
            //是否是组商品，自定义金额type=3  否则：选规格
            if (good.goods_type != 3) {
                findViewById<SuperTextView>(R.id.tvFlag).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.tvFlag).text = "选规格"
            } else {
                findViewById<SuperTextView>(R.id.tvFlag).visibility = View.GONE
                //是否起购
                if (good.min_buy_number ?: 0 > 1) {
                    findViewById<SuperTextView>(R.id.tvFlag).visibility =
                        View.VISIBLE
                    findViewById<SuperTextView>(R.id.tvFlag).text =
                        good.min_buy_number.toString() + "份起购"
                }
            }


            // A null tag_id counts as 0, which hides the tag.
            findViewById<TextView>(R.id.tvLable).visibility =
                if (good.tag_id ?: 0 > 0) {
                    findViewById<TextView>(R.id.tvLable).text =
                        good.tag_name
                    View.VISIBLE
                } else View.GONE

            // A status of 1 labels the button "下架" with the sold-out icon; any other status labels
            // it "上架".
            val state = if (good.status == 1) {
                findViewById<TextView>(R.id.tvStatus).drawRight(R.mipmap.ic_goods_soldout)
                "下架"
            } else {
                findViewById<TextView>(R.id.tvStatus).drawRight(R.mipmap.ic_goods_putaway)
                "上架"
            }
            findViewById<TextView>(R.id.tvStatus).text = state

            // The last argument is derived from the label, so status 1 sends 0 and any other
            // status sends 1.
            findViewById<TextView>(R.id.tvStatus).singleExpandClick {
                if (this@GoodsManageGoodsAdapter::tvStateAction.isInitialized) {
                    tvStateAction.invoke(
                        good.id.toString(),
                        if (good.goods_type == 3) 3 else 4, if (state == "下架") 0 else 1
                    )
                }
            }

        }
    }


    /**
     * Flips the flag in place and refreshes only that row; both positions must be valid indexes.
     */
    fun changeCheck(groupPosition: Int, childPosition: Int) {
        data[groupPosition].category_goods!![childPosition].check =
            !data[groupPosition].category_goods!![childPosition].check
        notifyChildChanged(groupPosition, childPosition)
    }

    //是否可见
    fun changeVisibility(isShow: Boolean) {
        // The flag is stored on data[0], so an empty list returns early; the full refresh is
        // needed because every row reads this flag.
        if (data.isNullOrEmpty()) return
        data[0].isVisibility = isShow
        notifyDataChanged()
    }

}
