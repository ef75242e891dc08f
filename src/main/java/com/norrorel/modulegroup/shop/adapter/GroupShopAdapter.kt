/*
 * Binds shop management entries, each an icon loaded from item.icon through glideLoad and a name
 * label. A null holder or item leaves the row unbound, not failing.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity

class GroupShopAdapter:BaseQuickAdapter<OperateIndexEntity.ManageListBean, BaseViewHolder>(R.layout.item_group_shop_it)
{
    override fun convert(helper: BaseViewHolder?, item: OperateIndexEntity.ManageListBean?) {
        if (helper==null||item==null) return
        helper.itemView.findViewById<ImageView>(R.id.img).glideLoad(item.icon)
        helper.itemView.findViewById<TextView>(R.id.txt).text = item.name
    }
}
