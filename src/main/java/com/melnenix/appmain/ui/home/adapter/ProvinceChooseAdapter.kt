/*
 * Shows a list of provinces, each row with its title and a check icon whose selected state mirrors
 * the item's isSelected flag.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.ProvinceChooseBean

class ProvinceChooseAdapter :
    BaseQuickAdapter<ProvinceChooseBean, BaseViewHolder>(R.layout.rcv_province) {
    override fun convert(helper: BaseViewHolder, item: ProvinceChooseBean) {
        helper.setText(R.id.tv_province, item.title)

        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        // Only read here; the adapter never toggles it.
        ivCheck.isSelected = item.isSelected
    }

}
