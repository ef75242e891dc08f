/*
 * A full-width dialog pinned to the bottom of the screen that lets the user pick one goods
 * category from the given list. Tapping a row stores that entity in selectGoodsTypeEntity and
 * calls the adapter's setCheck for that position. Confirm reads that field: it shows a toast while
 * nothing is picked, and otherwise passes the entity to action and dismisses. Cancel only
 * dismisses.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.SelectGoodsTypeAdapter
import com.norrorel.moduleshop.shop.entity.SelectGoodsTypeEntity

/**
 * 选择商品分类
 */
class SelectGoodsTypeDialog(context: Context, list: List<SelectGoodsTypeEntity>, var action: (SelectGoodsTypeEntity) -> Unit) : BaseDialog(context) {
    private lateinit var labelAdapter: SelectGoodsTypeAdapter
    /**
     * Null until a row is tapped, and only the item-click listener sets it. It is never cleared in
     * this code, so a reused instance keeps the last pick.
     */
    private var selectGoodsTypeEntity: SelectGoodsTypeEntity? = null

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_select_goods_type, null))
        // The attributes are read, edited and assigned back, because the new width only takes
        // effect once they are set on the window. If window is null, all three steps are skipped.
        val params = this.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        this.window?.attributes = params
        this.window?.setGravity(Gravity.BOTTOM)

        labelAdapter = SelectGoodsTypeAdapter(list)
        labelAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Overwrites any earlier pick, so confirm delivers the row tapped last.
                selectGoodsTypeEntity = labelAdapter.getItem(i) as SelectGoodsTypeEntity
                labelAdapter.setCheck(i, true)
            }
        })

        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_data).adapter = labelAdapter

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener({ dismiss() })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener({
            if (selectGoodsTypeEntity == null) {
                ToastUtils.showShort("请选择商品分类")
            } else {
                // Runs only in the non-null branch, and action runs before dismiss.
                action.invoke(selectGoodsTypeEntity!!)
                dismiss()
            }
        })
    }
}
