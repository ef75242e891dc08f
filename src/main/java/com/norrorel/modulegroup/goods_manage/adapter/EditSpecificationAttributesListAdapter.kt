/*
 * Binds each editable specification row in a draggable list and copies typed text into the
 * matching SpecsTopListBean's specs_name as the user types. Taps on the delete icon go to the
 * adapter's child click listener.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.SpecsTopListBean

class EditSpecificationAttributesListAdapter :
    BaseItemDraggableAdapter<SpecsTopListBean, BaseViewHolder>(R.layout.item_edit_attributes, arrayListOf<SpecsTopListBean>()) {
    override fun convert(helper: BaseViewHolder?, item: SpecsTopListBean?) {
        if (helper != null && item != null) {
            //解决tv和et复用导致的bug
            val etText = helper.itemView.findViewById<EditText>(R.id.etText)
            // Removes the watcher attached at the last bind first, because setText on a reused row
            // would otherwise trigger it and overwrite the previous item's specs_name.
            if (etText.tag is TextWatcher) etText.removeTextChangedListener(etText.tag as TextWatcher)

            etText.setText(item.specs_name)

            val etTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Resolves the bean from the holder's current position at edit time, so it
                    // still matches after dragging has reordered the data.
                    data[helper.adapterPosition].specs_name = s.toString()
                }
            }

            etText.addTextChangedListener(etTextWatcher)

            // Tagging the view with its watcher lets a later bind of the same row detach it.
            etText.tag = etTextWatcher

            helper.addOnClickListener(R.id.ivDelete)
        }
    }
}
