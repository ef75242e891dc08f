/*
 * Shows specification groups as a header row per group followed by one tag row per child, with
 * checked tags drawn in inverted colours and an optional delete icon on every tag. Owners get taps
 * through the two callback properties and can call changeCheck to flip one tag or showDeleteTag to
 * switch delete mode; both change the bound list in place and then refresh.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.en.libcommon.mvvm.ktx.singleClick
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.SpecsListBean

class SpecificationAdapter(context: Context) : BaseGroupRecyclerAdapter<SpecsListBean>(context) {

    override fun getHeaderLayout(viewType: Int): Int = R.layout.item_specification_header

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        if (holder == null) return
        val specsList = data[groupPosition]
        holder.itemView.findViewById<TextView>(R.id.tvGroupTitle).text = specsList.specs_name
    }

    override fun getChildrenCount(groupPosition: Int): Int = data[groupPosition].children.size

    override fun getChildLayout(viewType: Int): Int = R.layout.item_specification_body

    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        if (holder == null) return
        val specsListChildren = data[groupPosition].children[childPosition]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvChild).text = specsListChildren.specs_name

        // Both branches set the text colour and the background, so a recycled row never keeps the
        // other state's look.
        if (specsListChildren.check) { // 点击
            view.findViewById<TextView>(R.id.tvChild).setTextColor(view.context.resources.getColor(R.color.color_ffffff))
            view.findViewById<TextView>(R.id.tvChild).background = view.context.resources.getDrawable(R.drawable.shape_r3_494f52)
        } else {
            view.findViewById<TextView>(R.id.tvChild).setTextColor(view.context.resources.getColor(R.color.color_999999))
            view.findViewById<TextView>(R.id.tvChild).background = view.context.resources.getDrawable(R.drawable.shape_r3_f2f2f2)
        }

        // 根据标志显示是否移除删除按钮
        if (data[0].deleteVisibility) {
            // The flag is read from the first group only, so one call to showDeleteTag shows or
            // hides the icon on children in every group.
            view.findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tvChild).singleClick {
            // The isInitialized check ignores the tap when no callback was assigned, instead of
            // throwing on access to the unset lateinit property.
            if (::onChildTextClick.isInitialized) {
                onChildTextClick.invoke(groupPosition, childPosition)
            }
        }

        view.findViewById<ImageView>(R.id.ivDelete).singleClick {
            if (::onChildDeleteClick.isInitialized) {
                onChildDeleteClick.invoke(groupPosition, childPosition)
            }
        }

    }

    /**
     * Flips only this child and rebinds just that row; other checked children, in this or any
     * group, stay checked.
     */
    fun changeCheck(groupPosition: Int, childPosition: Int) {
        data[groupPosition]
                .children[childPosition].apply {
                    this.check = !this.check
                }
        notifyChildChanged(groupPosition, childPosition)
    }

    /**
     * Requires at least one group, since the flag lives on data[0]; a full refresh is used because
     * every child row reads it.
     */
    fun showDeleteTag(isShow: Boolean) {
        data[0].deleteVisibility = isShow
        notifyDataChanged()
    }


    lateinit var onChildTextClick: (groupPosition: Int, childPosition: Int) -> Unit
    lateinit var onChildDeleteClick: (groupPosition: Int, childPosition: Int) -> Unit
}
