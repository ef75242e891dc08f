/*
 * Binds each string row of a KTV order list into item_bulk_order. The constructor's type code
 * decides, for every row alike, the status label, which action buttons show, and which
 * order-number view appears in the one sub-row inflated per item. The item string itself is never
 * read. Tapping the goods list opens KTVOrderInfoActivity, tapping tv_apply_info2 opens
 * KTVOrderCommentsActivity for type "4" and shows a toast otherwise, and tapping tv_apply_info1
 * opens a centred confirmation popup. The popup dims the host window through bgAlpha and restores
 * it on dismiss, so the context must be a non-null Activity.
 */
package com.melnenix.appmain.ui.order.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.activity.KTVOrderCommentsActivity
import com.melnenix.appmain.ui.order.activity.KTVOrderInfoActivity

class KTVOrderAdapter(list:List<String>,context:Context?,type:String) :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bulk_order,list){
    var list=list
    var context=context
    var type=type
    override fun convert(helper: BaseViewHolder?, item: String?) {
        var tv_apply_info1=helper!!.getView<TextView>(R.id.tv_apply_info1)
        var tv_apply_info2=helper!!.getView<TextView>(R.id.tv_apply_info2)
        var tv_shop_order_name=helper!!.getView<TextView>(R.id.tv_shop_order_name)
        var iv_goto_next_act=helper!!.getView<ImageView>(R.id.iv_goto_next_act)
        val position = helper!!.adapterPosition
        // Types "1" and "3" show both buttons, while "2" and "4" hide tv_apply_info1; any other
        // code leaves the label and visibilities as the layout sets them.
        if("1".equals(type)){
            helper.setText(R.id.tv_bulk_state,"待付款")
            tv_apply_info1.visibility=View.VISIBLE
            tv_apply_info2.visibility=View.VISIBLE
        }else if("2".equals(type)){
            helper.setText(R.id.tv_bulk_state,"待付款")
            tv_apply_info1.visibility=View.GONE
            tv_apply_info2.visibility=View.VISIBLE
        }else if("3".equals(type)){
            helper.setText(R.id.tv_bulk_state,"待验证")
            tv_apply_info1.visibility=View.VISIBLE
            tv_apply_info2.visibility=View.VISIBLE
        }else if("4".equals(type)){
            helper.setText(R.id.tv_bulk_state,"退货/售后")
            tv_apply_info1.visibility=View.GONE
            tv_apply_info2.visibility=View.VISIBLE
            // Only type "4" relabels this button, matching the click handler below, which opens
            // the comments screen only for "4".
            tv_apply_info2.text="评价"
        }
        // The shop name is the same fixed text for every row.
        tv_shop_order_name.text="摇滚KTV(珠江新城店)"
       iv_goto_next_act.visibility=View.GONE
        var ll_bulk_list=helper.getView<LinearLayout>(R.id.ll_bulk_list)//商品列表
        // Holders are recycled, so without clearing, each rebind would append another sub-row to
        // the ones left from earlier binds.
        ll_bulk_list.removeAllViews()
        // The range 1..1 runs exactly once, so each item gets a single sub-row.
        for (index in 1..1){
            // Inflating with a null parent skips the XML root's layout params; addView then gives
            // the view default LinearLayout params.
            var view5= LayoutInflater.from(context).inflate(R.layout.add_view_ktv_order,null)
            ll_bulk_list.addView(view5)
            var tv_order_num1=view5.findViewById<TextView>(R.id.tv_order_num1)
            var tv_order_num2=view5.findViewById<TextView>(R.id.tv_order_num2)
            // Types "2" and "3" swap to tv_order_num2; other types show tv_order_num1 and leave
            // tv_order_num2 as the freshly inflated XML has it.
            if("2".equals(type)){
                tv_order_num2.visibility=View.VISIBLE
                tv_order_num1.visibility=View.GONE
            }else if("3".equals(type)){
                tv_order_num2.visibility=View.VISIBLE
                tv_order_num1.visibility=View.GONE
            }else{
                tv_order_num1.visibility=View.VISIBLE
            }
        }
        ll_bulk_list.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(context, KTVOrderInfoActivity::class.java)
                // This throws if the adapter was built with a null context.
                context!!.startActivity(intent!!)
            }
        })
        tv_apply_info2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {//评价订单
                if("4".equals(type)){
                    var intent = Intent(context, KTVOrderCommentsActivity::class.java)
                    context!!.startActivity(intent!!)
                }else{
                    ToastUtils.showShort("暂时还没UI")
                }
            }


        })
        // This always passes "2", so the popup opened here always gets the delete-order title and
        // text.
        tv_apply_info1.setOnClickListener(object : View.OnClickListener {//删除订单
            override fun onClick(v: View?) {
                initpopwindow("2")
            }
        })

    }
    /**
     * 在屏幕中央弹出提示框
     */
    private fun initpopwindow(type:String) {
        //自定义布局
        lateinit var window :PopupWindow
        var popwindwow_layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_tips, null)

//        初始化PopupWindow
        window = PopupWindow(context)
        // The window is dimmed to half opacity before the popup shows; the dismiss listener below
        // puts alpha back to 1.
        bgAlpha(0.5f)
//        - 设置内容
        window.contentView = popwindwow_layout
//        - 设置弹窗的宽度
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
//            - 设置弹窗的高度
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
//            - 设置是否可以触摸
        window.isTouchable = true
//            - 设置是否可以获取焦点
        window.isFocusable = true
//            - 设置弹窗外部是否可点击
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable =true
        window.animationStyle=R.style.popwin_anim_style_zoom
//            - 设置弹窗位置
        window.showAtLocation((context as Activity).window.decorView, Gravity.CENTER, 0, 0)
        window.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                bgAlpha(1f)
            }
        })
        val popupWindow_itme_one = popwindwow_layout.findViewById<TextView>(R.id.tv_common_cancel)
        val tv_common_sure = popwindwow_layout.findViewById<TextView>(R.id.tv_common_sure)
        popupWindow_itme_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                window.dismiss()
            }
        })
        // Both buttons only dismiss the popup; confirming runs no other action here.
        tv_common_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                window.dismiss()
            }
        })
        // Only "2" and "4" replace the title and description; any other value keeps the layout's
        // default text.
        if("2".equals(type)){
            val tv_common_title = popwindwow_layout.findViewById<TextView>(R.id.tv_common_title)
            tv_common_title.text="删除订单"
            val tv_common_des = popwindwow_layout.findViewById<TextView>(R.id.tv_common_des)
            tv_common_des.text="确定要删除订单吗？"
        }else if("4".equals(type)){
            val tv_common_title = popwindwow_layout.findViewById<TextView>(R.id.tv_common_title)
            tv_common_title.text="退货提醒"
            val tv_common_des = popwindwow_layout.findViewById<TextView>(R.id.tv_common_des)
            tv_common_des.text="请确认是否收到退件货物,该操作将\n退款给买家"
        }

    }
    /**
     * 设置屏幕透明度
     * @param bgAlpha
     */
    private fun bgAlpha(bgAlpha: Float) {
        // Alpha ranges from 0.0 (transparent) to 1.0 (opaque). The edited attributes must be
        // assigned back to the window for the change to take effect.
        var lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (context as Activity).window.attributes = lp
    }

}
