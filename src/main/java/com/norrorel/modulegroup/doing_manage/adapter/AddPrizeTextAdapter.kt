/*
 * Binds each string of the adapter's list into an editable text row and writes every edit back
 * into that list. Rows are recycled, so convert detaches the watcher left on the EditText before
 * filling it and attaches a fresh one afterwards.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

class AddPrizeTextAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_prize_text,data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView

        // The last watcher lives in the view's tag. Without removing it, every rebind would stack
        // another watcher on the same EditText, and one keystroke would fire all of them.
        if(itemView.findViewById<EditText>(R.id.etText).tag is TextWatcher){
            itemView.findViewById<EditText>(R.id.etText).removeTextChangedListener(itemView.findViewById<EditText>(R.id.etText).tag as TextWatcher)
        }

        itemView.findViewById<EditText>(R.id.etText).setText(item)
        val watcher = object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // The position is read when the edit happens, not when the row is bound, so the
                // text lands in the row's current slot.
                data[helper.adapterPosition] = s.toString()
            }
        }
        itemView.findViewById<EditText>(R.id.etText).addTextChangedListener(watcher)
        // The watcher is kept on the tag so that the next convert on this recycled view can find
        // it and remove it.
        itemView.findViewById<EditText>(R.id.etText).tag = watcher
    }
}
