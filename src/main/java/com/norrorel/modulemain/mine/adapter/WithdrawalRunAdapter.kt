/*
 * Draws each step of a withdrawal progress timeline. Each row's dot shows its 1-based position.
 * The first row hides its top connector and uses its own dot background. The last row hides its
 * bottom connector and turns its title black.
 */
package com.norrorel.modulemain.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.WithdrawalRunEntity

class WithdrawalRunAdapter : BaseQuickAdapter<WithdrawalRunEntity, BaseViewHolder>(R.layout.item_withdrawal_run) {
    override fun convert(helper: BaseViewHolder?, item: WithdrawalRunEntity?) {
        helper!!.run {
            // adapterPosition is 0-based, so the row at position 0 shows "1" in its dot.
            val position=adapterPosition
            val line_1=getView<TextView>(R.id.tv_line_top)
            val dot=getView<TextView>(R.id.tv_dot)
            val line_2=getView<TextView>(R.id.tv_line_bottom)
            val tv_title=getView<TextView>(R.id.tv_title)
            val tv_time=getView<TextView>(R.id.tv_time)
            dot.text =""+(position+1)
            // The when checks its branches in order. With a single item, position 0 matches the
            // first branch only, and the last-row styling is skipped.
            when(position){
                0->{
                    line_1.visibility =View.INVISIBLE
                    dot.setBackgroundResource(R.drawable.shape_login_run_l)
                }
                this@WithdrawalRunAdapter.data.size-1->{
                    line_2.visibility =View.INVISIBLE
                    tv_title.setTextColor(Color.BLACK)
                }
            }
        }
    }
}
