/*
 * Fills a store list row from one store entry: a rounded image that falls back to a default photo
 * if loading fails, the labelled name and phone, and a single address line.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity

class AllianceStoreAdapter : BaseQuickAdapter<AllianceStoreListEntity.DataBean, BaseViewHolder>(R.layout.item_alliance_store) {

    override fun convert(helper: BaseViewHolder?, item: AllianceStoreListEntity.DataBean?) {
        helper?.apply {
            if (item != null) {
                getView<ImageView>(R.id.img).glideLoad(item.address, error = R.mipmap.img_default_photo, radio = 5)
                getView<TextView>(R.id.txt_name).text = "用户名："+item.reg_name
                getView<TextView>(R.id.txt_phone).text = "联系电话："+item.reg_mobile
                // The address parts are joined with no separator in the order province, city,
                // area, street, so empty parts drop out of the line.
                getView<TextView>(R.id.txt_address).text = "店铺地址："+item.province+item.city+item.area+item.address

            }
        }

    }
}
