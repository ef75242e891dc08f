/*
 * Shows room titles as selectable chips whose highlight follows a parallel list of flags supplied
 * through setmIsClicks. Tapping a chip clears every flag, sets the tapped position, redraws the
 * whole list and passes the room's id and children to action. Until the flag list is set, titles
 * are shown but neither colored nor clickable, so setmIsClicks must be called before taps do
 * anything.
 */
package com.norrorel.moduleshop.shop.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity

class GoodsRoomAdapter constructor(val action: (String, List<GoodsRoomEntity>?) -> Unit) :
    BaseQuickAdapter<GoodsRoomEntity, BaseViewHolder>(R.layout.item_shop_picture_name) {

    /**
     * One flag per row, indexed by adapter position; it must be at least as long as data, since
     * binding and taps index it directly.
     */
    private var isClicks: ArrayList<Boolean>? = null

    // 自定义点击事件接口变量
    private var onItemClickListener: OnItemClickListener? = null

        // 自定义点击事件接口
    interface OnItemClickListener {
        fun onItemClick(view: View, textView: TextView, position: Int)
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    override fun convert(helper: BaseViewHolder?, item: GoodsRoomEntity?) {
        val textView = helper!!.getView<TextView>(R.id.tv_name)
            textView.setText(item!!.title)
        if (isClicks != null) {
            val boolean = isClicks!![helper.adapterPosition];
            if (boolean){
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.shape_picture_bg_blue);
            }else{
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.shape_picture_bg_gray);
            }
            //item的点击事件
            textView.setOnClickListener(object : View.OnClickListener {
                @SuppressLint("ResourceType")
                override fun onClick(view: View?) {

                    // The tapped chip turns blue at once, then notifyDataSetChanged rebinds every
                    // row from the flags, e.g. flags [true,false,false] become [false,false,true]
                    // after tapping row 2.
                    textView.setBackgroundResource(R.drawable.shape_picture_bg_blue);
                    for (i in 0 until data.size) {
                        isClicks?.set(i, false);
                    }

                    isClicks?.set(helper.adapterPosition, true);
                   notifyDataSetChanged()
                    if (item.childen!=null){
                        action(item.id, item.childen)
                    }else{
                        action(item.id,null)
                    }
                }
            })
        }
    }

  /**
   * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
   * show up at the next bind.
   */
  public fun setmIsClicks(list:ArrayList<Boolean>){
        isClicks=list
    }
}
