/*
 * Binds each SKU of a goods detail into a row of the spec-and-price list. For each row it writes
 * up to three key-value spec lines and hides the unused ones. It then fills the cover image, stock
 * and two formatted prices, and registers the edit and delete buttons as child clicks for the
 * hosting screen.
 */
package com.norrorel.modulegroup.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.en.libcommon.utils.NumberUtil
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity

class AllianceSpecPriceAdapter : BaseQuickAdapter<AllianceGoodsDetailsEntity.SkuBean, BaseViewHolder>(R.layout.item_alliance_spec_price) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: AllianceGoodsDetailsEntity.SkuBean?) {
        helper?.apply {
            if (item != null) {
                // Only spec counts of 1, 2 and 3 have a branch; any other count leaves all three
                // spec views as the recycled row last had them.
                when (item.spec.size) {
                    1->{
                        // Each line is key, a full-width colon, then value: k "Color" and v "Red"
                        // give "Color：Red".
                        getView<TextView>(R.id.txt_spec1).text = item.spec[0].k+"："+item.spec[0].v
                        getView<TextView>(R.id.txt_spec2).visibility = View.GONE
                        getView<TextView>(R.id.txt_spec3).visibility = View.GONE
                    }
                    2->{
                        getView<TextView>(R.id.txt_spec1).text = item.spec[0].k+"："+item.spec[0].v
                        getView<TextView>(R.id.txt_spec2).text = item.spec[1].k+"："+item.spec[1].v
                        // Visibility is set back explicitly because rows are recycled, and a row
                        // that last showed a one-spec SKU still has this view gone.
                        getView<TextView>(R.id.txt_spec2).visibility = View.VISIBLE
                        getView<TextView>(R.id.txt_spec3).visibility = View.GONE

                    }
                    3->{
                        getView<TextView>(R.id.txt_spec1).text = item.spec[0].k+"："+item.spec[0].v
                        getView<TextView>(R.id.txt_spec2).text = item.spec[1].k+"："+item.spec[1].v
                        getView<TextView>(R.id.txt_spec3).text = item.spec[2].k+"："+item.spec[2].v
                        getView<TextView>(R.id.txt_spec2).visibility = View.VISIBLE
                        getView<TextView>(R.id.txt_spec3).visibility = View.VISIBLE

                    }
                }
                getView<ImageView>(R.id.img).glideLoad(item.sku_cover_img, radio = 5)
                getView<TextView>(R.id.txt_count).text = "库存："+item.sku_stock
                getView<TextView>(R.id.txt_price).text = "成本价：￥"+ NumberUtil.forMatDouble(item.sku_cost_price)
                getView<TextView>(R.id.txt_sala_price).text = "零售价：￥"+ NumberUtil.forMatDouble(item.sku_retail_price)
                // Taps on these two views go to the adapter's item-child click listener with the
                // row position, not to the item click.
                addOnClickListener(R.id.txt_edit)
                addOnClickListener(R.id.txt_del)


            }
        }

    }
}
