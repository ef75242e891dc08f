/*
 * Shows a centered popup that lists a product's specification groups as wrapping chips, lets the
 * user toggle single items, and reports a result back through onCloseAction. onCreate sets the
 * goods name and wires the chips RecyclerView to a lazily created SpecificationPopupAdapter that
 * holds the caller's list. It then registers three handlers. A child click flips that item's check
 * state in the adapter and rebuilds the summary line. The confirm button builds a
 * SpecificationEvent from the adapter data, while cancel only dismisses.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.SpecificationEvent
import com.norrorel.modulegroup.bean.Children
import com.norrorel.modulegroup.bean.SpecsListBean
import com.norrorel.modulegroup.goods_manage.adapter.SpecificationPopupAdapter

/**
 * 规格预览确认弹窗
 */
class SpecificationPreviewPopup(
    context: Context,
    private val data: List<SpecsListBean>,
    private val goodsName: String,
    private val onCloseAction: (event: SpecificationEvent) -> Unit
) : CenterPopupView(context) {

    /**
     * Created on first access in onCreate; the confirm and child-click handlers both read its data
     * list, so it holds the check state for the popup's lifetime.
     */
    private val mAdapter by lazy { SpecificationPopupAdapter(context) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_specification
    }

    override fun onCreate() {
        super.onCreate()
        val tvGoodName = findViewById<TextView>(R.id.tvGoodName)
        tvGoodName.text = goodsName
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = ChipsLayoutManager.newBuilder(context).build()
        // Chips flow in rows and wrap; this decoration adds 10dp of space both horizontally and
        // vertically between them.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(10f)
            )
        )

        // data must be an ArrayList at runtime, because the next step casts it rather than copying
        // it and any other List type throws ClassCastException.
        recyclerView.adapter = mAdapter
        // The adapter works on the caller's list itself, not on a copy
        mAdapter.data = data as ArrayList<SpecsListBean>


        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.singleClick {
            dismiss()
        }
        val tvAction = findViewById<TextView>(R.id.tvAction)
        // Confirm neither dismisses the popup nor filters on check state: it joins the names and
        // ids of every child of every group in order, so children S with id 3 and M with id 5 give
        // "S,M" and "3,5".
        tvAction.singleClick {
            val buffer = StringBuffer()
            val stringBuffer = StringBuffer()
            mAdapter.data.forEach {
                it.children.forEach { children: Children ->
                    buffer.append(children.specs_name).append(",")
                    stringBuffer.append(children.id).append(",")

                }
            }
            // Both buffers gain exactly one comma per child, so testing one is enough to strip the
            // trailing comma from both; with no children both stay empty.
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(buffer.length - 1)
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
            }
            // The third field is the first group's specs_name, or an empty string when it is null;
            // an empty data list makes data[0] throw here.
            onCloseAction.invoke(
                SpecificationEvent(
                    buffer.toString(),
                    stringBuffer.toString(),
                    data[0].specs_name ?: ""
                )
            )
        }
        // changeCheck has to run before checkData, so that the summary is rebuilt from the new
        // check state.
        mAdapter.setOnChildClickListener { gridGroupedRecyclerViewAdapter, holder, groupPosition, childPosition ->
            mAdapter.changeCheck(groupPosition, childPosition)
            checkData()
        }
    }

    /**
     * Rebuilds the bottom summary from checked items only. For example, L at 12 and M at 8 yield
     * "已选规格:L 单价12元,M 单价8元", and with nothing checked it shows just "已选规格:".
     */
    private fun checkData() {
        val buffer = StringBuffer()
        mAdapter.data.forEach {
            it.children.forEach { children ->
                if (children.check) {
                    buffer.append(children.specs_name)
                    buffer.append(" 单价")
                    buffer.append("${children.specs_price}元")
                    buffer.append(",")
                }
            }
        }
        if (buffer.isNotEmpty()) buffer.deleteCharAt(buffer.length - 1)
        val tvBottom = findViewById<TextView>(R.id.tvBottom)
        tvBottom.text = "已选规格:${buffer}"

    }
}
