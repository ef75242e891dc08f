/*
 * Draws grouped specification headers and child tags like SpecificationAdapter but with no delete
 * icon or click wiring. Selection is single across all groups: after changeCheck, at most one
 * child in the whole list is checked, and every row is then rebound.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.content.Context
import android.widget.TextView

import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.SpecsListBean

class SpecificationPopupAdapter(context: Context) : BaseGroupRecyclerAdapter<SpecsListBean>(context) {

    override fun getHeaderLayout(viewType: Int): Int = R.layout.item_specification_popup_header

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        if (holder == null) return
        val specsList = data[groupPosition]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = specsList.specs_name
    }

    override fun getChildrenCount(groupPosition: Int): Int = data[groupPosition].children.size

    override fun getChildLayout(viewType: Int): Int = R.layout.item_specification_popup_body

    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        if (holder == null) return
        val specsListChildren = data[groupPosition].children[childPosition]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvChild).text = specsListChildren.specs_name

        if (specsListChildren.check) { // 点击
            view.findViewById<TextView>(R.id.tvChild).setTextColor(view.context.resources.getColor(R.color.color_ffffff))
            view.findViewById<TextView>(R.id.tvChild).background = view.context.resources.getDrawable(R.drawable.shape_r3_494f52)
        } else {
            view.findViewById<TextView>(R.id.tvChild).setTextColor(view.context.resources.getColor(R.color.color_999999))
            view.findViewById<TextView>(R.id.tvChild).background = view.context.resources.getDrawable(R.drawable.shape_r3_f2f2f2)
        }
    }

    // Toggles the chosen child and clears every other checked child
    fun changeCheck(groupPosition: Int, childPosition: Int) {
        // Walks every child of every group; if the position matches no child, nothing is toggled
        // and the call only clears all checks.
        data.forEachIndexed { i, any ->
            any.children.forEachIndexed { i2, any2 ->
                when {
                    i2 == childPosition && groupPosition == i -> {
                        // The value read is this same child's current state, so it simply inverts
                        // it; e.g. tapping the already checked child at group 1, child 2 sets it
                        // false and leaves no child checked.
                        any2.check = !data[groupPosition]
                                .children[childPosition].check
                    }
                    // Only children that are already checked are written; unchecked ones match no
                    // branch and are left as they are.
                    any2.check -> {
                        any2.check = false
                    }
                }
            }
        }

        // The whole list is refreshed because a cleared child may sit in any group, not only the
        // tapped one.
        notifyDataChanged()
    }
}
