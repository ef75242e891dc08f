/*
 * Shows a list of express entries in a drop-down popup under an anchor view. Tapping a row hands
 * that entry to the caller's action and closes the popup.
 */
package com.norrorel.moduleshop.order.widgit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.adapter.ExpressAdapter
import com.norrorel.moduleshop.order.entity.ExpressEntity

class NamePopupWindow (context: Context, list: List<ExpressEntity>, action: (ExpressEntity)->Unit) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_select_express,null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // The popup does not take focus, so the screen behind keeps its input focus.
        isFocusable = false
        isOutsideTouchable = true
        //设置背景后才能点击外部 隐藏popupWindow
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rvData = view.findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = LinearLayoutManager(context)
        val mAdapter = ExpressAdapter()
        mAdapter.bindToRecyclerView(rvData)

        // The adapter gets the same list that the click handler indexes below.
        mAdapter.setNewData(list)
        mAdapter.setOnItemClickListener { _, _, position ->
            action.invoke(list[position])
            dismiss()
        }

    }

    fun showPopupWindow(parent:View){
        // This check stops a second show call while the popup is already visible.
        if (!isShowing){
            // The popup is anchored under parent with no x or y offset.
            showAsDropDown(parent,0,0, Gravity.BOTTOM)
        }
    }
}
