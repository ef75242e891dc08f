/*
 * Draws delivery records as a vertical timeline. A row's place is found with data.indexOf(item),
 * so the first record gets the selected icon and the last loses its connecting line and gets the
 * circle icon. Middle rows get back the background the icon view had on its first bind.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity

class DriverRunAdapter : BaseQuickAdapter<OrderDetailsEntity.Delivery_record, BaseViewHolder>(R.layout.item_driver_run) {
    override fun convert(helper: BaseViewHolder?, item: OrderDetailsEntity.Delivery_record?) {
        // indexOf compares with equals, so equal duplicate records all take the first match's
        // index. A null item gives -1 and is drawn as a middle row.
        var index = data.indexOf(item)
        var tv_line = helper!!.getView<TextView>(R.id.tv_line)
        var tv_time = helper.getView<TextView>(R.id.tv_time)
        var iamge_head = helper.getView<ImageView>(R.id.image_head)
        // The icon's first background is stored in the view's tag once, so a recycled view can
        // restore it after being given a first or last icon.
        val defaultHead = iamge_head.getTag(R.id.image_head) as? Array<*>
                ?: arrayOf(iamge_head.background).also { iamge_head.setTag(R.id.image_head, it) }
        // The line is made visible again on every bind, because a recycled view may have been a
        // last row with the line hidden.
        tv_line.visibility = View.VISIBLE
        var tv_text = helper.getView<TextView>(R.id.tv_text)
        tv_time.text = item?.create_time
        tv_text.text = item?.title
        // With only one record, index 0 matches here, so that row keeps its line.
        if (index == 0) {
            iamge_head.setBackgroundResource(R.drawable.icon_xuanz)

        } else {
            if (index == data.size - 1) {
                tv_line.visibility = View.GONE
                iamge_head.setBackgroundResource(R.drawable.icon_quan)

            } else {
                // Middle rows restore the cached drawable. If it was null, the background is
                // cleared.
                iamge_head.background = defaultHead[0] as? Drawable
            }
        }
    }

}
