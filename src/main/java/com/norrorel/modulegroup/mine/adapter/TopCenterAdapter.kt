/*
 * Renders the fixed recharge amounts, turning the final item into a more cell that shows no
 * amount. Each bind attaches one text watcher to the row's top_more input, and that watcher posts
 * the typed amount on the default EventBus using a single model object held by the adapter. The
 * watcher is kept in the view's tag, so rebinding a recycled view replaces it rather than stacking
 * another.
 */
package com.norrorel.modulegroup.mine.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.model.EventBusTopCenterModel
import org.greenrobot.eventbus.EventBus

/**
 * 顶部充值界面 固定金额
 */
class TopCenterAdapter : BaseQuickAdapter<AllianceMainEntity.RechargeAmountListBean, BaseViewHolder>(R.layout.item_top_center){
    /**
     * One instance is shared by all rows, and its money is overwritten before every post.
     */
    val eventBusHxbTopModel = EventBusTopCenterModel()

    override fun convert(helper: BaseViewHolder, item: AllianceMainEntity.RechargeAmountListBean) {
        helper.itemView.run {
            // With four amounts, position 3 shows the more label and positions 0 to 2 show their
            // amount.
            if (helper.adapterPosition == itemCount-1){
                this.findViewById<TextView>(R.id.txt_money).text = ""
                this.findViewById<TextView>(R.id.txt_tip).visibility = View.GONE
                this.findViewById<TextView>(R.id.txt_money).visibility = View.GONE
                this.findViewById<TextView>(R.id.txt_more).visibility = View.VISIBLE
            }else{
                this.findViewById<TextView>(R.id.txt_money).text = item.amount
                this.findViewById<TextView>(R.id.txt_tip).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.txt_money).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.txt_more).visibility = View.GONE
            }
            this.findViewById<EditText>(R.id.top_more).visibility = View.GONE
            val topMore = this.findViewById<EditText>(R.id.top_more)
            (topMore.getTag(R.id.top_more) as? TextWatcher)?.let { topMore.removeTextChangedListener(it) }
            val watcher = object :TextWatcher{
                override fun afterTextChanged(editable: Editable?) {
                    if (editable!!.toString().isNotEmpty()){
                        val nummber = editable.toString().toInt()
                        // A zero entry clears the field, and the empty text that follows posts
                        // nothing.
                        if (nummber == 0){
                            this@run.findViewById<EditText>(R.id.top_more).setText("")
                            return
                        }
                        eventBusHxbTopModel.money = editable.toString()
                        EventBus.getDefault().post(eventBusHxbTopModel)
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            topMore.addTextChangedListener(watcher)
            topMore.setTag(R.id.top_more, watcher)
        }
    }
}
