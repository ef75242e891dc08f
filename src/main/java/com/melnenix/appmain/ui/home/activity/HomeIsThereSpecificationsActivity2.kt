/*
 * Edits the specification tiers of a product, either one tier (model "1") or two tiers (model
 * "2"), and hands the edited bean back to the calling screen. initData copies the bean passed in
 * the intent into level1Spel or level2Spe2, renders one row per SKU in
 * ll_add_specification_list_spe and one chip per distinct value in ll_add_color and ll_add_size.
 * typeSize adds new chip values, and addSpel opens a dialog where selectSpe picks one value per
 * tier into speName1 and speName2 before stock, price, weight and volume are entered. The confirm
 * step appends a DatasBean, and the submit button returns the bean with result code 100.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectSizeSpeAdapter
import com.melnenix.appmain.ui.home.adapter.HomeSelectSpeAdapter
import com.melnenix.appmain.ui.home.bean.HomeColorAddBean
import com.melnenix.appmain.ui.home.bean.HomeColorBean
import com.melnenix.appmain.ui.home.bean.HomeSelectColorSizeBean
import com.melnenix.appmain.ui.home.bean.HomeSizeAddBean
import com.melnenix.appmain.ui.home.bean.HomeSizeBean
import com.melnenix.appmain.ui.home.bean.SpeSelectBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificationContract
import com.melnenix.appmain.ui.home.mvp.persenter.HomeSpecificationPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_add_isthere_spcification2.*

class HomeIsThereSpecificationsActivity2 : BaseMvpActivity<HomeSpecificationContract.HomeSpecificationModel, HomeSpecificationContract.HomeSpecificationView
        , HomeSpecificationContract.HomeSpecificationPersenter>(), HomeSpecificationContract.HomeSpecificationView {
    /**
     * 选择一级规格的全部数据
     */
    val bean = HomeSelectColorSizeBean()
    /**
     * 一级规格的model
     */
    private var level1Spel = HomeSelectColorSizeBean()
    /**
     * 一级规格的商品
     */
    private var data1Bean = arrayListOf<HomeSelectColorSizeBean.DatasBean>()
    /**
     * 二级规格的全部数据
     */
    private var level2Spe2 = SpeSelectBean()
    /**
     * 二级规格的商品
     */
    private var data2Bean = arrayListOf<SpeSelectBean.DatasBean>()
    // spec_id of the level-one tier copied from the incoming bean; it stays null when the screen
    // starts empty and is passed into the SpecName1Bean that addSpel rebuilds.
    private var spec_id: String? = null
    // Level-two counterpart of spec_id, set only in model "2".
    private var spec_id2: String? = null

    // Holds the value picked in the level-one selection list, not the tier title typed in
    // et_specification_name1. It keeps its value after the dialog closes, so a later addSpel
    // dialog accepts it without a fresh pick.
    var speName1: String = ""
    // Holds the value picked from the level-two (size) list and is read only in the model "2"
    // branch of addSpel.
    var speName2: String = ""

    // Only "1" and "2" are handled. Any other value, or a missing extra, leaves initData, the add
    // button and reset doing nothing, and submit takes the two-tier path.
    private var model//第几总分类
            : String? = null
    // Backs the chips in ll_add_color and the level-one selection list. spelType replaces it with
    // a new list, while typeSize and the chip delete handler mutate it in place; the delete
    // handler needs its order to match the chip order.
    private var spe11List = arrayListOf<HomeColorBean>()//获取一级颜色列表，去重
    // Backs the chips in ll_add_size and the level-two selection list in model "2".
    private var spe12List = arrayListOf<HomeSizeBean>()//获取二级尺码列表，去重
    // Level-one items for model "1"; addSpel attaches this same list as spec_name1.items and adds
    // a name only if it is not already present.
    val arrayList = arrayListOf<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>()//一级规格集合
    // Level-one items for model "2", attached as spec_name1.items in addSpel; the local spe1 there
    // shadows it, hence the this. prefix.
    val spe1 = arrayListOf<SpeSelectBean.SpecName1Bean.ItemsBean>()//一级规格集合
    // Level-two items for model "2", attached as spec_name2.items.
    val spe2 = arrayListOf<SpeSelectBean.SpecName2Bean.ItemsBeanX>()//二级规格集合
    var msg = arrayListOf<String>()
    // Both adapters live for the whole activity and are rebound to fresh data and a fresh click
    // listener each time selectSpe opens its list.
    private var selectSpeAdapter = HomeSelectSpeAdapter()
    private val sizeSpeAdapter = HomeSelectSizeSpeAdapter()

    override fun getActivityLayoutId() = R.layout.activity_add_isthere_spcification2

    override fun createPresenter(): HomeSpecificationContract.HomeSpecificationPersenter = HomeSpecificationPersenter()

    // Seeds the screen from the intent. It only builds state when the incoming bean has a
    // non-empty datas list; otherwise the lists, rows and chips stay empty.
    override fun initData() {
        tv_right_title.text = "重置规格"
        tv_right_title.setTextColor(resources.getColor(R.color.colorText3))
        tv_center_title.text = "添加规格"

        //第几总分类的标识符
        model = intent.getStringExtra("model")
        if ("1" == model) {//没有多规格
            // The as cast throws if the "data" extra is missing, because null cannot be cast to
            // the non-null type.
            level1Spel = intent.getSerializableExtra("data") as HomeSelectColorSizeBean//第一规划
            ll_specification2.visibility = View.GONE//第二规划隐藏
            tv_specification2.visibility = View.GONE//第二规划隐藏
            hsv_specification2.visibility = View.GONE//第二规划隐藏

            // Null or empty datas skips everything below, so spec_id stays null and no rows or
            // chips are drawn.
            if (level1Spel.datas != null) {
                if (level1Spel.datas!!.size != 0) {
                    // This local bean shadows the field of the same name; it becomes the new
                    // level1Spel at the end of this block.
                    val bean = HomeSelectColorSizeBean()
                    // Rebuilds each SKU as a new DatasBean in data1Bean, keeping sku_id so
                    // existing SKUs stay distinguishable from new ones, which addSpel creates with
                    // an empty sku_id.
                    for (i in 0 until level1Spel.datas!!.size) {
                        val spec_name = level1Spel.datas!![i].spec_name1
                        val sku_id = level1Spel.datas!![i].sku_id
                        val price = level1Spel.datas!![i].price
                        val stock = level1Spel.datas!![i].stock
                        val weight = level1Spel.datas!![i].weight
                        val volume = level1Spel.datas!![i].volume
                        data1Bean.add(HomeSelectColorSizeBean.DatasBean(spec_name, sku_id, price, stock, weight, volume))
                    }
                    val tempList = arrayListOf<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>()
                    // spec_name1 and its items are dereferenced with !!, so incoming data with
                    // datas but no spec_name1 items throws here.
                    for (g in 0 until level1Spel.spec_name1!!.items!!.size) {
                        val bean = level1Spel.spec_name1!!.items!![g]
                        val bean21 = HomeSelectColorSizeBean.SpecName1Bean.ItemsBean()
                        bean21.id = bean.id
                        bean21.name = bean.name
                        tempList.add(bean21)
                    }
                    arrayList.addAll(tempList)
                    Log.d("ccc", ">>>>tempList ${Gson().toJson(tempList)}")
                    // spec_id is captured before level1Spel is replaced so addSpel can reattach
                    // it.
                    spec_id = level1Spel.spec_name1!!.spec_id
                    bean.spec_name1 = level1Spel.spec_name1
                    bean.length = "1"
                    bean.datas = data1Bean
                    // From here on, level1Spel.datas was assigned data1Bean, the list that addSpel
                    // appends to and reset clears.
                    level1Spel = bean
                    // Rows and the title field are rendered first; spelType then derives the chips
                    // from the same datas.
                    spe11List()//上面规划列表显示
                    spelType("1")//商品分类，一级规格
                }
            }
        } else if ("2" == model) {//两个规格，颜色，尺码
            // Same cast rule as model "1": a missing "data_spe12" extra throws.
            level2Spe2 = intent.getSerializableExtra("data_spe12") as SpeSelectBean//第二规划
            if (level2Spe2.datas != null) {
                if (level2Spe2.datas!!.size != 0) {
                    val bean = SpeSelectBean()
                    bean.length = "2"//这里两个规划
                    bean.delete = "0"
                    for (i1 in 0 until level2Spe2.datas!!.size) {
                        val bean = level2Spe2.datas!![i1]
                        val spec_name1 = bean.spec_name1
                        val spec_name2 = bean.spec_name2
                        // Unlike model "1", a null sku_id on any incoming SKU throws here.
                        val sku_id = bean.sku_id!!
                        val price = bean.price
                        val stock = bean.stock
                        val weight = bean.weight
                        val volume = bean.volume
                        data2Bean.add(SpeSelectBean.DatasBean(spec_name1, spec_name2, sku_id, price, stock, weight, volume))
                    }
                    // Both tier ids are read with !!, so two-tier data must carry both spec_name1
                    // and spec_name2.
                    spec_id = level2Spe2.spec_name1!!.spec_id
                    spec_id2 = level2Spe2.spec_name2!!.spec_id
                    val tempList = arrayListOf<SpeSelectBean.SpecName1Bean.ItemsBean>()
                    val tempList2 = arrayListOf<SpeSelectBean.SpecName2Bean.ItemsBeanX>()
                    for (i in 0 until level2Spe2.spec_name1!!.items!!.size) {
                        val bean2 = level2Spe2.spec_name1!!.items!![i]
                        val beanX4 = SpeSelectBean.SpecName1Bean.ItemsBean()
                        beanX4.name = bean2.name
                        beanX4.id = bean2.id
                        tempList.add(beanX4)
                    }
                    spe1.addAll(tempList)
                    for (i in 0 until level2Spe2.spec_name2!!.items!!.size) {
                        val bean2 = level2Spe2.spec_name2!!.items!![i]
                        val beanx4 = SpeSelectBean.SpecName2Bean.ItemsBeanX()
                        beanx4.name = bean2.name
                        beanx4.id = bean2.id
                        tempList2.add(beanx4)
                    }
                    spe2.addAll(tempList2)

                    bean.spec_name1 = level2Spe2.spec_name1
                    bean.spec_name2 = level2Spe2.spec_name2
                    bean.datas = data2Bean
                    // After this swap, level2Spe2.datas was assigned data2Bean, which addSpel
                    // extends and reset clears.
                    level2Spe2 = bean
                    spe12List()//上面规划列表显示
                    spelType("2")//商品分类，一级规格 + 二级规格
                }
            }
        }
    }

    // Wires the header, add, chip-add, submit and reset buttons; none of them reads data until
    // initData has run.
    override fun initEvent() {
        iv_left_back.setOnClickListener { onBackPressed() }
        // Opens the SKU dialog only when the needed tier titles are filled and at least one chip
        // exists for each tier in use.
        ll_add_inventory.setOnClickListener {
            val speName1 = et_specification_name1.text
            val speName2 = et_specification_name2.text
            // A title typed here but no chips yet shows a toast instead of the dialog, because the
            // selection lists inside it would be empty.
            if ("1" == model) {//单规格
                if (TextUtils.isEmpty(speName1.toString())) {
                    ToastUtils.showShort("请填写一级规格名称")
                    return@setOnClickListener
                }
                if (spe11List != null && spe11List.size != 0) {
                    addSpel()
                } else {
                    ToastUtils.showShort("添加一级规格")
                    return@setOnClickListener
                }

            } else if ("2" == model) {//双规格
                // Blocked unless both names are filled.
                if (TextUtils.isEmpty(speName1.toString()) || TextUtils.isEmpty(speName2)) {
                    ToastUtils.showShort("请填写一级、二级规格名称")
                    return@setOnClickListener
                }
                // Both chip lists must be non-empty for two tiers; either empty list gives the
                // same toast.
                if (spe11List != null && spe11List.size != 0) {
                    if (spe12List != null && spe12List.size != 0) {
                        addSpel()
                    } else {
                        ToastUtils.showShort("添加一级规格或者二级规格")
                        return@setOnClickListener
                    }
                } else {
                    ToastUtils.showShort("添加一级规格或者二级规格")
                    return@setOnClickListener
                }

            }
        }
        //一级规格
        tv_add_type_color_size1.setOnClickListener {
            // Adding a chip value requires the tier title first, so the value is never created
            // without a named tier.
            val speName1 = et_specification_name1.text.toString()
            if (TextUtils.isEmpty(speName1)) {
                ToastUtils.showShort("请填写一级规格名称")
                return@setOnClickListener
            }
            typeSize("1")
        }
        //二级规格
        tv_add_type_color_size2.setOnClickListener {
            val speName2 = et_specification_name2.text.toString()
            if (TextUtils.isEmpty(speName2)) {
                ToastUtils.showShort("请填写二级规格名称")
                return@setOnClickListener
            }
            typeSize("2")
        }
        //完成点击
        tv_click_sure_submit.setOnClickListener {
            // The target class names where the result is meant for, but setResult only uses the
            // extras; the target activity is not started here.
            val intent_submit = Intent(this@HomeIsThereSpecificationsActivity2, HomeIsThereSpecificationsActivity1::class.java)
            if ("1" == model) {//单规格data
                // Submit is refused until at least one SKU row exists.
                if (level1Spel.datas == null) {
                    ToastUtils.showShort("请添加库存/价格")
                    return@setOnClickListener
                }
                if (level1Spel.datas!!.size == 0) {
                    ToastUtils.showShort("请添加库存/价格")
                    return@setOnClickListener
                }
                intent_submit.putExtra("data", level1Spel)
                intent_submit.putExtra("model", "1")
            } else {//双规格data_spe12
                if (level2Spe2.datas == null || level2Spe2.datas!!.size == 0) {
                    ToastUtils.showShort("请添加库存/价格")
                    return@setOnClickListener
                }
                intent_submit.putExtra("data_spe12", level2Spe2)
                intent_submit.putExtra("model", "2")

                intent_submit.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Result code 100 carries the bean under "data" or "data_spe12" plus the model string;
            // onBackPressed then finishes, which delivers it.
            setResult(100, intent_submit)
            onBackPressed()
        }
        //重置规格
        tv_right_title.setOnClickListener {
            // Reset empties the SKU lists and their rows but leaves chips, tier titles and the
            // item lists untouched.
            if ("1" == model) {//单规格data
                data1Bean.clear()
                ll_add_specification_list_spe.removeAllViews()
            } else if ("2" == model) {//双规格data_spe12
                data2Bean.clear()
                ll_add_specification_list_spe.removeAllViews()
            }

        }
    }

    // The parameter model shadows the field. It rebuilds the chip lists from the SKUs in datas,
    // one chip per distinct value. In model "1" each chip deletes its value and every SKU using it
    // when tapped; in model "2" only the size chips do.
    private fun spelType(model: String) {//规格
        spe11List.clear()
        if ("1" == model) {//单规格

            val tempList = arrayListOf<HomeColorBean>()
            // datas is dereferenced with !!; initData calls this only after it has checked that
            // datas is non-empty.
            for (i in 0 until level1Spel.datas!!.size) {
                val beanSpel1 = level1Spel.datas!![i]
                val spe11 = HomeColorBean(beanSpel1.spec_name1)
                tempList.add(spe11)
            }
            //利用HashSet的特性进行去重然后转为list
            spe11List = ArrayList(HashSet<HomeColorBean>(tempList))
            Log.d("ccc", ">>>去重》》》${Gson().toJson(spe11List)}")
            for (i in 0 until spe11List.size) {
                val view = LayoutInflater.from(this).inflate(R.layout.add_view_color_size, null)
                val name = view.findViewById<TextView>(R.id.tv_color_size)
                val bean = spe11List[i]
                name.text = bean.item_name
                ll_add_color.addView(view)

                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {//删除集合数据
                        // The index is read when the chip is tapped rather than captured in the
                        // loop, so it stays correct after earlier chips have been removed.
                        val idx = ll_add_color.indexOfChild(view)
                        // Walking backward keeps unvisited indices valid while removing. For
                        // example, with datas [Red, Blue, Red], deleting Red removes index 2,
                        // skips 1 and removes 0, leaving [Blue].
                        for (j in level1Spel.datas!!.size - 1 downTo 0) {
                            val bean11 = level1Spel.datas!![j]
                            if (spe11List[idx].item_name.equals(bean11.spec_name1)) {
                                level1Spel.datas!!.removeAt(j)//删除数据
                                // Removes the row at the same index as the SKU, which matches only
                                // while the rows are still in datas order as spe11List() drew
                                // them.
                                ll_add_specification_list_spe.removeViewAt(j)
                            }
                        }
                        spe11List.removeAt(idx)
                        ll_add_color.removeViewAt(idx)
                    }

                })
            }
        } else if ("2" == model) {//双规格
            // Model "2" rebuilds both chip lists from the same pass over datas.
            spe12List.clear()
            val tempList = arrayListOf<HomeSizeBean>()//规格二
            val tempList2 = arrayListOf<HomeColorBean>()//规格一
            for (i in 0 until level2Spe2.datas!!.size) {
                val beanSpel1 = level2Spe2.datas!![i]
                val spe12 = HomeSizeBean(beanSpel1.spec_name2)
                val spe11 = HomeColorBean(beanSpel1.spec_name1)
                tempList.add(spe12)
                tempList2.add(spe11)
            }
            spe11List = ArrayList(HashSet<HomeColorBean>(tempList2))
            spe12List = ArrayList(HashSet<HomeSizeBean>(tempList))
            Log.d("ccc", "cccc去重 ${Gson().toJson(spe11List)}>>> ${Gson().toJson(spe12List)}")
            for (i in 0 until spe12List.size) {
                val view = LayoutInflater.from(this).inflate(R.layout.add_view_color_size, null)
                val name = view.findViewById<TextView>(R.id.tv_color_size)
                val bean = spe12List[i]
                name.text = bean.spec_name
                ll_add_size.addView(view)

                // Same backward removal as the level-one chips, matching on spec_name2; removing
                // size M drops every colour/M SKU and its row.
                view.setOnClickListener {

                    val idx = ll_add_size.indexOfChild(view)
                    for (j in level2Spe2.datas!!.size - 1 downTo 0) {
                        val bean11 = level2Spe2.datas!![j]
                        if (spe12List[idx].spec_name.equals(bean11.spec_name2)) {
                            level2Spe2.datas!!.removeAt(j)//删除数据
                            ll_add_specification_list_spe.removeViewAt(j)
                        }
                    }
                    spe12List.removeAt(idx)

                    ll_add_size.removeViewAt(idx)
                }
            }
            // Colour chips in two-tier mode get no click listener, so they cannot be deleted here.
            for (i in 0 until spe11List.size) {
                val view = LayoutInflater.from(this).inflate(R.layout.add_view_color_size, null)
                val name = view.findViewById<TextView>(R.id.tv_color_size)
                val bean = spe11List[i]
                name.text = bean.item_name
                ll_add_color.addView(view)

            }
        }
    }

    // Deduplicates in place through a HashSet and returns the same list object; element order
    // afterwards follows the set, not the input.
    fun removeDuplicate(list: ArrayList<HomeColorBean>): ArrayList<HomeColorBean> {
        val h = HashSet<HomeColorBean>(list)
        list.clear()
        list.addAll(h)
        return list
    }

    /**
     * 添加规格
     */
    private fun addSpel() {
        // Builds a full-width, centred, cancelable dialog for one new SKU. The tier buttons open
        // selectSpe, which writes speName1 and speName2, and the confirm button validates the
        // input and appends the SKU.
        val dialog_parameter = LayoutInflater.from(this).inflate(R.layout.dialog_add_inventory_price, null)//加载布局
        val inventory_details_dialog = Dialog(this, R.style.DialogBlackBgStyle)//创建Dialog
        inventory_details_dialog.setContentView(dialog_parameter)//将布局设置给Dialog
        val dialogWindow = inventory_details_dialog.window//获取Dialog所在的窗体
        inventory_details_dialog.setCanceledOnTouchOutside(true)
        inventory_details_dialog.setCancelable(true)
        val p = dialogWindow!!.attributes//获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = p//设置生效
        dialogWindow.setGravity(Gravity.CENTER)//设置弹出位置
        inventory_details_dialog.show()//显示对话框

        val ll_specification_v2 = dialog_parameter.findViewById<LinearLayout>(R.id.ll_specification_v2)
        val tv_click_sure = dialog_parameter.findViewById<TextView>(R.id.tv_click_submit_spe_dialog)//确认点击

        val tv_select_spe_tips1 = dialog_parameter.findViewById<Button>(R.id.tv_select_spe_tips1)//规格1
        val tv_select_spe_tips2 = dialog_parameter.findViewById<Button>(R.id.tv_select_spe_tips2)//规格2
        val inventory = dialog_parameter.findViewById<EditText>(R.id.et_input_stock_spe)//库存
        val price = dialog_parameter.findViewById<EditText>(R.id.et_input_sell_price)//售价
        val weight_spe = dialog_parameter.findViewById<EditText>(R.id.et_input_weight_spe)//重量
        val volume_spe = dialog_parameter.findViewById<EditText>(R.id.et_input_volume_spe)//体积

        // With one tier, the level-two picker row is hidden, and confirm never reads speName2.
        if ("1" == model) {//隐藏掉二级
            ll_specification_v2.visibility = View.GONE
        }
        //一级选择
        tv_select_spe_tips1.setOnClickListener {
            // Each button sets the flag for its own list: false opens the level-one list.
            selectSpe = false
            selectSpe(inventory_details_dialog, tv_select_spe_tips1)
        }
        //二级选择
        tv_select_spe_tips2.setOnClickListener {
            selectSpe = true
            selectSpe(inventory_details_dialog, tv_select_spe_tips2)
        }

        // Confirm checks the four inputs, then the tier selections, then duplicates, before it
        // changes any state, so a rejected entry leaves the lists as they were.
        tv_click_sure.setOnClickListener {
            val inventory_details = inventory.text.toString().trim()
            val price_details = price.text.toString().trim()
            val weight_details = weight_spe.text.toString().trim()
            val volume_details = volume_spe.text.toString().trim()

            // Only emptiness is checked; the text is stored as typed, with no numeric parsing or
            // range check.
            if (TextUtils.isEmpty(inventory_details)) {
                ToastUtils.showShort("请输入库存")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(price_details)) {
                ToastUtils.showShort("请输入售价")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(weight_details)) {
                ToastUtils.showShort("请输入重量")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(volume_details)) {
                ToastUtils.showShort("请输入体积")
                return@setOnClickListener
            }
            if ("1" == model) {//单规格
                // speName1 here is the activity field set by selectSpe, not the title text.
                if (TextUtils.isEmpty(speName1)) {
                    ToastUtils.showShort("请选择规格一")
                    return@setOnClickListener
                }
                level1Spel.length = "1"
                level1Spel.delete = "0"
                // The tier object is rebuilt on each confirm from the current title text and the
                // original spec_id, so editing the title field is reflected in the result.
                val spe1 = HomeSelectColorSizeBean.SpecName1Bean(et_specification_name1.text.toString(), spec_id)
                level1Spel.spec_name1 = spe1
                //items
                val arrayListItems = HomeSelectColorSizeBean.SpecName1Bean.ItemsBean()
                arrayListItems.name = speName1
                // An empty id marks an item created on this screen; items copied in initData keep
                // their server ids.
                arrayListItems.id = ""
                // items points at the shared arrayList, so the name check below also updates what
                // the bean carries.
                spe1.items = arrayList
                //datas
                val datasBean = HomeSelectColorSizeBean.DatasBean(speName1, "", price_details, inventory_details, weight_details, volume_details)

                // A level-one value may appear in only one SKU; picking an existing one rejects
                // the whole entry.
                if (level1Spel.datas != null && level1Spel.datas!!.size != 0) {
                    for (i in 0 until level1Spel.datas!!.size) {
                        if (level1Spel.datas!![i].spec_name1.equals(speName1)) {
                            ToastUtils.showShort("已经有这个一级规划和分类了")
                            return@setOnClickListener
                        }
                    }
                }
                if (arrayList.none { it.name == speName1 }) arrayList.add(arrayListItems)
                // The new SKU gets an empty sku_id.
                data1Bean.add(datasBean)

                level1Spel.datas = data1Bean

                Log.d("ccc", ">>> level1Spel  =  ${Gson().toJson(level1Spel)}")
                // Redraws all SKU rows from datas and resets the title field to spec_name1.title.
                spe11List()//上面规格显示
            } else {//双规格
                if (TextUtils.isEmpty(speName1)) {
                    ToastUtils.showShort("请选择规格一")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(speName2)) {
                    ToastUtils.showShort("请选择规格二")
                    return@setOnClickListener
                }
                // Both tier objects are rebuilt from the title fields and the ids captured in
                // initData, which stay null if the screen started empty.
                val spe1 = SpeSelectBean.SpecName1Bean(et_specification_name1.text.toString(), spec_id)
                val spe2 = SpeSelectBean.SpecName2Bean(et_specification_name2.text.toString(), spec_id2)

                level2Spe2.length = "2"//这里两个规划
                level2Spe2.delete = "0"
                level2Spe2.spec_name1 = spe1
                level2Spe2.spec_name2 = spe2

                //规格一items
                val beanSpe1 = SpeSelectBean.SpecName1Bean.ItemsBean()
                beanSpe1.id = ""
                beanSpe1.name = this.speName1
                spe1.items = this.spe1
                //规格二items
                val beanSpe2 = SpeSelectBean.SpecName2Bean.ItemsBeanX()
                beanSpe2.id = ""
                beanSpe2.name = this.speName2
                spe2.items = this.spe2
                //datas
                val datasBean = SpeSelectBean.DatasBean(speName1, speName2, "", price_details, inventory_details, weight_details, volume_details)

                // Duplicates are judged by the pair. With (Red, M) present, (Red, L) is accepted,
                // but (Red, M) is rejected.
                if (level2Spe2.datas != null && level2Spe2.datas!!.size != 0) {
                    for (i in 0 until level2Spe2.datas!!.size) {
                        val bean_spe12 = level2Spe2.datas!![i]
                        if (bean_spe12.spec_name1.equals(speName1) && bean_spe12.spec_name2.equals(speName2)) {
                            ToastUtils.showShort("已经有这个一级规划和分类了")
                            return@setOnClickListener
                        }
                    }
                }
                // Each tier gains an item only for a value not yet listed, so several SKUs sharing
                // Red add one Red item.
                if (this.spe1.none { it.name == speName1 }) this.spe1.add(beanSpe1)
                if (this.spe2.none { it.name == speName2 }) this.spe2.add(beanSpe2)
                data2Bean.add(datasBean)
                level2Spe2.datas = data2Bean

                Log.d("ccc", ">>> level2Spe2  =  ${Gson().toJson(level2Spe2)}")
                spe12List()//上面规划列表显示
            }
            // Resetting the flag returns it to its level-one default.
            selectSpe = false
            // Dismisses only after a successful append; every early return above leaves the dialog
            // open for correction.
            inventory_details_dialog.dismiss()
        }
    }

    // Redraws all one-tier SKU rows from level1Spel.datas in list order, which the chip delete
    // handler depends on when it removes rows by index. spec_name1 and datas must be non-null.
    private fun spe11List() {
        ll_add_specification_list_spe.removeAllViews()//清除所有记录
        et_specification_name1.setText(level1Spel.spec_name1!!.title)
        for (i in 0 until level1Spel.datas!!.size) {
            val specification = level1Spel.datas!![i]
            val view = LayoutInflater.from(this).inflate(R.layout.add_view_specification_list, null)
            ll_add_specification_list_spe.addView(view)
            //style
            val spe_name = view.findViewById<TextView>(R.id.tv_color_size_name)
            val stock_price = view.findViewById<TextView>(R.id.tv_stock_price)
            val del = view.findViewById<ImageView>(R.id.iv_del_sku)
            spe_name.text = specification.spec_name1//规格一
            // For stock 5 and price 9.9 the row reads "库存: 5售价: ￥9.9", with no separator between
            // the two parts.
            stock_price.text = "库存: ${specification.stock}" + "售价: ￥${specification.price}"//库存、售价
            // Rows never show a delete icon; SKUs are removed through the chips or through reset.
            del.visibility = View.GONE

        }
    }


    // Two-tier version of spe11List. It fills both title fields and draws one row per SKU labelled
    // with the two values joined by "|", for example "Red|M".
    private fun spe12List() {
        ll_add_specification_list_spe.removeAllViews()//清除所有记录
        et_specification_name1.setText(level2Spe2.spec_name1!!.title)
        et_specification_name2.setText(level2Spe2.spec_name2!!.title)
        val spece = level2Spe2.datas!!//规格显示
        for (i in 0 until spece.size) {
            val specification = spece[i]
            val view = LayoutInflater.from(this).inflate(R.layout.add_view_specification_list, null)
            ll_add_specification_list_spe.addView(view)
            //style
            val spe_name = view.findViewById<TextView>(R.id.tv_color_size_name)
            val stock_price = view.findViewById<TextView>(R.id.tv_stock_price)
            val del = view.findViewById<ImageView>(R.id.iv_del_sku)
            spe_name.text = specification.spec_name1 + "|" + specification.spec_name2//规格一|规格二
            stock_price.text = "库存: ${specification.stock}" + "售价: ￥${specification.price}"//库存、售价
            del.visibility = View.GONE
        }
    }

    // Decides which list selectSpe shows: false shows spe11List (level one), true shows spe12List
    // (level two).
    private var selectSpe = false//是否选择规格
    // Opens a bottom sheet listing the current values of one tier. A tap stores the value in
    // speName1 or speName2, writes it on the tapped button and closes only this list, leaving the
    // SKU dialog open.
    private fun selectSpe(dialog: Dialog, tvSpeName: TextView) {//规格选择
        val dialog_parameter = LayoutInflater.from(this).inflate(R.layout.dialog_add_view_spe, null)//加载布局
        val selectSpelDialog = Dialog(this, R.style.DialogBlackBgStyle)//创建Dialog
        selectSpelDialog.setContentView(dialog_parameter)//将布局设置给Dialog
        val dialogWindow = selectSpelDialog.window//获取Dialog所在的窗体
        selectSpelDialog.setCanceledOnTouchOutside(true)
        selectSpelDialog.setCancelable(true)
        val p = dialogWindow!!.attributes//获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = p//设置生效
        dialogWindow.setGravity(Gravity.BOTTOM)//设置弹出位置
        selectSpelDialog.show()//显示对话框

        val rlv_select_spe = dialog_parameter.findViewById<RecyclerView>(R.id.rlv_select_spe)
        rlv_select_spe.layoutManager = LinearLayoutManager(this)
        if (!selectSpe) {
            rlv_select_spe.adapter = selectSpeAdapter
            // The list shown is whatever spe11List holds at open time, including chips added
            // through typeSize.
            selectSpeAdapter.setNewData(spe11List)
            selectSpeAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // The cast matches because this branch binds spe11List, whose elements are
                    // HomeColorBean.
                    val bean = selectSpeAdapter.data[position] as HomeColorBean
                    // A pick from this level-one list lands in speName1. The size list below
                    // fills speName2.
                    speName1 = bean.item_name!!
                    tvSpeName.text = bean.item_name!!
                    selectSpelDialog.dismiss()
                }
            }
        } else {//二级尺码
            rlv_select_spe.adapter = sizeSpeAdapter
            sizeSpeAdapter.setNewData(spe12List)
            sizeSpeAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // Same pattern for sizes; the items come from spe12List as HomeSizeBean.
                    val bean = sizeSpeAdapter.data[position] as HomeSizeBean
                    speName2 = bean.spec_name!!
                    tvSpeName.text = bean.spec_name!!
                    selectSpelDialog.dismiss()
                }
            }
        }
    }

    /**
     * 添加最外面的规格，一级、二级颜色和尺寸
     */
    private fun typeSize(model: String) {
        // Adds one chip value to a tier through a small dialog. The parameter model chooses the
        // tier: "1" appends to ll_add_color and spe11List, and "2" appends to ll_add_size and
        // spe12List.
        val dialog_parameter = LayoutInflater.from(this).inflate(R.layout.dialog_add_color_size, null)//加载布局
        val inventory_details_dialog = Dialog(this, R.style.DialogBlackBgStyle)//创建Dialog
        if ("1" == model) {
            dialog_parameter.findViewById<TextView>(R.id.tv_add_dir_name).text = "添加一级规格分类"//标题
        } else if ("2" == model) {
            dialog_parameter.findViewById<TextView>(R.id.tv_add_dir_name).text = "添加二级规格分类"//标题
        }
        inventory_details_dialog.setContentView(dialog_parameter)//将布局设置给Dialog
        inventory_details_dialog.show()//显示对话框

        val tv_click_sure_submit = dialog_parameter.findViewById<TextView>(R.id.tv_click_submit_specification)//确认点击
        val et_input_specification_size_color = dialog_parameter.findViewById<EditText>(R.id.et_input_specification_size_color)//颜色、尺码输入

        // The dialog stays open until a non-empty value is confirmed.
        tv_click_sure_submit.setOnClickListener {//确认点击
            val size_color = et_input_specification_size_color.text.toString().trim()
            if ("1" == model) {
                if (TextUtils.isEmpty(size_color)) {
                    ToastUtils.showShort("请填写一级规格颜色")
                    return@setOnClickListener
                }
                val inflate_view = LayoutInflater.from(this).inflate(R.layout.add_view_color_size, null)//加载布局
                val view = inflate_view.findViewById<TextView>(R.id.tv_color_size)//标题
                view.text = size_color
                // No duplicate check is made here, so the same value can be added twice. The new
                // chip has no delete listener, unlike the chips spelType builds.
                ll_add_color.addView(inflate_view)
                val beanSpe1 = HomeColorBean(size_color)
                spe11List.add(beanSpe1)
                inventory_details_dialog.dismiss()
            } else if ("2" == model) {
                if (TextUtils.isEmpty(size_color)) {
                    ToastUtils.showShort("请填写一级规格尺码")
                    return@setOnClickListener
                }
                val inflate_view = LayoutInflater.from(this).inflate(R.layout.add_view_color_size, null)//加载布局
                val view = inflate_view.findViewById<TextView>(R.id.tv_color_size)//标题
                view.text = size_color
                ll_add_size.addView(inflate_view)
                val beanSpe2 = HomeSizeBean(size_color)
                spe12List.add(beanSpe2)
                inventory_details_dialog.dismiss()
            }
        }
    }


    // Closes the screen directly, so the header back button, the system back button and submit all
    // end here, with whatever result was last set.
    override fun onBackPressed() {
        finish()
    }

    override fun homeAddSpecification_1ListV(data: ArrayList<HomeColorBean>) {
    }

    override fun homeAddSpecification_1V(data: HomeColorAddBean) {
    }

    override fun homeAddSpecification_2ListV(data: ArrayList<HomeSizeBean>) {
    }

    override fun homeAddSpecification_2V(data: HomeSizeAddBean) {
    }

    override fun homeAddSpecificationV(data: String) {
    }
}
