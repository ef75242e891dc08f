/*
 * Binds each spec item to a checkbox tied to its checkall flag. After every toggle it tells the
 * owner, through action, whether all items in this adapter are now checked.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

class SpecAotuItemAdapter(val action: (Boolean) -> Unit) :
    BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_shop_spec_aotu_item) {

    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        val checkBox = helper!!.getView<CheckBox>(R.id.cb_name)
        checkBox.text = item!!.sku_info_title
        // Removed first, so restoring the recycled view's state does not fire the previous item's
        // listener.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checkall
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.checkall = isChecked
            var isAll = true
            for (data in data) {
                if (data.checkall == false) {
                    isAll = false
                    break
                }
            }
            action.invoke(isAll)
        }

    }

}
