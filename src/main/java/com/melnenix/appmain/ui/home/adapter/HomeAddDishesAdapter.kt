/*
 * Binds rows of a dish entry list and checks that each row's five text inputs are filled. It stops
 * at the first empty field with a short toast.
 */
package com.melnenix.appmain.ui.home.adapter

import android.text.TextUtils
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeAddDishesBean

class HomeAddDishesAdapter :BaseQuickAdapter<HomeAddDishesBean,BaseViewHolder>(R.layout.add_view_dishes_list){
    /**
     * The bound item is not read; the values come from the row's EditText views as they stand when
     * the row is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeAddDishesBean?) {
        // Trimming means input made only of spaces counts as empty.
        val title =  helper!!.getView<EditText>(R.id.et_input_dishes_title).text.toString().trim()
        val name =  helper!!.getView<EditText>(R.id.et_input_dishes_name).text.toString().trim()
        val price = helper!!.getView<EditText>(R.id.et_input_dishes_price).text.toString().trim()
        val count =  helper!!.getView<EditText>(R.id.et_input_dishes_count).text.toString().trim()
        val spel =  helper!!.getView<EditText>(R.id.et_input_dishes_spel).text.toString().trim()

        // Checks run in the order title, name, price, count, spec, and each returns on failure.
        // For example, with name and price both empty, only the name prompt is shown.
        if(TextUtils.isEmpty(title)){
            ToastUtils.showShort("请输入菜单标题")
            return
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort("请输入菜单菜品")
            return
        }
        if(TextUtils.isEmpty(price)){
            ToastUtils.showShort("请输入菜单价格")
            return
        }
        if(TextUtils.isEmpty(count)){
            ToastUtils.showShort("请输入菜单数量")
            return
        }
        if(TextUtils.isEmpty(spel)){
            ToastUtils.showShort("请输入菜单规格")
            return
        }
    }
}
