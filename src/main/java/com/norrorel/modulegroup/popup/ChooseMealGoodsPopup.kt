/*
 * Popup attached to an anchor view that lists PackageGoodsBean items. Tapping an item passes that
 * bean to onAction and closes the popup. Items arrive through setNewData. Because the adapter is
 * created lazily, data set before the popup is built is kept and attached to the list in onCreate.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.AttachPopupView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.PackageGoodsBean
import com.norrorel.modulegroup.shop.adapter.MealGoodsAdapter
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.popup_choose_meal_good.view.*

//选择套餐商品
class ChooseMealGoodsPopup(context: Context, private val onAction: (PackageGoodsBean) -> Unit) : AttachPopupView(context) {
    // Created on first access, by either setNewData or onCreate, whichever comes first.
    private val mAdapter by lazy { MealGoodsAdapter() }
    override fun onCreate() {
        super.onCreate()

        popRecyclerView.layoutManager = LinearLayoutManager(context)
        popRecyclerView.adapter = mAdapter
        //设置popup的宽度
        popRecyclerView.setWidthHeight(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f), -1)
        mAdapter.setOnItemClickListener { _, _, position ->
            onAction(mAdapter.data[position])
            dismiss()
        }
    }

    fun setNewData(data: List<PackageGoodsBean>?) {
        mAdapter.setNewData(data)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_meal_good
    }
}
