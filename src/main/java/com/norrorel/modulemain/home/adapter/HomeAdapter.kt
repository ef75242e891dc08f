/*
 * Binds a list of strings to item_home rows, but convert sets nothing, so each row shows the
 * layout as inflated.
 */
package com.norrorel.modulemain.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R

class HomeAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home, list) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

}
