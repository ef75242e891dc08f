/*
 * Binds each DishesDataBean to an editable row of four fields (name, price, count, spec) and
 * writes every edit straight back into that bean, so the adapter's data list holds what was typed.
 * Binding runs in a fixed order: detach the previous watchers, fill the fields, then attach fresh
 * watchers that are also stored in each field's tag for the next bind. The delete button is only
 * registered as a child click, left to the adapter's item-child listener.
 */
package com.melnenix.appmain.ui.home.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeAddDishesBean

class RcvAddDishesAdapter : BaseQuickAdapter<HomeAddDishesBean.DishesDataBean, BaseViewHolder>(R.layout.add_view_dishes_list){
    override fun convert(helper: BaseViewHolder, item: HomeAddDishesBean.DishesDataBean) {
            // A recycled row still holds the watchers of the item it showed before (kept in each
            // field's tag): they are removed first, so filling and typing write only into this item.
            for (id in intArrayOf(R.id.et_input_dishes_name, R.id.et_input_dishes_price, R.id.et_input_dishes_count, R.id.et_input_dishes_spel)) {
                helper.getView<EditText>(id).removeTextChangedListener(helper.getView<EditText>(id).tag as TextWatcher?)
            }
            // Fields are filled before the new watchers are attached, so loading the item's own
            // values does not fire writes back into it; the count field shows dishes_num and the
            // spel field shows dishes_spec.
            helper.setText(R.id.et_input_dishes_name,item.dishes_name)
            helper.setText(R.id.et_input_dishes_price,item.dishes_price)
            helper.setText(R.id.et_input_dishes_count,item.dishes_num)
            helper.setText(R.id.et_input_dishes_spel,item.dishes_spec)
            // Only registers the delete view for child clicks; removing the item is left to
            // whoever listens on the adapter.
            helper.addOnClickListener(R.id.tv_del_dishes)
            helper.getView<EditText>(R.id.et_input_dishes_name).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                   // Runs on every change and stores the whole current text, so the bean follows
                   // the field keystroke by keystroke; an emptied field stores an empty string.
                   item.dishes_name=s.toString()
                }

            }.also { helper.getView<EditText>(R.id.et_input_dishes_name).tag = it })

            helper.getView<EditText>(R.id.et_input_dishes_price).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Price is kept as raw text, with no parsing or format check.
                    item.dishes_price=s.toString()
                }

            }.also { helper.getView<EditText>(R.id.et_input_dishes_price).tag = it })

            helper.getView<EditText>(R.id.et_input_dishes_count).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.dishes_num=s.toString()
                }

            }.also { helper.getView<EditText>(R.id.et_input_dishes_count).tag = it })

            helper.getView<EditText>(R.id.et_input_dishes_spel).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.dishes_spec=s.toString()
                }

            }.also { helper.getView<EditText>(R.id.et_input_dishes_spel).tag = it })
    }
}
