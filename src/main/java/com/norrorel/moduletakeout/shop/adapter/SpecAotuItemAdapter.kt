/*
 * Renders one category's items as checkboxes bound to each Attrdata's checkall flag. After every
 * toggle it reports to the owner whether all items in this list are now checked; in
 * SpecAotuAdapter that result drives the category's master box.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity

class SpecAotuItemAdapter(val action: (Boolean) -> Unit): BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_spec_aotu_item) {
    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        helper!!.apply {
            val cb = getView<CheckBox>(R.id.cb_name)
            cb.text = item!!.sku_info_title
            // The listener is cleared first, so restoring a recycled holder's state does not run
            // the previous item's listener or the parent callback.
            cb.setOnCheckedChangeListener(null)
            cb.isChecked = item.checkall
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                item.checkall = isChecked
                // Tell the parent whether every item is now checked
                var isCheckAll = true
                // A single unchecked item is enough to report false, so the loop stops at the
                // first one found.
                for (attrdata in data) {
                    if (attrdata.checkall == false) {
                        isCheckAll = false
                        break
                    }
                }
                action.invoke(isCheckAll)
            }
        }
    }
}
