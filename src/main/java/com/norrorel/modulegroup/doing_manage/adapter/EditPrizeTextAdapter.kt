/*
 * Edits a list of strings row by row, writing each change back into the adapter's own data at the
 * row's current position. Each row also has move-up, move-down and delete controls, whose clicks
 * are forwarded as child clicks for whoever sets the adapter's child-click listener to act on.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.norrorel.modulegroup.R

class EditPrizeTextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_edit_prize_text) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView

        // With fewer than two entries the move and delete controls are hidden, so a lone entry can
        // be neither moved nor deleted. The check uses the whole list size, so rows bound earlier
        // keep their old visibility until they are rebound.
        if (data.size < 2) {
            itemView.findViewById<ImageView>(R.id.ivOrderBottom).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.ivOrderTop).visibility = View.GONE
            itemView.findViewById<SuperTextView>(R.id.tvDelete).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.ivOrderBottom).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.ivOrderTop).visibility = View.VISIBLE
            itemView.findViewById<SuperTextView>(R.id.tvDelete).visibility = View.VISIBLE
        }

        // The watcher from this view's earlier binding is removed first, so setText neither fires
        // it nor leaves two watchers on the same field.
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
                data[helper.adapterPosition] = s.toString()
            }
        }
        itemView.findViewById<EditText>(R.id.etText).tag = watcher
        // The watcher is added only after setText, so filling the field does not write the item
        // back into data.
        itemView.findViewById<EditText>(R.id.etText).addTextChangedListener(watcher)

        // These three ids are registered on every bind, even when hidden; views set to GONE
        // receive no taps.
        helper.addOnClickListener(R.id.ivOrderTop, R.id.ivOrderBottom, R.id.tvDelete)
    }
}
