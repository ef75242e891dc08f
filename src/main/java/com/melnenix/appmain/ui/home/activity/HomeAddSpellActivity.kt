/*
 * Drives a form for creating a group-buy listing (spell_model "1") or editing one (spell_model
 * "2"). The form covers name, prices, head count, three image groups, dish rows, rule rows, a date
 * range, a use-time span and an available-date option. initData reads the intent extras and either
 * seeds defaults or asks the presenter for details, which come back through spellDetailV and
 * rebuild every list and row. Dish, rule and image screens are started for a result, and
 * onActivityResult merges their replies into data_dishes, data_rules and the mainImgs lists. The
 * submit handler validates those lists, serializes and joins them, then calls addSpellP or
 * spellUpdateP. The data-built row delete handlers remove the list entry at the row's child index,
 * so they assume row i of a container is entry i of its list.
 */
package com.melnenix.appmain.ui.home.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.addapp.pickers.picker.DatePicker
import cn.addapp.pickers.picker.TimePicker

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectTypeAdapter
import com.melnenix.appmain.ui.home.bean.AddRuleBean
import com.melnenix.appmain.ui.home.bean.HomeAddDishesBean
import com.melnenix.appmain.ui.home.bean.HomeSpellListDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeAddSpellContract
import com.melnenix.appmain.ui.home.mvp.persenter.AddSpellPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_home_add_spell.*

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 发起拼团
 */

    class HomeAddSpellActivity : BaseMvpActivity<HomeAddSpellContract.AddSpellModel, HomeAddSpellContract.AddSpellView, HomeAddSpellContract.AddSpellPersenter>(), HomeAddSpellContract.AddSpellView {
    /**
     * Presenter callback carrying one listing's details. It first clears the three image lists,
     * both data lists and both row containers, so a repeat call (spellDel triggers one) rebuilds
     * the form instead of appending duplicate rows.
     */
    override fun spellDetailV(dataBean: HomeSpellListDetailBean) {
        mainImgs1.clear()
        mainImgs2.clear()
        mainImgs3.clear()
        data_dishes.clear()
        data_rules.clear()
        ll_add_view_select_options.removeAllViews()
        ll_add_view_rules.removeAllViews()
        // The end part of the use-time span is shown here, so the label is made visible even if it
        // was hidden.
        tv_select_type2.visibility = View.VISIBLE
        et_input_spell_name.setText(dataBean.title)
        et_input_spell_price.setText(dataBean.price)
        tv_pt_type_click.text = dataBean.cate_name
        et_input_spell_price_1.setText(dataBean.original_price)
        et_input_spell_pcount.setText(dataBean.people_number)
        tv_click_select_time1.text = dataBean.start_time
        tv_click_select_time2.text = dataBean.end_time
        // use_time must contain a '-' splitting start from end, the same shape submit builds from
        // the two time labels. For example "10:00-22:00" splits to ["10:00", "22:00"].
        var useTime = dataBean.use_time!!.split("-")
        tv_select_type1.text = useTime[0]
        tv_select_type2.text = useTime[1]
        //********************图片
        var imgsList11 = dataBean.img_url!!
        var imgsList22 = dataBean.group_imgs!!
        var imgsList33 = dataBean.dishes_imgs!!
        for (i in 0 until imgsList11.size) {
            var imgUrl = imgsList11[i]
            if (imgUrl.contains("#")){
                imgUrl = imgUrl.replace("#","")
            }
            ImageLoader.loadToUrl(this, iv_main_i1, imgUrl)
            iv_main_i1.setPadding(0, 0, 0, 0)
            mainImgs1.add(imgUrl)
        }
        for (i in 0 until imgsList22.size) {
            var imgUrl = imgsList22[i]
            if (imgUrl.contains("#")){
                imgUrl = imgUrl.replace("#","")
            }
            ImageLoader.loadToUrl(this, iv_main_i2, imgUrl)
            iv_main_i2.setPadding(0, 0, 0, 0)
            mainImgs2.add(imgUrl)
        }
        for (i in 0 until imgsList33.size) {
            var imgUrl = imgsList33[i]
            if (imgUrl.contains("#")){
                imgUrl = imgUrl.replace("#","")
            }
            ImageLoader.loadToUrl(this, iv_main_i3, imgUrl)
            iv_main_i3.setPadding(0, 0, 0, 0)
            mainImgs3.add(imgUrl)
        }
        //********************添加菜品
         if (dataBean.dishes == null || dataBean.dishes!!.size == 0){

        }else{
             // One row and one HomeAddDishesBean per dish are added in the same iteration, so
             // index i in data_dishes matches child i in ll_add_view_select_options.
             for (i in 0 until dataBean.dishes!!.size) {
                 val bean = HomeAddDishesBean()
                 val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                     R.layout.add_spell_rules_select_list,
                     null
                 )
                 val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                 val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                 tv_add_dishes_data_des.text = dataBean.dishes!![i].dishes_title
                 bean.buy_id = dataBean.dishes!![i].buy_id
                 bean._id = dataBean.dishes!![i]._id
                 bean.dishes_title = dataBean.dishes!![i].dishes_title
                 val dishesDataList = ArrayList<HomeAddDishesBean.DishesDataBean>()
                 // dishesclass must be non-null for every dish. Each entry is copied into a
                 // DishesDataBean with id, name, count, price and spec.
                 for (k in 0 until dataBean.dishes!![i].dishesclass!!.size) {
                     val databeans = dataBean.dishes!![i].dishesclass!![k]
                     dishesDataList.add(
                         HomeAddDishesBean.DishesDataBean(
                             databeans._id, databeans.dishes_name,
                             databeans.dishes_num, databeans.dishes_price, databeans.dishes_spec
                         )
                     )
                 }
                 bean.dishes_data = dishesDataList
                 data_dishes.add(bean)
                 ll_add_view_select_options.addView(view)
                 iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(v: View?) {
                         // The index is looked up at click time, not taken from i, because earlier
                         // deletes shift the remaining rows. The server delete uses the ids
                         // captured from the original detail bean.
                         data_dishes.removeAt(ll_add_view_select_options.indexOfChild(view))
                         ll_add_view_select_options.removeView(view)
                         // When the presenter replies through spellDel, the whole detail is
                         // reloaded and this method runs again.
                         presenter.spellDishesDelP(dataBean.dishes!![i]._id!!,dataBean.dishes!![i].buy_id!!)
                     }
                 })

                 tv_add_dishes_data_des.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(v: View?) {
                         val intent = Intent(this@HomeAddSpellActivity, HomeAddDishesActivity::class.java)
                         // Opens the dish screen in model "2" with the full list and this row's
                         // current position, or in model "1" with only shop_id if the list is
                         // empty. The reply is matched on result code 119 in onActivityResult.
                         if (data_dishes.size != 0) {
                             intent.putExtra("model", "2")
                             intent.putExtra("shop_id", shop_id)
                             intent.putExtra("data_dishes_pos", ll_add_view_select_options.indexOfChild(view))
                             intent.putExtra("data_dishes", data_dishes as Serializable)
                         } else {
                             intent.putExtra("model", "1")
                             intent.putExtra("shop_id", shop_id)
                         }
                         startActivityForResult(intent, 119)
                     }
                 })
                 // Runs inside the loop, so with three dishes the growing list is logged three
                 // times.
                 val gson = Gson()
                 val json = gson.toJson(data_dishes)
                 Log.d("ccc", ">>>>data_dishes>>> " + json)
             }
         }
        //********************规则
         if (dataBean.rules == null || dataBean.rules!!.size == 0){

        }else{
             // Rules follow the same row and list pairing as dishes, but each AddRuleBean only
             // receives _id and rule_name.
             for (i in 0 until dataBean.rules!!.size) {
                 val bean = AddRuleBean()
                 val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                     R.layout.add_spell_rules_select_list,
                     null
                 )
                 val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                 val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                 bean._id = dataBean.rules!![i]._id
                 bean.rule_name = dataBean.rules!![i].rule_name
                 data_rules.add(bean)
                 // Concatenating with "" turns a null rule_name into the text "null".
                 tv_add_dishes_data_des.text = "" + dataBean.rules!![i].rule_name
                 ll_add_view_rules.addView(view)
                 iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(v: View?) {
                         data_rules.removeAt(ll_add_view_rules.indexOfChild(view))
                         ll_add_view_rules.removeView(view)
                         // Server-side delete by the rule's original id, independent of the row's
                         // current position.
                         presenter.spellRuleDelP(dataBean.rules!![i]._id!!)
                     }
                 })
             }
         }
    }


    /**
     * Reloads the listing after a delete reply. buy_id and shop_id must both be non-null here.
     */
    override fun spellDel(msg:String) {
        presenter.spellDetailP(buy_id!!,shop_id!!)
    }

    /**
     * Intent extras read in initData. cate_id is also overwritten whenever a category is picked in
     * selectType.
     */
    var cate_id:String? = null
    var shop_id:String? = null
    var spell_model:String? = null
    var buy_id:String? = null
    /**
     * Cached categories, so a reopened selectType dialog can fill its adapter without asking the
     * presenter again.
     */
    private var cateTypeNameList: ArrayList<TypeSettingBean> = ArrayList() //拼团分类
    /**
     * Created anew each time selectType runs. It stays null until that first call.
     */
    private var selectTypeAdapter: HomeSelectTypeAdapter? = null

    /**
     * Only requested from selectType after the adapter has been assigned, which is what keeps the
     * non-null assertion on the adapter satisfied.
     */
    override fun mallCategoryV(data: ArrayList<TypeSettingBean>) {
        cateTypeNameList = data
        selectTypeAdapter!!.setNewData(data)
    }

    override fun createPresenter(): HomeAddSpellContract.AddSpellPersenter {
        return AddSpellPersenter()
    }

    /**
     * Closes with result 114 only when the reply equals one of the two success texts. Any other
     * text leaves the screen open with no message.
     */
    override fun addSpellV(dataBean: String) {
        if ("添加成功" .equals(dataBean)){
            setResult(114)
            finish()
        }else if ("修改成功" .equals(dataBean)){
            setResult(114)
            finish()
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_home_add_spell

    @SuppressLint("SimpleDateFormat")
    override fun initData() {
        // Reads all four extras up front. spell_model decides between the create branch ("1") and
        // the edit branch ("2"). Any other value leaves the form blank.
        shop_id = this.intent.getStringExtra("shop_id")
        buy_id = this.intent.getStringExtra("buy_id")
        cate_id = this.intent.getStringExtra("cate_id")
        spell_model = this.intent.getStringExtra("spell_model")
        //********************新增拼团
        if ("1".equals(spell_model)){
            tv_title.text = "编辑团购"
            // Create mode defaults the start date to today and the end date to tomorrow, both as
            // yyyy-MM-dd. Calendar.add rolls over month and year ends.
            var sdf = SimpleDateFormat("yyyy-MM-dd")
            var currentTime = Calendar.getInstance()
            tv_click_select_time1.text = sdf.format(currentTime.time)//设置当前时间
            currentTime.add(Calendar.DATE, 1)
            tv_click_select_time2.text = sdf.format(currentTime.time)//设置第二天
            // A 0..0 range runs exactly once. It adds a placeholder row with no delete icon and no
            // matching data_dishes entry.
            for (i in 0..0) {
                val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                    R.layout.add_spell_rules_select_list,
                    null
                )
                val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = "去添加"
                iv_dishes_rules_del.visibility = View.GONE
                ll_add_view_select_options.addView(view)
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@HomeAddSpellActivity, HomeAddDishesActivity::class.java)
                        // data_dishes is read when the row is tapped, not when it is built, so it
                        // reflects anything already returned by the dish screen.
                        if (data_dishes.size != 0){
                            intent.putExtra("model","2")
                            intent.putExtra("shop_id",shop_id)
                            intent.putExtra("data_dishes",data_dishes as Serializable)
                        } else {
                            intent.putExtra("model","1")
                            intent.putExtra("shop_id",shop_id)
                        }

                        startActivityForResult(intent,119)
                    }
                })
            }
            // type starts as "1", so the rules placeholder is added on a first load. Its click
            // passes type, plus the rule list only when type is "2", and expects result 1191.
            if ("1".equals(type)){
                for (i in 0..0) {
                    val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                        R.layout.add_spell_rules_select_list,
                        null
                    )
                    val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                    val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                    tv_add_dishes_data_des.text = "去添加"
                    iv_dishes_rules_del.visibility = View.GONE
                    ll_add_view_rules.addView(view)
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(this@HomeAddSpellActivity, HomeAddRulesActivity::class.java)
                            if ("1".equals(type)) {
                                intent.putExtra("type", type)
                            } else if ("2".equals(type)) {
                                intent.putExtra("type", type)
                                intent.putExtra("data_rules", data_rules as Serializable)
                            }
                            startActivityForResult(intent,1191)
                        }
                    })
                }
            }


        //********************修改拼团
        }else if ("2".equals(spell_model)){
            tv_title.text = "修改团购"
            tv_submit_updata.text = "确定修改"
            // The detail is only fetched when buy_id is non-empty. shop_id must then be non-null.
            if (buy_id == null || "".equals(buy_id)){

            }else{
                presenter.spellDetailP(buy_id!!,shop_id!!)
            }

        }



    }
    /**
     * Both lists are read through the property on every access. onActivityResult may swap in a new
     * list instance, and listeners built earlier still see the new one.
     */
    internal var data_dishes: ArrayList<HomeAddDishesBean> = ArrayList()
    internal var data_rules: ArrayList<AddRuleBean> = ArrayList()
    private fun selectType() {
        // Bottom-anchored dialog that spans the screen width and wraps its content height.
        val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(R.layout.dialog_select_type, null)
        val dialog = Dialog(this@HomeAddSpellActivity,R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val win = dialog.window
        val p = win!!.attributes  // 获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        win.attributes = p
        p.gravity = Gravity.BOTTOM
        dialog.show()

        val rlv_select_type = view.findViewById<RecyclerView>(R.id.rlv_select_type)
        val tv_select_sure = view.findViewById<TextView>(R.id.tv_select_sure)
        val tv_select_cancel = view.findViewById<TextView>(R.id.tv_select_cancel)

        //确定
        tv_select_sure.setOnClickListener {
            dialog.dismiss()
        }
        //关闭
        tv_select_cancel.setOnClickListener { dialog.dismiss() }
        //拼团类型
        rlv_select_type.layoutManager = LinearLayoutManager(this@HomeAddSpellActivity)
        // A new adapter replaces the field each time, so a later mallCategoryV fills the one shown
        // in this dialog.
        selectTypeAdapter = HomeSelectTypeAdapter(0)
        rlv_select_type.adapter = selectTypeAdapter
        // Single-choice behavior: every item is unflagged, then only the tapped one is flagged.
        // For example, tapping position 2 of four items leaves just item 2 marked. Its _id becomes
        // cate_id, its name fills the label, and the dialog closes.
        selectTypeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val datas = selectTypeAdapter!!.data
            for (i in 0 until datas.size) {
                datas[i].isClick = false
            }
            cate_id = datas[position]._id
            tv_pt_type_click.text = datas[position].name
            datas[position].isClick = true
            selectTypeAdapter!!.notifyDataSetChanged()
            dialog.dismiss()
        }
        // The cached categories are reused if present. Otherwise they are requested with cate_id,
        // which must already be non-null.
        if (cateTypeNameList.size != 0){
            selectTypeAdapter!!.setNewData(cateTypeNameList)
        } else {
            presenter.mallCategoryP(cate_id!!)
        }


    }
    /**
     * URL lists for the three image groups. Submit requires each to be non-empty, and
     * onActivityResult may replace any of them with the list returned by the image screen.
     */
    private var mainImgs1 = arrayListOf<String>()
    private var mainImgs2 = arrayListOf<String>()
    private var mainImgs3 = arrayListOf<String>()
    /**
     * Which image group ("1", "2" or "3") the image screen reported in its last reply.
     */
    private var imsgMode: String? = null
    /**
     * model is the dish-screen mode from the last reply. type is the rule mode sent to and
     * received from the rules screen. available_date is "1", "2" or "3", chosen in dueTo and
     * defaulting to "1".
     */
    var model:String = "1"
    var type:String = "1"
    var available_date = "1"
    override fun initEvent() {

        tv_pt_type_click.setOnClickListener(View.OnClickListener {

            selectType()

        })

        // Each tap appends a new empty row. Opening it always starts the dish screen in model "1",
        // so the reply is appended. Its delete removes only the view, because the row has no list
        // entry.
        iv_add_dishes.setOnClickListener {
            for (i in 0..0) {
                val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                    R.layout.add_spell_rules_select_list,
                    null
                )
                val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = "去添加"
                iv_dishes_rules_del.visibility = View.VISIBLE
                ll_add_view_select_options.addView(view)
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@HomeAddSpellActivity, HomeAddDishesActivity::class.java)
                        intent.putExtra("model","1")
                        intent.putExtra("shop_id",shop_id)
                        startActivityForResult(intent,119)
                        // the delete button only becomes active once the row was opened
                        iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ll_add_view_select_options.removeView(view)
                            }
                        })
                    }
                })
            }
        }
        // Both branches send the same extras, so the rules screen always receives type and the
        // current rule list, even when that list is empty.
        iv_add_rules.setOnClickListener {
            for (i in 0..0) {
                val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                    R.layout.add_spell_rules_select_list,
                    null
                )
                val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = "去添加"
                iv_dishes_rules_del.visibility = View.VISIBLE
                ll_add_view_rules.addView(view)
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@HomeAddSpellActivity, HomeAddRulesActivity::class.java)
                        if (data_rules.size != 0){
                            intent.putExtra("type",type)
                            intent.putExtra("data_rules",data_rules as Serializable)
                        } else {
                            intent.putExtra("type",type)
                            intent.putExtra("data_rules",data_rules as Serializable)
                        }
                        startActivityForResult(intent,1191)
                        // the delete button only becomes active once the row was opened
                        iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ll_add_view_rules.removeView(view)
                            }
                        })
                    }
                })
            }
        }

        //*****************************提交拼团

        tv_submit_updata.setOnClickListener {
            // Checks run in order, and the first failure shows a toast and stops: name, original
            // price, price, head count, the three image groups, then dishes before rules. Dates
            // are checked last, after the payload is built.
            val trim_count = et_input_spell_pcount.text.toString().trim()
            val trim_price_1 = et_input_spell_price_1.text.toString().trim()
            val trim_price = et_input_spell_price.text.toString().trim()
            val trim_name = et_input_spell_name.text.toString().trim()
            if (TextUtils.isEmpty(trim_name)){
                ToastUtils.showShort("请填写团购名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(trim_price_1)){
                ToastUtils.showShort("请填写团购呢门市价")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(trim_price)){
                ToastUtils.showShort("请填写团购价格")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(trim_count)){
                ToastUtils.showShort("请填写团购用餐人数")
                return@setOnClickListener
            }
            if (mainImgs1.size != 0){

            } else {
                ToastUtils.showShort("请选择首图")
                return@setOnClickListener
            }
            if (mainImgs2.size != 0){

            } else {
                ToastUtils.showShort("请选择菜品图片")
                return@setOnClickListener
            }
            if (mainImgs3.size != 0){

            } else {
                ToastUtils.showShort("请选择环境图片")
                return@setOnClickListener
            }
            // Create and edit modes apply identical dish and rule checks. Any other spell_model
            // skips them.
            if ("1".equals(spell_model)){
                if (data_dishes.size == 0){
                    ToastUtils.showShort("请选择菜品")
                    return@setOnClickListener
                } else if (data_rules.size == 0){
                    ToastUtils.showShort("请选择规则")
                    return@setOnClickListener
                }
            } else if ("2".equals(spell_model)){
                if (data_dishes.size == 0){
                    ToastUtils.showShort("请选择菜品")
                    return@setOnClickListener
                } else if (data_rules.size == 0){
                    ToastUtils.showShort("请选择规则")
                    return@setOnClickListener
                }
            }
            // Dishes and rules are sent as JSON strings built by Gson from the current lists.
            val json1 = Gson().toJson(data_dishes)
            Log.d("tag", json1)
            val type_1 = tv_select_type1.text
            val type_2 = tv_select_type2.text
            val json2 = Gson().toJson(data_rules)
            // Each group is joined as url + "##" and the last two characters are cut off. For
            // example, ["a", "b"] becomes "a##b##" and then "a##b". The non-empty checks above
            // guarantee every builder ends with "##".
            val imgsList11 = StringBuilder()
            val imgsList22 = StringBuilder()
            val imgsList33 = StringBuilder()
            for (i in 0 until mainImgs1.size) {
                imgsList11.append(mainImgs1[i] + "##")
            }
            for (i in 0 until mainImgs2.size) {
                imgsList22.append(mainImgs2[i] + "##")
            }
            for (i in 0 until mainImgs3.size) {
                imgsList33.append(mainImgs3[i] + "##")
            }
            val subSequence1 = imgsList11.toString().subSequence(0, imgsList11.toString().length-2)
            val subSequence2 = imgsList22.toString().subSequence(0, imgsList22.toString().length-2)
            val subSequence3 = imgsList33.toString().subSequence(0, imgsList33.toString().length-2)
            // Dates come from the label text, not from start_time or end_time. In create mode
            // these labels hold the defaults until a date is picked.
            val select_time1 = tv_click_select_time1.text.toString()
            val select_time2 = tv_click_select_time2.text.toString()

            if (TextUtils.isEmpty(select_time1)){
                ToastUtils.showShort("请选择开始时间")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(select_time2)){
                ToastUtils.showShort("请选择开始时间")
                return@setOnClickListener
            }
            //****************新增拼团
            if ("1".equals(spell_model)){
                // The use time is sent as start and end joined by '-', the format spellDetailV
                // splits back apart. Create mode also needs cate_id to be non-null.
                presenter.addSpellP(
                    shop_id!!,
                    trim_name,
                    cate_id!!,
                    trim_price,
                    trim_price_1,
                    trim_count,
                    subSequence1.toString(),
                    subSequence2.toString(),
                    subSequence3.toString(),
                    select_time1,
                    select_time2,
                    available_date,
                    type_1.toString()+"-"+type_2.toString(),
                    json2,
                    json1,
                    "1"
                )
            } else if ("2".equals(spell_model)){
                //****************修改拼团
                presenter.spellUpdateP(
                    shop_id!!,
                    buy_id!!,
                    trim_name,
                    trim_price,
                    trim_price_1,
                    trim_count,
                    subSequence1.toString(),
                    subSequence2.toString(),
                    subSequence3.toString(),
                    select_time1,
                    select_time2,
                    available_date,
                    type_1.toString()+"-"+type_2.toString(),
                    json2,
                    json1
                )
            }
        }
        //===================添加图片==========================
        rl_main_r1.setOnClickListener {
            // Each group sends its number as "imgs" and its current list when non-empty. Request
            // code 112 is used, but the reply is matched on result code 10086 in onActivityResult.
            val intent = Intent(this@HomeAddSpellActivity, HomeAddImgsActivity::class.java)
            if (mainImgs1.size != 0){
                intent.putExtra("imgs","1")
                intent.putExtra("imgs_list",mainImgs1 as Serializable)
            } else {
                intent.putExtra("imgs","1")
            }
            startActivityForResult(intent,112)
        }
        rl_main_r2.setOnClickListener {
            val intent = Intent(this@HomeAddSpellActivity, HomeAddImgsActivity::class.java)
            if (mainImgs2.size != 0){
                intent.putExtra("imgs","2")
                intent.putExtra("imgs_list",mainImgs2 as Serializable)
            } else {
                intent.putExtra("imgs","2")
            }
            startActivityForResult(intent,112)
        }
        rl_main_r3.setOnClickListener {
            val intent = Intent(this@HomeAddSpellActivity, HomeAddImgsActivity::class.java)
            if (mainImgs3.size != 0){
                intent.putExtra("imgs","3")
                intent.putExtra("imgs_list",mainImgs3 as Serializable)
            } else {
                intent.putExtra("imgs","3")
            }
            startActivityForResult(intent,112)
        }
        // Attaches the date, time and available-date listeners last, after the form and image
        // listeners.
        selectYearTime()
        //*******************选择有效日
        dueTo()
    }


    /**
     * Mirror the picked dates. Submission reads the labels instead of these fields.
     */
    private var start_time:String? = null
    private var end_time:String? = null
    private var use_time:String? = null
    private fun selectYearTime() {
        // Date labels open year with "1" for start and "2" for end. Time labels open selectTime
        // the same way, and picking a start time also reveals the end label.
        tv_click_select_time1.setOnClickListener {
            year("1") }
        tv_click_select_time2.setOnClickListener { year("2") }

        tv_select_type2.setOnClickListener {
            selectTime("2")
        }
        tv_select_type1.setOnClickListener {
            tv_select_type2.visibility = View.VISIBLE
            selectTime("1")
        }

    }

    /**
     * Radio-like choice among three labels. The tapped one gets the check_s icon and the other two
     * get check_n. The drawable variables name roles, not views: drawable1 always goes to the
     * tapped label.
     */
    private fun dueTo() {
        tv_due_to1.setOnClickListener {
            available_date = "1"
            var drawable1= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_s)
            var drawable2= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            var drawable3= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            // setCompoundDrawables draws with the bounds already set on each drawable, so each one
            // is sized to its minimum width and height first.
            drawable1.setBounds(0, 0,drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0,drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable3.setBounds(0, 0,drawable3.getMinimumWidth(), drawable2.getMinimumHeight())
            tv_due_to1.setCompoundDrawables(drawable1,null,null,null)
            tv_due_to2.setCompoundDrawables(drawable2,null,null,null)
            tv_due_to3.setCompoundDrawables(drawable3,null,null,null)
        }
        tv_due_to2.setOnClickListener {
            available_date = "2"
            var drawable1= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_s)
            var drawable2= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            var drawable3= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            drawable1.setBounds(0, 0,drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0,drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable3.setBounds(0, 0,drawable3.getMinimumWidth(), drawable2.getMinimumHeight())
            tv_due_to2.setCompoundDrawables(drawable1,null,null,null)
            tv_due_to1.setCompoundDrawables(drawable2,null,null,null)
            tv_due_to3.setCompoundDrawables(drawable3,null,null,null)
        }
        tv_due_to3.setOnClickListener {
            available_date = "3"
            var drawable1= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_s)
            var drawable2= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            var drawable3= this@HomeAddSpellActivity.getResources().getDrawable(R.mipmap.global_btn_check_n)
            drawable1.setBounds(0, 0,drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0,drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable3.setBounds(0, 0,drawable3.getMinimumWidth(), drawable2.getMinimumHeight())
            tv_due_to3.setCompoundDrawables(drawable1,null,null,null)
            tv_due_to1.setCompoundDrawables(drawable2,null,null,null)
            tv_due_to2.setCompoundDrawables(drawable3,null,null,null)
        }
    }

    /**
     * The type parameter shadows the property of the same name, so this method never touches the
     * rule mode. Any value other than "1" writes "hour:minute" into the end label.
     */
    private fun selectTime(type: String) {
        val picker = TimePicker(this@HomeAddSpellActivity, 3)
        picker.setTopLineVisible(false)
        picker.setLineVisible(false)
        picker.setWheelModeEnable(false)
        picker.setOnTimePickListener(object : TimePicker.OnTimePickListener {
            override fun onTimePicked(hour: String, minute: String) {
                if ("1".equals(type)){
                    tv_select_type1.text = hour + ":" + minute //xx时xx分
                }else{
                    tv_select_type2.text = hour + ":" + minute //xx时xx分
                }

            }
        })
        picker.show()
    }

    /**
     * The type parameter also shadows the property here. The picked date is written to the label
     * as year-month-day and copied into start_time or end_time. Any value other than "1" counts as
     * the end date.
     */
    private fun year(type: String) {
        val picker = DatePicker(this@HomeAddSpellActivity)
        picker.setCanLoop(true)//不禁用循环
        picker.setWheelModeEnable(true)
        picker.setTopPadding(15)
        picker.setRangeStart(2016, 8, 29)//开始日期
        picker.setRangeEnd(2111, 1, 11)//结束日期
        picker.setSelectedItem(2018, 11, 3)//初始化选中日期
        picker.setWeightEnable(true)
        picker.setLineColor(Color.BLACK)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                if ("1".equals(type)){
                    tv_click_select_time1.text = year + "-" + month + "-" + day //xxxx年xx月xx日
                    start_time = "$year-$month-$day"
                }else{
                    tv_click_select_time2.text = year + "-" + month + "-" + day //xxxx年xx月xx日
                    end_time = "$year-$month-$day"
                }
            }
        })
        picker.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch uses resultCode, not requestCode: 119 for dishes, 1191 for rules and 10086 for
        // images. A null Intent is ignored in every case.
        if (119 == resultCode){
            if (data != null){
                model = data.getStringExtra("model")
                ll_add_view_select_options.removeAllViews()
                // Model "1" appends the returned dishes to the existing list. Any other model
                // replaces the list. Either way, every row, including a placeholder, is rebuilt
                // from data_dishes.
                if (model == "1"){
                    data_dishes.addAll(data.getStringArrayListExtra("data_dishes") as ArrayList<HomeAddDishesBean>)
                } else {
                    data_dishes = data.getStringArrayListExtra("data_dishes") as ArrayList<HomeAddDishesBean>
                }
                for (i in 0 until data_dishes.size) {
                    val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                        R.layout.add_spell_rules_select_list,
                        null
                    )
                    val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                    val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                    tv_add_dishes_data_des.text = data_dishes[i].dishes_title
                    ll_add_view_select_options.addView(view)

                    //删除
                    iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            data_dishes.removeAt(ll_add_view_select_options.indexOfChild(view))
                            ll_add_view_select_options.removeView(view)
                        }
                    })

                    // Reopens the dish screen with the whole list but no position, in model "2"
                    // when the list is non-empty.
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(this@HomeAddSpellActivity, HomeAddDishesActivity::class.java)
                            if (data_dishes.size != 0){
                                intent.putExtra("model","2")
                                intent.putExtra("shop_id",shop_id)
                                intent.putExtra("data_dishes",data_dishes as Serializable)
                            } else {
                                intent.putExtra("model","1")
                                intent.putExtra("shop_id",shop_id)
                            }

                            startActivityForResult(intent,119)
                        }
                    })
                }
            }
        } else if (1191 == resultCode){
            // The returned type and list replace the current ones, then all rule rows are rebuilt.
            // Their deletes only change the local list.
            if (data != null){
                type = data.getStringExtra("type")
                data_rules = data.getStringArrayListExtra("data_rules") as ArrayList<AddRuleBean>
                ll_add_view_rules.removeAllViews()
                for (i in 0 until data_rules.size) {
                    val beanlist = data_rules[i]
                    val view = LayoutInflater.from(this@HomeAddSpellActivity).inflate(
                        R.layout.add_spell_rules_select_list,
                        null
                    )
                    val tv_add_dishes_data_des = view.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                    val iv_dishes_rules_del = view.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                    tv_add_dishes_data_des.text = ""+beanlist.rule_name
                    ll_add_view_rules.addView(view)


                    iv_dishes_rules_del.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            data_rules.removeAt(ll_add_view_rules.indexOfChild(view))
                            ll_add_view_rules.removeView(view)
                        }
                    })
                }
            }
        } else if (10086 == resultCode){
            // The returned model names the image group. The returned list must hold at least one
            // URL, since its first entry is loaded as the preview, and the list replaces that
            // group's URLs.
            if (data != null){
                imsgMode = data.getStringExtra("model")
                if (imsgMode != null){
                    val imgsList1 = data.getStringArrayListExtra("imgsList") as ArrayList<String>
                    if ("1".equals(imsgMode)){
                        ImageLoader.loadToUrl(this, iv_main_i1, imgsList1[0])
                        mainImgs1 = imgsList1
                    }else if ("2".equals(imsgMode)){
                        ImageLoader.loadToUrl(this, iv_main_i2, imgsList1[0])
                        mainImgs2 = imgsList1
                    } else if ("3".equals(imsgMode)){
                        ImageLoader.loadToUrl(this, iv_main_i3, imgsList1[0])
                        mainImgs3 = imgsList1
                    }
                }
            }
        }
    }
}
