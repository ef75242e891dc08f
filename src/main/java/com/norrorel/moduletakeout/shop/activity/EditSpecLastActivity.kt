/*
 * Shows the SKU rows of a goods item and lets the user edit one row or batch-set all rows through
 * EditSpecDialog. Rows come either from cached data passed in the intent or from the presenter,
 * which answers through getGoodsSprcListSuccess. A saved "goods_type" flag picks one of two
 * adapters and layouts; the special-price layout also mirrors one row's prices into header text
 * fields. On confirm, the screen sends the SKU rows and the incoming spec list over Bus, then
 * returns to EditGoodsActivity. Special-price goods are held back unless every row shares the same
 * prices.
 */
package com.norrorel.moduletakeout.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.EditSpecAdapter
import com.norrorel.moduletakeout.shop.adapter.EditSpecialSpecAdapter
import com.norrorel.moduletakeout.shop.entity.BusSpecDataOne
import com.norrorel.moduletakeout.shop.entity.BusSpecDataTwo
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecListContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EditSpecListPresenter
import com.norrorel.moduletakeout.shop.widgit.EditSpecDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_edit_goods_spec.*

class EditSpecLastActivity : BaseMvpActivity<EditSpecListContract.Model, EditSpecListContract.View, EditSpecListContract.Presenter>(), EditSpecListContract.View {
    companion object {
        /**
         * In initData, cached rows are used only for INTENT_TYP1; any other type value always asks
         * the presenter.
         */
        const val INTENT_TYP1 = 1
        const val INTENT_TYP2 = 2

        /**
         * The extra keys written here must match the ones read by the getters below, or those
         * getters read missing extras.
         */
        fun start(context: Context, intentType: Int, goods_id: String?, list: ArrayList<SpecOneEntity>?, cacheData2: ArrayList<EditSpecEntity>?) {
            context.startActivity(Intent(context, EditSpecLastActivity::class.java)
                    .putExtra("intentType", intentType)
                    .putExtra("goods_id", goods_id)
                    .putExtra("attr_array", list)
                    .putExtra("cacheData2", cacheData2)
            )
        }
    }


    // Each of these getters reads the intent again on every access, so nothing is cached in the
    // activity.
    private val goodsID
        get() = intent.getStringExtra("goods_id")
    private val type: Int
        get() = intent.getIntExtra("intentType", 1)
    private val specData: ArrayList<SpecOneEntity>
        get() = intent.getSerializableExtra("attr_array") as ArrayList<SpecOneEntity>
    private val cacheData2: ArrayList<EditSpecEntity>
        get() = intent.getSerializableExtra("cacheData2") as ArrayList<EditSpecEntity>
    // Presenter callback. In special mode the header shows the first row's prices, because
    // special-price rows are meant to share one price, as isOK checks on save.
    override fun getGoodsSprcListSuccess(list: ArrayList<EditSpecEntity>) {
        if (isSpecial) {
            goodsSpecialSpecAdapter.setNewData(list)
            tv_market_price.text = list[0].sku_market_price
            tv_sale_price.text = list[0].sku_sale_price
            tv_discount_limit_num.text = list[0].sku_discount_num.toString()

        } else {
            goodsSpecAdapter.setNewData(list)
        }
    }

    override fun createPresenter(): EditSpecListContract.Presenter = EditSpecListPresenter()
    override fun getActivityLayoutId() = R.layout.activity_edit_goods_spec
    // Both adapters are created and bound in initView whatever the mode; isSpecial only decides
    // which list is shown and filled.
    private val goodsSpecAdapter: EditSpecAdapter by lazy {
        EditSpecAdapter()
    }
    private val goodsSpecialSpecAdapter: EditSpecialSpecAdapter by lazy {
        EditSpecialSpecAdapter()
    }
    // Set from SPUtils in initView, so initData and every click handler depend on initView having
    // run first.
    private var isSpecial = false
    override fun initView() {
        super.initView()
        tv_tab_title.text = "规格"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "批量设置"
        BarUtils.setStatusBarLightMode(this, true)
        // Color.TRANSPARENT makes the system status bar transparent; view_status_bar is sized to the full
        // screen width by the status bar height and paints the title background behind it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        setWidthHeight(view_status_bar, ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_data.layoutManager = LinearLayoutManager(mContext)
        goodsSpecAdapter.bindToRecyclerView(rv_data)
        rv_data1.layoutManager = LinearLayoutManager(mContext)
        goodsSpecialSpecAdapter.bindToRecyclerView(rv_data1)
        // SPUtils returns false when the key is absent, so goods default to the normal,
        // non-special layout.
        isSpecial = SPUtils.getInstance().getBoolean("goods_type")

        // Special mode hides rv_data and shows view_special; normal mode does the reverse.
        if (isSpecial) {
            rv_data.visibility = View.GONE
            view_special.visibility = View.VISIBLE
        } else {
            rv_data.visibility = View.VISIBLE
            view_special.visibility = View.GONE
        }
        goodsSpecAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The dialog callback reads editPosition when it runs, not at click time, so this
                // shared field is what routes the edited entity back to the tapped row.
                editPosition = position
                val entity = goodsSpecAdapter.getItem(position) as EditSpecEntity
                // TYPE_1 edits a single row. The callback puts the returned entity at editPosition
                // in the adapter's list and refreshes the whole list.
                EditSpecDialog(mContext, isSpecial, EditSpecDialog.TYPE_1, entity) {
                    goodsSpecAdapter.data[editPosition] = it
                    goodsSpecAdapter.notifyDataSetChanged()
                }.show()
            }

        })
        goodsSpecialSpecAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                editPosition = position
                val entity = goodsSpecialSpecAdapter.getItem(position) as EditSpecEntity
                EditSpecDialog(mContext, isSpecial, EditSpecDialog.TYPE_1, entity) {
                    goodsSpecialSpecAdapter.data[editPosition] = it
                    goodsSpecialSpecAdapter.notifyDataSetChanged()
                }.show()
            }

        })

    }

    // Cached rows are used only when there are any and type is INTENT_TYP1. For example, type 2
    // with three cached rows still calls getGoodsSkuList, and so does an empty cache of either
    // type.
    override fun initData() {
        /**
         * 传递过来的缓存数据2，@link EditSpecEntity，data为规格
         */
        if (cacheData2.size > 0) {
            if (type == INTENT_TYP1) {
                if (isSpecial) {
                    goodsSpecialSpecAdapter.setNewData(cacheData2)
                    tv_market_price.text = cacheData2[0].sku_market_price
                    tv_sale_price.text = cacheData2[0].sku_sale_price
                    tv_discount_limit_num.text = cacheData2[0].sku_discount_num.toString()

                } else {
                    goodsSpecAdapter.setNewData(cacheData2)
                }
            } else {
                presenter.getGoodsSkuList(goodsID, type, specData)
            }
        } else {
            presenter.getGoodsSkuList(goodsID, type, specData)
        }
    }

    // Written by both adapters' click listeners and read in their dialog callbacks.
    internal var editPosition = 0
    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_right.setOnClickListener {
            // TYPE_2 starts from a blank entity, and whatever the dialog returns is copied into
            // every row.
            val entity = EditSpecEntity()
            EditSpecDialog(mContext, isSpecial, EditSpecDialog.TYPE_2, entity) {

                // Special mode copies six fields into each row, including market price and
                // discount number, and updates the header. Normal mode copies only stock, sale
                // price, least number and is_full.
                if (isSpecial) {
                    tv_market_price.text = it.sku_market_price
                    tv_sale_price.text = it.sku_sale_price
                    tv_discount_limit_num.text = it.sku_discount_num.toString()
                    // Rows are changed in place, so the whole adapter is refreshed afterwards
                    // instead of single items.
                    goodsSpecialSpecAdapter.data.forEach { num ->
                        num.is_full = it.is_full
                        num.sku_stock = it.sku_stock
                        num.sku_sale_price = it.sku_sale_price
                        num.sku_market_price = it.sku_market_price
                        num.sku_least_num = it.sku_least_num
                        num.sku_discount_num = it.sku_discount_num
                    }
                    goodsSpecialSpecAdapter.notifyDataSetChanged()
                } else {
                    goodsSpecAdapter.data.forEach { num ->
                        num.is_full = it.is_full
                        num.sku_stock = it.sku_stock
                        num.sku_sale_price = it.sku_sale_price
                        num.sku_least_num = it.sku_least_num
                    }
                    goodsSpecAdapter.notifyDataSetChanged()
                }
            }.show()
        }
        // Does the same batch setting as the tv_right button, so a change to one handler needs the
        // same change in the other.
        ll_spec.setOnClickListener {
            val entity = EditSpecEntity()
            EditSpecDialog(mContext, isSpecial, EditSpecDialog.TYPE_2, entity) {

                if (isSpecial) {
                    tv_market_price.text = it.sku_market_price
                    tv_sale_price.text = it.sku_sale_price
                    tv_discount_limit_num.text = it.sku_discount_num.toString()
                    goodsSpecialSpecAdapter.data.forEach { num ->
                        num.is_full = it.is_full
                        num.sku_stock = it.sku_stock
                        num.sku_sale_price = it.sku_sale_price
                        num.sku_market_price = it.sku_market_price
                        num.sku_least_num = it.sku_least_num
                        num.sku_discount_num = it.sku_discount_num
                    }
                    goodsSpecialSpecAdapter.notifyDataSetChanged()
                } else {
                    goodsSpecAdapter.data.forEach { num ->
                        num.is_full = it.is_full
                        num.sku_stock = it.sku_stock
                        num.sku_sale_price = it.sku_sale_price
                        num.sku_least_num = it.sku_least_num
                    }
                    goodsSpecAdapter.notifyDataSetChanged()
                }
            }.show()
        }
        // The spec list event is sent after the price check, so neither event goes out when
        // special-price rows disagree.
        bnt_add.setOnClickListener {
            // dataTwo carries the edited SKU rows, while dataOne below carries the spec list
            // exactly as it arrived in the intent.
            val dataTwo = BusSpecDataTwo()
            if (isSpecial) {
                // In special mode the rows go out only if isOK passes. Otherwise a toast asks for
                // batch price setting and the handler returns early, so the screen stays open.
                dataTwo.list = goodsSpecialSpecAdapter.data as ArrayList<EditSpecEntity>
                if (isOK(dataTwo.list)) {
                    Bus.send(dataTwo)
                } else {
                    ToastUtils.showShort("特价商品，价格需保持一致，请批量设置价格参数")
                    return@setOnClickListener
                }

            } else {
                dataTwo.list = goodsSpecAdapter.data as ArrayList<EditSpecEntity>
                Bus.send(dataTwo)
            }

            // specData is read again from the intent, so this screen's edits never touch the spec
            // list it sends.
            val dataOne = BusSpecDataOne()
            dataOne.list = specData
            Bus.send(dataOne)

            // With false as the second argument, activities above EditGoodsActivity are finished
            // but EditGoodsActivity itself stays open to receive the events.
            ActivityUtils.finishToActivity(EditGoodsActivity::class.java, false)
        }
    }



    // Special-price goods need the same sale and market price on every spec
    private fun isOK(list: ArrayList<EditSpecEntity>): Boolean {
        // An empty list has nothing to compare, so it counts as consistent.
        if (list.isEmpty()) return true
        val market_price = list[0].sku_market_price
        val sale_price = list[0].sku_sale_price
        // Every row after index 0 is compared with row 0, and the return false inside this inline
        // lambda leaves isOK at once. For example, with rows (10, 20), (10, 20), (10, 25) as sale
        // and market price, the row at index 2 fails the market-price check and isOK returns
        // false.
        list.forEachIndexed { index, data ->
            if (index != 0) {
                if (data.sku_sale_price != sale_price || data.sku_market_price != market_price) {
                    return false
                }
            }
        }
        return true
    }
}
