/*
 * Fills an order-income row with the order type text, the creation time and the payment of each
 * item, and binds nothing when the holder is null.
 */
package com.norrorel.modulemain.mine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity

/**
 *
 * 点餐收入详情
 */

class InputDetailsAdapter :
        BaseQuickAdapter<TakeOutInPutOrderDetailEntity.TakeOutInPutItem, BaseViewHolder>(R.layout.item_input) {

    override fun convert(helper: BaseViewHolder?, item: TakeOutInPutOrderDetailEntity.TakeOutInPutItem?) {
        if (helper != null) {
            helper.adapterPosition


            helper.getView<View>(R.id.line)
            val tv_time = helper.getView<TextView>(R.id.tv_time)
            val tv_type_name = helper.getView<TextView>(R.id.tv_type_name)
            val tv_acconut = helper.getView<TextView>(R.id.tv_acconut)
            // With a null item all three texts are set to null, so the row shows empty fields.
            tv_type_name.text=item?.order_type_text
            tv_time.text=item?.create_time
            tv_acconut.text=item?.payment



        }
    }

}
