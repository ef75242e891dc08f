/*
 * Lists group-buy tiers, with each row showing the people value and the discount for that tier.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeAddSellBean

class HomeGoodsSpecificationsAdapter : BaseQuickAdapter<HomeAddSellBean,BaseViewHolder>(R.layout.item_goods_specifications){
    override fun convert(helper: BaseViewHolder?, item: HomeAddSellBean?) {
        helper!!.setText(R.id.tv_goods_sp_name,item!!.people)
        // The discount is shown with a label and a percent sign, so a discount_amount of 85 reads
        // 拼团折扣:85%.
        helper.setText(R.id.tv_goods_sp_price,"拼团折扣:"+item.discount_amount+"%")
    }
}
