/*
 * Binds OrderEntity rows into item_order_manage, filling the text fields, the self-pick badge and
 * a nested horizontal thumbnail row. The service and printer views pass a type code and a string
 * to the owner's action callback: 1 with service_mobile, 2 with id. The copy view puts order_bn on
 * the clipboard.
 */
package com.norrorel.moduletakeout.ordemanage.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.utils.ExtraUtil
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderEntity

class OrderAdapter (val action: (type: Int, data: String) -> Unit) : BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_order_manage) {

    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {

        if (helper != null) {

            val tvGoodsNum = helper.getView<TextView>(R.id.tv_goods_num)
            val rvImage = helper.getView<RecyclerView>(R.id.rv_image)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvNo = helper.getView<TextView>(R.id.tv_no)
            val tvCopy = helper.getView<TextView>(R.id.tv_copy)
            val tvService = helper.getView<TextView>(R.id.tv_service)
            val tvPrinter = helper.getView<TextView>(R.id.tv_printer)
            val tvSelfPick = helper.getView<TextView>(R.id.tv_self_pick)



            tvGoodsNum.text = "共${item?.goods_num}件商品"
            tvStatus.text = item?.status_title
            tvTime.text = "下单时间：${item?.create_time}"
            tvNo.text = item?.order_bn
            tvPrice.text = item?.total_fee
            // Only a self_pick of 1 shows the badge, and any other value or a null item hides it,
            // which also resets recycled rows.
            if (item?.self_pick == 1){
                tvSelfPick.visibility = View.VISIBLE
            }else{
                tvSelfPick.visibility = View.GONE
            }

            if (item?.images!=null) {
                // A value like "a,b" yields two thumbnails, and tapping one opens
                // ImageWatcherActivity at that position over the whole list.
                val list = item.images.split(",")
                rvImage.visibility = View.VISIBLE
                // A new adapter and layout manager are built on every bind, so a recycled row
                // never keeps the previous order's images.
                val imageapter = ManageImageapter(list)
                var manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                rvImage.layoutManager = manager
                rvImage.adapter = imageapter

                imageapter.setOnItemClickListener { adapter, view, position ->

                    ImageWatcherActivity.startWatcher(mContext,
                        getList(list), position)
                }
            }else{
                rvImage.visibility = View.GONE
            }

            // The !! runs only at tap time, so a null service_mobile or id throws when the view is
            // clicked, not while binding.
            tvService.setOnClickListener { action.invoke(1,item?.service_mobile!!) }

            tvPrinter.setOnClickListener { action.invoke(2,item?.id!!) }

            tvCopy.setOnClickListener { ExtraUtil.copy2Clipboard(mContext,item?.order_bn) }

        }


    }

    /**
     * Copies the strings, in order, into a new ArrayList, the type passed to startWatcher.
     */
    fun getList(list: List<String>): ArrayList<String> {
        val list1 = ArrayList<String>()
        for (s in list){
            list1.add(s)
        }
        return list1
    }
}
