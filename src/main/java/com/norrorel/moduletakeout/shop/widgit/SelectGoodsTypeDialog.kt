/*
 * Shows goods categories in a list inside a full-width dialog pinned to the bottom of the screen,
 * and hands the chosen entry to action on confirm. Tapping a row stores that entry in
 * selectGoodsTypeEntity and passes its position to the adapter's setCheck. Confirm reads the
 * stored entry, so a tap must come first. Without one, a toast appears and the dialog stays open.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.SelectGoodsTypeAdapter
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import kotlinx.android.synthetic.main.dialog_select_goods_type.*

/**
 * 选择商品分类
 */
class SelectGoodsTypeDialog(
    context: Context,
    list: List<SelectGoodsTypeEntity>,
    var action: (SelectGoodsTypeEntity) -> Unit
) : BaseDialog(context) {

    private lateinit var labelAdapter: SelectGoodsTypeAdapter
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_goods_type, null))
        // Writing the attributes back through window.attributes applies the full-width setting.
        val attributes = window?.attributes
        attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
        labelAdapter = SelectGoodsTypeAdapter(list).apply {
            setOnItemClickListener { adapter, view, position ->
                selectGoodsTypeEntity = getItem(position) as SelectGoodsTypeEntity
                // labelAdapter is already assigned when this runs, because row clicks only arrive
                // after construction has finished.
                labelAdapter.setCheck(position,true)
            }
        }
        rv_data.layoutManager = LinearLayoutManager(context)
        rv_data.adapter = labelAdapter

        //取消
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        //确认选择
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (selectGoodsTypeEntity == null) {
               ToastUtils.showShort("请选择商品分类")
            } else {
                action.invoke(selectGoodsTypeEntity!!)
                dismiss()
            }
        }
    }

    // This is declared after init, so its null initializer runs after the listeners are attached.
    // It stays null until the first row tap.
    private var selectGoodsTypeEntity:SelectGoodsTypeEntity? = null
}
