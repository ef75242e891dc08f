/*
 * Shows a product's specification rows in level-1 mode (one spec name) or level-2 mode (a name
 * pair), chosen by the "model" extra of the starting intent. spel1 and spel2 rebuild
 * ll_add_specification_list from beanList or speList. Tapping a row removes it locally, and when
 * goods_id is set it also asks the presenter to delete that sku. Specs are added through
 * HomeIsThereSpecificationsActivity2 with request code 100, and its result replaces the active
 * list and redraws it. Back press returns the list with duplicate spec items removed, under result
 * code 110, and model decides which list is sent back.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeSelectColorSizeBean
import com.melnenix.appmain.ui.home.bean.SpeSelectBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificatuionContract
import com.melnenix.appmain.ui.home.mvp.persenter.SpecificationDelPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * 说明:  规格中心 1
 */
class HomeIsThereSpecificationsActivity1 : BaseMvpActivity<HomeSpecificatuionContract.SpecificationDelModel, HomeSpecificatuionContract.SpecificationDelView, HomeSpecificatuionContract.SpecificationDelPersenter>(), HomeSpecificatuionContract.SpecificationDelView {

    /**
     * Level-1 data, taken from the "level1List" extra or from the "data" result extra of the add
     * screen.
     */
    private var beanList = HomeSelectColorSizeBean()
    private var goods_id: String? = null
    /**
     * Built in onBackPressed as the level-1 result; it shares datas with beanList by reference.
     */
    private var newbeanList = HomeSelectColorSizeBean()
    private var speList = SpeSelectBean()//一二级
    private var newspeList = SpeSelectBean()//一二级
    /**
     * Set by spel1/spel2 and onActivityResult; onBackPressed treats any value other than "1",
     * including null, as level-2.
     */
    var model: String? = null //1/2 一级规格/二级规格

    override fun getActivityLayoutId(): Int = R.layout.activity_add_isthere_spcification1

    override fun createPresenter(): HomeSpecificatuionContract.SpecificationDelPersenter = SpecificationDelPersenter()

    override fun initData() {
        //设置右侧标题文字
        findViewById<TextView>(R.id.tv_right_title).text = "重置规格"
        findViewById<TextView>(R.id.tv_right_title).setTextColor(resources.getColor(R.color.colorText3))
        //设置中间标题文字
        val tv_center_title: TextView = findViewById(R.id.tv_center_title)
        tv_center_title.text = "添加规格"
        // Any type other than "1" or "2" leaves both lists empty and both buttons at their layout
        // defaults.
        val type = intent.getStringExtra("model")
        if ("1".equals(type)) {
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.GONE
            // The extra must be present, since casting null to this non-null type throws.
            beanList = intent.getSerializableExtra("level1List") as HomeSelectColorSizeBean
            goods_id = intent.getStringExtra("goods_id")
            // With no level-1 rows yet, the level-2 button is shown as well, so the user can still
            // pick either kind of spec.
            if (beanList.datas == null) {
                findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.VISIBLE
            } else if (beanList.datas!!.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.VISIBLE
            }
            spel1()
        } else if ("2".equals(type)) {
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.VISIBLE
            speList = intent.getSerializableExtra("level2List") as SpeSelectBean
            goods_id = intent.getStringExtra("goods_id")
            spel2()
        } else if ("3".equals(type)) {
        }

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            onBackPressed()
        }
        //添加一级规格
        findViewById<LinearLayout>(R.id.ll_click_add_sp_setting1).setOnClickListener {
            clickAddSp("1")
        }
        //添加规格按钮
        findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).setOnClickListener {
            clickAddSp("2")
        }
        //重置规格
        findViewById<TextView>(R.id.tv_right_title).setOnClickListener {
            // Lists are emptied in place and model is left unchanged, so a later back press still
            // reports the last mode that was shown.
            beanList.datas?.clear()
            speList.datas?.clear()
            findViewById<LinearLayout>(R.id.ll_add_specification_list).removeAllViews()
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the first occurrence of each item in its original order, for example [a, b, a] gives
     * [a, b]. contains() uses ItemsBean.equals, so items count as duplicates only as that equals
     * defines them. A null list throws.
     */
    fun removeDuplicates(list: ArrayList<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>?): java.util.ArrayList<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean> {
        val result = java.util.ArrayList<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>()
        for (i in list!!.indices) {
            if (!result.contains(list[i])) {
                result.add(list[i])
            }
        }
        return result
    }

    /**
     * Same first-occurrence filter for level-2 first-name items.
     */
    fun removeDuplicate(list: ArrayList<SpeSelectBean.SpecName1Bean.ItemsBean>?): java.util.ArrayList<SpeSelectBean.SpecName1Bean.ItemsBean> {
        val result = java.util.ArrayList<SpeSelectBean.SpecName1Bean.ItemsBean>()
        for (i in list!!.indices) {
            if (!result.contains(list[i])) {
                result.add(list[i])
            }
        }
        return result
    }

    /**
     * Same first-occurrence filter for level-2 second-name items.
     */
    fun removeDuplicate_ss(list: ArrayList<SpeSelectBean.SpecName2Bean.ItemsBeanX>?): java.util.ArrayList<SpeSelectBean.SpecName2Bean.ItemsBeanX> {
        val result = java.util.ArrayList<SpeSelectBean.SpecName2Bean.ItemsBeanX>()
        for (i in list!!.indices) {
            if (!result.contains(list[i])) {
                result.add(list[i])
            }
        }
        return result
    }

    /**
     * Sends the current list of the chosen level to the add screen: beanList under "data" for "1",
     * and speList under "data_spe12" for anything else.
     */
    fun clickAddSp(type: String) {
        val intent1 = Intent(this, HomeIsThereSpecificationsActivity2::class.java)
        intent1.putExtra("model", type)
        if ("1".equals(type)) {
            intent1.putExtra("data", beanList)
        } else {
            intent1.putExtra("data_spe12", speList)
        }
        startActivityForResult(intent1, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is matched on resultCode 100 and requestCode is not checked, so any returning
        // screen that sets 100 with data is handled here.
        if (resultCode == 100 && data != null) {
            model = data.getStringExtra("model")
            if ("1".equals(model)) {
                beanList = data.getSerializableExtra("data") as HomeSelectColorSizeBean
                spel1()
                // Hides the other mode's button so level-1 and level-2 rows are not mixed once one
                // kind exists.
                findViewById<LinearLayout>(R.id.ll_click_add_sp_setting2).visibility = View.GONE
            } else if ("2".equals(model)) {
                speList = data.getSerializableExtra("data_spe12") as SpeSelectBean
                spel2()
                findViewById<LinearLayout>(R.id.ll_click_add_sp_setting1).visibility = View.GONE
            }
        }

    }

    /**
     * Rebuilds every level-2 row from speList and marks the screen as level-2; an empty or null
     * datas leaves the container empty.
     */
    private fun spel2() {
        model = "2"
        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeAllViews()
        if (speList.datas == null || speList.datas!!.size == 0) {
        } else {
            for (index in 0 until speList.datas!!.size) {
                val size_bean = speList.datas!![index]
                val sp_view = LayoutInflater.from(this).inflate(R.layout.add_view_specification_list, null)
                val tv_color_size_name = sp_view.findViewById<TextView>(R.id.tv_color_size_name)
                val tv_stock_price = sp_view.findViewById<TextView>(R.id.tv_stock_price)
                // Shows both names joined by "|", for example "Red|XL".
                tv_color_size_name.text = size_bean.spec_name1 + "|" + size_bean.spec_name2
                tv_stock_price.text = "库存: " + size_bean.stock + "售价: ￥" + size_bean.price
                sp_view.setOnClickListener {
                    // current position, since earlier removals shift the rows
                    val position = findViewById<LinearLayout>(R.id.ll_add_specification_list).indexOfChild(sp_view)
                    // Without goods_id the spec exists only in this screen, so it is just dropped
                    // from the list and the container.
                    if (TextUtils.isEmpty(goods_id)) {
                        speList.datas!!.removeAt(position)
                        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeViewAt(position)
                    } else {
                        val map = HashMap<String, String>()
                        // sku_id must be non-null here, otherwise the !! throws before the row is
                        // removed.
                        map["sku_id"] = size_bean.sku_id!!
                        map["goods_id"] = goods_id!!
                        presenter.specificationSkuDelP(map)
                        // The row is removed right away without waiting for the presenter's reply.
                        speList.datas!!.removeAt(position)
                        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeViewAt(position)
                    }
                }
                findViewById<LinearLayout>(R.id.ll_add_specification_list).addView(sp_view)
            }
        }
    }

    /**
     * Level-1 counterpart of spel2, driven by beanList and showing only spec_name1.
     */
    private fun spel1() {
        model = "1"
        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeAllViews()
        if (beanList.datas == null || beanList.datas!!.size == 0) {
        } else {
            for (index in 0 until beanList.datas!!.size) {
                val size_bean = beanList.datas!![index]
                val sp_view = LayoutInflater.from(this).inflate(R.layout.add_view_specification_list, null)
                // The row is added before its texts are filled, which gives the same result as
                // spel2 because the fields are set on the same view.
                findViewById<LinearLayout>(R.id.ll_add_specification_list).addView(sp_view)
                val tv_color_size_name = sp_view.findViewById<TextView>(R.id.tv_color_size_name)
                val tv_stock_price = sp_view.findViewById<TextView>(R.id.tv_stock_price)
                tv_color_size_name.text = size_bean.spec_name1
                tv_stock_price.text = "库存: " + size_bean.stock + "售价: ￥" + size_bean.price
                // Same removal rule as spel2: local only without goods_id, otherwise the presenter
                // is also asked to delete the sku.
                sp_view.setOnClickListener {
                    // current position, since earlier removals shift the rows
                    val position = findViewById<LinearLayout>(R.id.ll_add_specification_list).indexOfChild(sp_view)
                    if (TextUtils.isEmpty(goods_id)) {
                        beanList.datas!!.removeAt(position)
                        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeViewAt(position)
                    } else {
                        val map = HashMap<String, String>()
                        map["sku_id"] = size_bean.sku_id!!
                        map["goods_id"] = goods_id!!
                        presenter.specificationSkuDelP(map)
                        beanList.datas!!.removeAt(position)
                        findViewById<LinearLayout>(R.id.ll_add_specification_list).removeViewAt(position)
                    }
                }
            }
        }
    }

    fun openSwipeBack(): Boolean = false

    override fun onBackPressed() {
        // The intent only carries the result back to the caller through setResult and is never
        // started.
        val intent = Intent(this@HomeIsThereSpecificationsActivity1, HomeAddGoodsActivity::class.java)
        if ("1".equals(model)) {
            intent.putExtra("model", "1")
            val spec_name_1 = beanList.spec_name1
            // In level-1 mode, spec_name1 may still be null, and then no spec name is returned.
            val items = spec_name_1?.items
            // A fresh SpecName1Bean copies title and spec_id, and its items are replaced with a
            // de-duplicated list.
            val new_1 = spec_name_1?.let { HomeSelectColorSizeBean.SpecName1Bean(it.title, it.spec_id) }
            new_1?.items = spec_name_1?.items
            new_1?.items = removeDuplicates(items)
            newbeanList.length = beanList.length
            // datas is shared with beanList rather than copied.
            newbeanList.datas = beanList.datas
            newbeanList.delete = beanList.delete
            newbeanList.spec_name1 = new_1
            Log.d("ccc", ">>> " + Gson().toJson(newbeanList))
            intent.putExtra("new_data", newbeanList)
        } else {
            intent.putExtra("model", "2")
            // With no spec names at all, nothing is packed under "new_data_ss".
            if (speList.spec_name1 == null && speList.spec_name2 == null) {
                finish()
            } else {
                val spec_name_1 = speList.spec_name1
                // Both spec names must be set here, because if only one is null the !! throws.
                val items1 = spec_name_1!!.items
                val spec_name_12 = speList.spec_name2
                val items1x = spec_name_12!!.items
                // De-duplication replaces the items on speList's own beans, which newspeList then
                // shares.
                items1?.let { spec_name_1.items = removeDuplicate(it) }
                items1x?.let { spec_name_12.items = removeDuplicate_ss(it) }
                newspeList.length = speList.length
                newspeList.spec_name1 = spec_name_1
                newspeList.spec_name2 = spec_name_12
                newspeList.delete = speList.delete
                newspeList.datas = speList.datas
                Log.d("ccc", ">>>newspeList " + Gson().toJson(newspeList))
                intent.putExtra("new_data_ss", newspeList)
            }
        }
        // The caller receives result code 110, with "model" telling it whether to read "new_data"
        // or "new_data_ss".
        setResult(110, intent)
        finish()
    }

    /**
     * The presenter's delete reply is not used, because the row was already removed when the
     * request was sent.
     */
    override fun specificationDel(msg: String) {

    }

}
