/*
 * Shows a goods item's SKU rows in a list where the prices and stock of each row can be edited,
 * either one row at a time or all rows at once, through EditSpecDialog. At startup the rows come
 * from the cached list in the intent, or from the presenter, which delivers them to
 * getGoodsSprcListSuccess. Both kinds of edit write straight into the adapter's own list and then
 * redraw it. The confirm button posts the spec list and the edited rows on the Bus, then returns
 * to EditGoodsActivity.
 */
package com.norrorel.moduleshop.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.EditSpecAdapter
import com.norrorel.moduleshop.shop.entity.BusSpecDataOne
import com.norrorel.moduleshop.shop.entity.BusSpecDataTwo
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecListContract
import com.norrorel.moduleshop.shop.mvp.presenter.EditSpecListPresenter
import com.norrorel.moduleshop.shop.widgit.EditSpecDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_edit_goods_spec.*

import java.io.Serializable

class EditSpecLastActivity : BaseMvpActivity<EditSpecListContract.Model, EditSpecListContract.View, EditSpecListContract.Presenter>(),
        EditSpecListContract.View {

    companion object {
        const val INTENT_TYP1 = 1
        const val INTENT_TYP2 = 2

        /**
         * Both lists travel as Serializable extras, so each element must also be serializable.
         * intentType picks the loading path used in initData.
         */
        fun start(context: Context, intentType: Int, goods_id: String?, list: ArrayList<SpecOneEntity>?, cacheData2: ArrayList<EditSpecEntity>?) {
            context.startActivity(Intent(context, EditSpecLastActivity::class.java)
                    .putExtra("intentType", intentType)
                    .putExtra("goods_id", goods_id)
                    .putExtra("attr_array", list as Serializable?)
                    .putExtra("cacheData2", cacheData2 as Serializable?)
            )
        }
    }

    private val goodsSpecAdapter: EditSpecAdapter by lazy {
        EditSpecAdapter()
    }

    override fun createPresenter(): EditSpecListContract.Presenter {
        return EditSpecListPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_edit_goods_spec
    }

    private fun getGoodsID(): String? {
        return intent.getStringExtra("goods_id")
    }

    private fun getType(): Int {
        // Falls back to INTENT_TYP1 when no type was passed.
        return intent.getIntExtra("intentType", 1)
    }

    private fun getSpecData(): ArrayList<SpecOneEntity> {
        return intent.getSerializableExtra("attr_array") as ArrayList<SpecOneEntity>
    }

    private fun getCacheData2(): ArrayList<EditSpecEntity> {
        return intent.getSerializableExtra("cacheData2") as ArrayList<EditSpecEntity>
    }

    override fun getGoodsSprcListSuccess(list: ArrayList<EditSpecEntity>) {
        goodsSpecAdapter.setNewData(list)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "规格"

        tv_right.visibility = View.VISIBLE
        tv_right.text = "批量设置"

        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The status bar is made transparent, so this placeholder view, sized to the screen width
        // and the status bar height, supplies the colour behind it.
        setWidthHeight(view_status_bar, ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_data.layoutManager = LinearLayoutManager(mContext)
        goodsSpecAdapter.bindToRecyclerView(rv_data)
        goodsSpecAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val entity = goodsSpecAdapter.getItem(position) as EditSpecEntity
            // The row's position is captured when it is clicked. The callback copies the five
            // price and stock fields into that row of the adapter's data.
            EditSpecDialog(mContext, "设置", entity) { data: EditSpecEntity ->
                goodsSpecAdapter.getData()[position].sku_market_price = data.sku_market_price
                goodsSpecAdapter.getData()[position].sku_sale_price = data.sku_sale_price
                goodsSpecAdapter.getData()[position].sku_pink_price = data.sku_pink_price
                goodsSpecAdapter.getData()[position].sku_stock = data.sku_stock
                goodsSpecAdapter.getData()[position].sku_min_stock = data.sku_min_stock
                // The rows were changed in place, so the list has to be told to redraw them.
                goodsSpecAdapter.notifyDataSetChanged()
            }.show()
        }
    }

    /**
     * Cached rows are used only when there are some and the type is INTENT_TYP1. For example, type
     * 2 with three cached rows still fetches from the presenter, and the cache is ignored.
     */
    override fun initData() {
        if (getCacheData2().size > 0) {
            if (getType() == INTENT_TYP1) {
                goodsSpecAdapter.setNewData(getCacheData2())
            } else {
                presenter.getGoodsSkuList(getGoodsID(), getType(), getSpecData())
            }
        } else {
            presenter.getGoodsSkuList(getGoodsID(), getType(), getSpecData())
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_add.setOnClickListener {
            // This event carries the spec list exactly as it was received in the intent. The next
            // event carries the adapter's current rows, which include every edit made on this
            // screen.
            Bus.send(BusSpecDataOne().also {
                it.list = getSpecData()
            })
            Bus.send(BusSpecDataTwo().also {
                it.list = goodsSpecAdapter.getData() as ArrayList<EditSpecEntity>
            })
            // With false, the activities above EditGoodsActivity are finished while
            // EditGoodsActivity itself stays open to receive the posted data.
            ActivityUtils.finishToActivity(EditGoodsActivity::class.java, false)
        }
        tv_right.setOnClickListener {
            // The dialog opens on a blank entity rather than on any existing row.
            val entity = EditSpecEntity()
            // Apply the entered values to every spec row
            EditSpecDialog(mContext, "批量设置", entity) { data: EditSpecEntity ->
                for (f in 0 until goodsSpecAdapter.getData().size) {
                    goodsSpecAdapter.getData()[f].sku_market_price = data.sku_market_price
                    goodsSpecAdapter.getData()[f].sku_sale_price = data.sku_sale_price
                    goodsSpecAdapter.getData()[f].sku_pink_price = data.sku_pink_price
                    goodsSpecAdapter.getData()[f].sku_stock = data.sku_stock
                    // All five fields are copied to each row as the dialog returned them, so a
                    // field left empty there is applied to every row too.
                    goodsSpecAdapter.getData()[f].sku_min_stock = data.sku_min_stock
                }
                goodsSpecAdapter.notifyDataSetChanged()
            }.show()

        }
    }

}
