/*
 * Lists editable OCR result rows (name, unit, price) and writes each edit straight back into the
 * matching OcrResultBean in data, so the list itself holds the user's corrections. convert fills
 * the three fields through the add*Listener helpers, restricts the price field with decimalPoint
 * and registers the delete icon as a child click. Each helper stores its current TextWatcher in
 * the EditText tag so it can be detached on the next bind.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.mvvm.ktx.decimalPoint
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.OcrResultBean

class OcrResultAdapter :
    BaseQuickAdapter<OcrResultBean, BaseViewHolder>(R.layout.item_ocr_result) {

    override fun convert(helper: BaseViewHolder?, item: OcrResultBean?) {
        helper?.apply {
            item?.let {
                // The adapterPosition at bind time is captured by each watcher and later used as
                // the index into data.
                addNameListener(itemView.findViewById(R.id.etGoodsName), adapterPosition, item.name)
                addUnitListener(itemView.findViewById(R.id.etUnit), adapterPosition, item.unit)
                addPriceListener(itemView.findViewById(R.id.etPrice), adapterPosition, item.price)
                itemView.findViewById<EditText>(R.id.etPrice).decimalPoint()
                addOnClickListener(R.id.iv_delete)
            }
        }
    }

    //移除旧的监听后再绑定新的，避免复用时写入错误的条目
    fun addNameListener(editText: EditText, position: Int, text: String?) {
        if (editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        // setText runs after the old watcher is removed, so filling a recycled field does not fire
        // that watcher and overwrite another row's bean.
        editText.setText(text)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only afterTextChanged acts, storing the full current text, so an emptied field
                // stores an empty string.
                data[position].name = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    fun addUnitListener(editText: EditText, position: Int, text: String?) {
        // Follows the same detach, fill and attach order as addNameListener, but writes to unit.
        if (editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        editText.setText(text)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                data[position].unit = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    fun addPriceListener(editText: EditText, position: Int, text: String?) {
        // Follows the same sequence again for price, and stores the raw text rather than a parsed
        // number.
        if (editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        editText.setText(text)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                data[position].price = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }
}
