/*
 * A draggable list of category titles whose text fields write edits straight back into the
 * matching GoodsDetail in data. After dragging or editing, the caller reads the final titles and
 * order from data. It starts with an empty list, and the delete icon is a child click handled
 * outside.
 */
package com.norrorel.modulegroup.shop.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class SortEditGoodsAdapter:BaseItemDraggableAdapter<TicketOrComboDetailsEntity.GoodsDetail,BaseViewHolder>(R.layout.item_edit_attributes,ArrayList()){

    override fun convert(helper: BaseViewHolder?, item: TicketOrComboDetailsEntity.GoodsDetail?) {
        if (helper==null||item==null) return
        val findViewById = helper.itemView.findViewById<EditText>(R.id.etText)
        // drop the watcher left over from the recycled view before reusing it
        if (findViewById.tag is TextWatcher) {
            findViewById.removeTextChangedListener(findViewById.tag as TextWatcher)
        }
        // The text is set before the new watcher is attached, so filling the field during a bind
        // does not write back into data.
        findViewById.setText(item.category_title)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The item is looked up by the current adapterPosition at edit time, not captured at
            // bind, so after a drag the edit lands on the entry now shown in that row.
            override fun afterTextChanged(s: Editable?) {
                val data = data[helper.adapterPosition]
                data.category_title = s.toString()
            }
        }
        findViewById.addTextChangedListener(textWatcher)
        // Keeping the watcher in the tag lets the next bind of this recycled view find and remove
        // it; without that, watchers would stack and write one edit into several items.
        findViewById.tag = textWatcher
        // Deletion is reported to the host through the child-click listener.
        helper.addOnClickListener(R.id.ivDelete)
    }
}
