/*
 * Lets the user build the goods list for one meal entry. An existing item can be picked from a
 * dropdown popup, which is filled by the view model's packageGoods LiveData, and custom items can
 * be added through SetGoodsDialog into the adapter. On save, the adapter items and the popup pick
 * are turned into GoodsDetailItem objects and attached to the GoodsDetail at position in the list
 * read from the intent. The whole list is then posted on Bus and the screen closes. popupData is
 * shared between the popup callback and the save handler.
 */
package com.norrorel.modulegroup.shop.activity.edit_meal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.PackageGoodsBean
import com.norrorel.modulegroup.popup.ChooseMealGoodsPopup
import com.norrorel.modulegroup.shop.adapter.MealGoodsAdapter
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity.GoodsDetail
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity.GoodsDetailItem
import com.norrorel.modulegroup.shop.widgit.SetGoodsDialog
import kotlinx.android.synthetic.main.activity_edit_meal_goods.*
import java.io.Serializable
import java.util.ArrayList

class EditMealGoodsActivity : BaseActivity() {

    private val mAdapter by lazy {
        MealGoodsAdapter()
    }

    /**
     * On selection, keeps the picked bean for saving and reveals the number, unit and price views
     * that initView hides, with the price prefixed by ￥.
     */
    private val popup by lazy {
        ChooseMealGoodsPopup(this) {
            popupData = it
            tvGoodsName.text = it.title
            tvNumber.text = it.num
            tvUnit.text = it.unit
            tvPrice.text = "￥" + it.price
            tvPrice.visibility = View.VISIBLE
            tvUnit.visibility = View.VISIBLE
            tvNumber.visibility = View.VISIBLE
        }
    }

    private val nameDialog: SetGoodsDialog by lazy {
        SetGoodsDialog(this, null) {
            // The price is stored as a string here and parsed back with toFloat on save.
            mAdapter.addData(PackageGoodsBean(it.num, it.price.toString(), it.title, it.unit))
        }
    }

    /**
     * Null until an item is picked in the popup, so a save may include no popup item.
     */
    private var popupData: PackageGoodsBean? = null

    private val mViewModel: EditMealGoodsViewModel by lazy {
        ViewModelProvider(this).get(EditMealGoodsViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Each emission replaces the popup's choices, so the observer must be registered before
        // the user opens the dropdown.
        mViewModel.packageGoods().observe(this, {
            popup.setNewData(it)
        })

    }

    override fun initView() {
        tvPrice.visibility = View.GONE
        tvUnit.visibility = View.GONE
        tvNumber.visibility = View.GONE
        tvGoodsName.hint = "选择已有套餐商品"
        mealRecyclerView.layoutManager = LinearLayoutManager(this)
        mealRecyclerView.adapter = mAdapter
    }

    override fun viewListener() {
        tvAddGoods.singleClick {
            nameDialog.show()
        }
        tvSave.singleClick {
            // Save is refused only when both sources are empty, so either one alone is enough.
            if (popupData == null && mAdapter.data.isNullOrEmpty()) {
                ToastUtils.showLong("请添加商品信息")
                return@singleClick
            }
            val list = mutableListOf<GoodsDetailItem>()
            mAdapter.data.forEach {
                list.add(GoodsDetailItem().also { d ->
                    d.price = it.price!!.toFloat()
                    d.title = it.title
                    d.unit = it.unit
                    d.num = it.num
                })
            }

            // The popup pick is appended after the adapter items: two dialog items plus a pick
            // give three entries, with the pick at index 2.
            popupData?.apply {
                list.add(GoodsDetailItem().also { d ->
                    d.price = price!!.toFloat()
                    d.title = title
                    d.unit = unit
                    d.num = num
                })
            }

            // An empty or null target list is replaced outright, and otherwise the new items are
            // appended to what it already holds.
            if (mData[position].data.isNullOrEmpty()) {
                mData[position].data = list
            } else {
                mData[position].data.addAll(list)
            }
            LogUtils.e(Gson().toJson(list))
            Bus.send(mData)
            finish()
        }
        iv_back.singleClick {
            finish()
        }
        itemTop.singleClick {

            // Anchors the dropdown under itemTop, raised 2dp, with no dimmed background, and flips
            // the arrow icon while the dropdown is open.
            XPopup.Builder(this)
                .atView(itemTop)
                .offsetY(XPopupUtils.dp2px(this, -2.0f))
                .hasShadowBg(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun beforeShow(popupView: BasePopupView?) {
                        super.beforeShow(popupView)
                        ivCheck.setImageResource(R.mipmap.ic_cb_bottom)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        ivCheck.setImageResource(R.mipmap.ic_cb_top)
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(popup).show()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_edit_meal_goods
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    companion object {
        /**
         * position and data are boxed as Serializable extras, and a null position is read back as
         * 0 by the position getter.
         */
        fun starter(context: Context, position: Int?, data: ArrayList<GoodsDetail>?) {
            context.startActivity(
                Intent(context, EditMealGoodsActivity::class.java).putExtra("data", (data as Serializable?))
                    .putExtra("position", position as Serializable?)
            )
        }
    }

    /**
     * Read from the intent extras on each access.
     */
    private val mData: ArrayList<GoodsDetail>
        get() = intent.getSerializableExtra("data") as ArrayList<GoodsDetail>

    private val position: Int
        get() = intent.getIntExtra("position", 0)
}
