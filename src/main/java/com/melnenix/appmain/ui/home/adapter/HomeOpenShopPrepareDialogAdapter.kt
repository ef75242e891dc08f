/*
 * Lists business scopes in a dialog and marks the selected ones with an icon and a highlight
 * color. Selection lives in each bean's isClick and is read on every bind, so changes to the beans
 * appear once the rows are rebound. Taps on a scope name go to the adapter's child click listener.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.BusinessScopeBean

class HomeOpenShopPrepareDialogAdapter : BaseQuickAdapter<BusinessScopeBean,BaseViewHolder>(R.layout.item_dialog_open_shop_secope){
    /**
     * Stays true for the adapter's whole life, so new data set later does not get its first item
     * selected by default.
     */
    private var firstScopeDefaulted = false
    override fun convert(helper: BaseViewHolder?, item: BusinessScopeBean?) {
        helper!!.setText(R.id.tv_scope_name,item!!.name).addOnClickListener(R.id.tv_scope_name)
        // The first bind of the first item sets isClick = true on the bean itself. Later binds
        // keep whatever selection state the bean holds.
        if(helper!!.adapterPosition == 0 && !firstScopeDefaulted){
            item.isClick = true
            firstScopeDefaulted = true
        }
        // Both branches set the icon and the color, so a recycled row never keeps the previous
        // item's look.
        if(item.isClick == false){
            helper!!.setVisible(R.id.iv_scope_imgs,false)
            helper!!.setTextColor(R.id.tv_scope_name,helper.itemView.resources.getColor(R.color.colorText3))
        }else{
            helper!!.setVisible(R.id.iv_scope_imgs,true)
            helper!!.setTextColor(R.id.tv_scope_name,helper.itemView.resources.getColor(R.color.colorButton))
        }
    }
}
