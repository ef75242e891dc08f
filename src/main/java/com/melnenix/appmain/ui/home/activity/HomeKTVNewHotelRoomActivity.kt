/*
 * Runs an add-or-edit form for a KTV hotel room type. It fills the form from intent extras or, in
 * edit mode, from the detail the presenter returns to hotelDetailV, and lets the user pick fixed
 * options from bottom dialogs, set up to three images and build two rule lists. On submit it
 * validates the form and sends a flat string map to the presenter. Images flow from pictures
 * (which records the slot in model) through type (permission request, then camera or chooser
 * through the camera helper) to uploadIms, and the returned URL comes back to uploadImgsV, which
 * stores it in imgs1 to imgs3. Usage and cancel rules live in data_rules and data_tf_rules, are
 * edited on HomeAddRulesActivity, and return through onActivityResult, which rebuilds the matching
 * row container.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectTypeAdapter
import com.melnenix.appmain.ui.home.bean.AddRuleBean
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HotelDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeHotelAddEditContract
import com.melnenix.appmain.ui.home.mvp.persenter.HotelAddEditPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import io.reactivex.functions.Consumer

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * KTV新增/编辑房型
 */
class HomeKTVNewHotelRoomActivity : BaseMvpActivity<HomeHotelAddEditContract.HotelAddEditModel, HomeHotelAddEditContract.HotelAddEditView, HomeHotelAddEditContract.HotelAddEditPersenter>(),HomeHotelAddEditContract.HotelAddEditView {
    /**
     * "1" selects add mode; any other value, including null, selects edit mode, both in initData
     * and in the submit handler.
     */
    var add_Update: String? = null
    /**
     * Read only in edit mode, where it keys the detail request and is required by the edit
     * request.
     */
    var id: String? = null
    /**
     * In add mode this value is sent as hotel_id; in edit mode the separate hotel_id extra is sent
     * instead.
     */
    var shop_id: String? = null
    var hotel_id: String? = null
    var typeAdapter: HomeSelectTypeAdapter? = null
    /**
     * URLs of the three image slots, filled from the detail response or from upload results; null
     * or empty slots are skipped when images are joined on submit.
     */
    var imgs1: String? = null
    var imgs2: String? = null
    var imgs3: String? = null
    /**
     * Scratch list cleared and refilled from the non-empty slots, in slot order, on each submit.
     */
    val sImsg = ArrayList<String>()
    /**
     * Usage rules shown in ll_room_list_rules; submit requires at least one. Each row's delete
     * button removes its own bean from this list, so the list and the rows change together.
     */
    private var data_rules: ArrayList<AddRuleBean> = ArrayList()
    /**
     * Cancel rules shown in ll_room_list_tf_rules, handled like data_rules and also required on
     * submit.
     */
    private var data_tf_rules: ArrayList<AddRuleBean> = ArrayList()
    /**
     * typeBean and list_text are shared by every selectType dialog and cleared each time one
     * opens, so they only hold the options of the latest dialog.
     */
    val typeBean=ArrayList<TypeSettingBean>()
    val list_text=ArrayList<String>()
    override fun createPresenter(): HomeHotelAddEditContract.HotelAddEditPersenter {
        return HotelAddEditPersenter()
    }
    override fun hotelAddEditV(msg: String) {
    }

    /**
     * Edit-mode callback that copies the detail into the form; option fields get the server text
     * as is, so they show whatever value the server stored.
     */
    override fun hotelDetailV(data: HotelDetailBean) {
        findViewById<TextView>(R.id.et_input_room_net_time).text=data.Internet_connection
        findViewById<TextView>(R.id.et_input_room_net_wj).text=data.weiyu_type
        findViewById<TextView>(R.id.et_input_room_net_zc).text=data.breakfast
        findViewById<TextView>(R.id.et_input_room_net_ch).text=data.window_type

        findViewById<EditText>(R.id.et_input_room_name).setText(data.room_title)
        findViewById<EditText>(R.id.et_input_room_price).setText(data.room_price)
        findViewById<EditText>(R.id.et_input_room_num).setText(data.floor)
        findViewById<EditText>(R.id.et_input_room_pcount).setText(data.live_people)
        findViewById<EditText>(R.id.et_input_room_way).setText(data.bed_type)
        // Only entries 0 to 2 are used, entry i going to slot i+1 in both the field and the
        // ImageView; any further entries are looped over but ignored.
        if (data.room_slider_imgs != null && data.room_slider_imgs!!.size!=0){
            for (i in 0 until data.room_slider_imgs!!.size) {
                    if (i==0){
                        imgs1 = data.room_slider_imgs!![0]
                        ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs1), data.room_slider_imgs!![0])
                    }else if (1==i){
                        imgs2 = data.room_slider_imgs!![1]
                        ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs2), data.room_slider_imgs!![1])
                    }else if (2==i){
                        imgs3 = data.room_slider_imgs!![2]
                        ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs3), data.room_slider_imgs!![2])
                    }
            }
        }
        // hour_room 0 shows 否 (no) and any other value shows 是 (yes), which matches the submit
        // mapping that sends "0" only for 否.
        if (data.hour_room==0){
            findViewById<TextView>(R.id.et_input_room_act).text="否"
        }else{
            findViewById<TextView>(R.id.et_input_room_act).text="是"
        }

        //退房规则
        if (data.cancel_rule!=null && data.cancel_rule!!.size!=0) {
            // Clearing first drops rows already in the container, such as the 去添加 placeholder from
            // initData; this only happens when the response has at least one cancel rule.
            findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeAllViews()
            for (i in 0 until data.cancel_rule!!.size) {
                // Each rule string is wrapped in a new AddRuleBean; the delete listener captures
                // this same instance, so removing it from data_tf_rules drops the matching entry.
                val dataBean = AddRuleBean()
                val nameData = data.cancel_rule!![i]
                val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = nameData
                dataBean.rule_name = (nameData)
                // Appends rather than replaces, so any beans already in data_tf_rules stay ahead
                // of the server's rules.
                data_tf_rules.add(dataBean)
                findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).addView(spellRulesSelect)
                iv_dishes_rules_del.setOnClickListener {
                    data_tf_rules.remove(dataBean)
                    findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeView(spellRulesSelect)
                }

                // The container's listener is reset on each pass with the same action: open
                // HomeAddRulesActivity with the current cancel list, hotel "2" and request code
                // 10011.
                findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).setOnClickListener {
                    val intent = Intent(this, HomeAddRulesActivity::class.java)
                    intent.putExtra("data_rules", data_tf_rules)
                    intent.putExtra("hotel", "2")
                    startActivityForResult(intent, 10011)
                }
            }
        }

        //使用规则
        if (data.usage_rule!=null &&data.usage_rule!!.size!=0) {
            findViewById<LinearLayout>(R.id.ll_room_list_rules).removeAllViews()
            for (i in 0 until data.usage_rule!!.size) {
                val dataBean = AddRuleBean()
                val nameData = data.usage_rule!![i]
                val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = nameData
                dataBean.rule_name = (nameData)
                data_rules.add(dataBean)

                findViewById<LinearLayout>(R.id.ll_room_list_rules).addView(spellRulesSelect)
                iv_dishes_rules_del.setOnClickListener {
                    data_rules.remove(dataBean)
                    findViewById<LinearLayout>(R.id.ll_room_list_rules).removeView(spellRulesSelect)
                }

                // Same container action for usage rules, with hotel "1" and request code 10010.
                findViewById<LinearLayout>(R.id.ll_room_list_rules).setOnClickListener {
                    val intent = Intent(this, HomeAddRulesActivity::class.java)
                    intent.putExtra("data_rules", data_rules)
                    intent.putExtra("hotel", "1")
                    startActivityForResult(intent, 10010)
                }
            }
        }
    }

    /**
     * model, set by pictures, picks the slot, and both type branches load the same view, so camera
     * and chooser uploads land the same way. Example: tap the second image and choose the chooser,
     * giving model 2 and type 2; the URL shows in iv_goods_imgs2 and is stored in imgs2.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        if (1 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs1), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs1), data.url)
            }
            imgs1 = data.url
        } else if (2 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs2), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs2), data.url)
            }
            imgs2 = data.url
        } else if (3 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs3), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs3), data.url)
            }
            imgs3 = data.url
        }
    }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_ktv_new_room
    }

    override fun initData() {
        add_Update = intent.getStringExtra("add_Update")
        shop_id = intent.getStringExtra("shop_id")
        // The cate_id extra is read but its value is not kept.
        intent.getStringExtra("cate_id")
        // Add mode prefills the five option fields with a default choice each, so submit always
        // has text for them.
        if ("1".equals(add_Update)) {
            findViewById<TextView>(R.id.tv_title).text = "新增酒店房型"
            findViewById<TextView>(R.id.tv_submit_add_hotel).text = "确定添加"
            findViewById<TextView>(R.id.et_input_room_net_time).text = "WIFI和宽带"
            findViewById<TextView>(R.id.et_input_room_net_wj).text = "独立卫浴"
            findViewById<TextView>(R.id.et_input_room_net_zc).text = "有早餐"
            findViewById<TextView>(R.id.et_input_room_net_ch).text="有窗"
            findViewById<TextView>(R.id.et_input_room_act).text="否"
        } else {
            id = intent.getStringExtra("id")
            hotel_id = intent.getStringExtra("hotel_id")
            findViewById<TextView>(R.id.tv_submit_add_hotel).text = "确定修改"
            findViewById<TextView>(R.id.tv_title).text = "修改酒店房型"
            // The detail request is only sent when an id was passed; without one the edit form
            // stays blank apart from titles.
            if (!TextUtils.isEmpty(id)) {
                val map = HashMap<String, String>()
                map["id"] = id!!
                getPresenter().hotelDetailP(map)
            }
        }
        //使用规则
        for (i in 0..0) {
            val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
            val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
            val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
            tv_add_dishes_data_des.text = "去添加"
            findViewById<LinearLayout>(R.id.ll_room_list_rules).addView(spellRulesSelect)
            iv_dishes_rules_del.setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_room_list_rules).removeViewAt(0)
            }

            // Tapping the container opens the rules editor for usage rules with request code
            // 10010; the current data_rules is passed in.
            findViewById<LinearLayout>(R.id.ll_room_list_rules).setOnClickListener {
                val intent = Intent(this, HomeAddRulesActivity::class.java)
                intent.putExtra("data_rules", data_rules)
                intent.putExtra("hotel", "1")
                startActivityForResult(intent, 10010)
            }
        }

        //退房规则
        for (i in 0..0) {
            val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
            val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
            val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
            tv_add_dishes_data_des.text = "去添加"
            findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).addView(spellRulesSelect)
            iv_dishes_rules_del.setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeViewAt(0)
            }

            findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).setOnClickListener {
                val intent = Intent(this, HomeAddRulesActivity::class.java)
                intent.putExtra("data_rules", data_tf_rules)
                intent.putExtra("hotel", "2")
                startActivityForResult(intent, 10011)
            }
        }
    }

    override fun initEvent() {
        // Submit handler: reads all fields, validates, joins images and rules with "##" separators
        // and picks the add or the edit request.
        findViewById<TextView>(R.id.tv_submit_add_hotel).setOnClickListener {
            val roomName = findViewById<EditText>(R.id.et_input_room_name).text.toString().trim()
            val roomPrice = findViewById<EditText>(R.id.et_input_room_price).text.toString().trim()
            val num = findViewById<EditText>(R.id.et_input_room_num).text.toString()
            val PeopleCount = findViewById<EditText>(R.id.et_input_room_pcount).text.toString()
            val way = findViewById<EditText>(R.id.et_input_room_way).text.toString()
            val et_input_room_net_time = findViewById<TextView>(R.id.et_input_room_net_time).text
            val et_input_room_act = findViewById<TextView>(R.id.et_input_room_act).text
            val et_input_room_net_wj = findViewById<TextView>(R.id.et_input_room_net_wj).text
            val et_input_room_net_ch = findViewById<TextView>(R.id.et_input_room_net_ch).text
            val et_input_room_net_zc = findViewById<TextView>(R.id.et_input_room_net_zc).text

            // Checks run in this order and only the first empty field is reported; floor, people
            // count and bed type are not trimmed, so whitespace-only input passes.
            if (TextUtils.isEmpty(roomName)) {
                ToastUtils.showShort("请输入房型名称")
            } else if (TextUtils.isEmpty((roomPrice))) {
                ToastUtils.showShort("请输入房型价格")
            }  else if (TextUtils.isEmpty((num))) {
                ToastUtils.showShort("请输入楼层")
            } else if (TextUtils.isEmpty(PeopleCount)) {
                ToastUtils.showShort("请输入可住人数")
            } else if (TextUtils.isEmpty(way)) {
                ToastUtils.showShort("请输入床型大小")
            } else {
                sImsg.clear()
                if (!TextUtils.isEmpty(imgs1)){
                    sImsg.add(imgs1!!)
                }
                if (!TextUtils.isEmpty(imgs2)){
                    sImsg.add(imgs2!!)
                }
                if (!TextUtils.isEmpty(imgs3)){
                    sImsg.add(imgs3!!)
                }
                // Example: imgs1="a", imgs2 empty, imgs3="c" gives "a##c##" here, and pic2 below
                // trims it to "a##c"; with no images pic2 is "".
                var pic = StringBuilder()
                if (sImsg!=null && sImsg.size!=0){
                    for ( i in 0 until sImsg.size){
                        pic.append(sImsg[i]+"##")
                    }
                }

                var data_rules_s = StringBuilder()
                var data_tf_rules_s = StringBuilder()
                // Usage rules are checked before cancel rules, so when both lists are empty only
                // the usage message appears and the handler returns.
                if (data_rules!=null && data_rules.size!=0){
                    for (i in 0 until data_rules.size){
                        data_rules_s.append(data_rules[i].rule_name+"##")
                    }

                    if (data_tf_rules!=null &&data_tf_rules.size!=0){
                        for (i in 0 until data_tf_rules.size){
                            data_tf_rules_s.append(data_tf_rules[i].rule_name+"##")
                        }
                    }else{
                        ToastUtils.showShort("请添加退房规则")
                        return@setOnClickListener
                    }
                }else{
                    ToastUtils.showShort("请添加入住规则")
                    return@setOnClickListener
                }

                // Dropping the last two characters removes the trailing "##". pic checks for
                // emptiness itself, while pic3 and pic4 rely on the returns above having ruled out
                // empty lists. Example: rules A and B build "A##B##" (length 6), and
                // subSequence(0, 4) gives "A##B".
                val pic2 = if (pic.isEmpty()) "" else pic.toString().subSequence(0,pic.toString().length-2)
                val pic3=data_rules_s.toString().subSequence(0,data_rules_s.toString().length-2)
                val pic4 = data_tf_rules_s.toString().subSequence(0,data_tf_rules_s.toString().length-2)

                val map = HashMap<String, String>()
                map["room_title"] = roomName
                map["room_price"] = roomPrice
                map["room_slider_imgs"] = pic2 as String
                map["floor"] = num
                map["live_people"] = PeopleCount
                map["bed_type"] = way
                map["Internet_connection"] = et_input_room_net_time.toString()
                map["weiyu_type"] = et_input_room_net_wj.toString()
                map["window_type"] = et_input_room_net_ch.toString()
                map["breakfast"] = et_input_room_net_zc.toString()
                // The hour-room flag is "0" only when the field text is exactly 否; any other text,
                // including 是, sends "1".
                if ("否".equals(et_input_room_act.toString())){
                    map["hour_room"] = 0.toString()
                }else{
                    map["hour_room"] = 1.toString()
                }
                map["cancel_rule"] = pic4 as String  //退房规则
                map["usage_rule"] = pic3.toString()   //入住规则
                // room_desc is always sent empty.
                map["room_desc"] = ""

                // Add mode sends shop_id as hotel_id; edit mode sends hotel_id plus id. Both use
                // !!, so a missing extra throws at this point.
                if ("1".equals(add_Update)) {
                    map["hotel_id"] = shop_id!!
                    getPresenter().hotelAddP(map)
                } else {
                    map["hotel_id"]=hotel_id!!
                    map["id"] = id!!
                    getPresenter().hotelEditP(map)
                }
            }
        }

        // The plus buttons add more 去添加 placeholder rows; these rows are not put in data_rules or
        // data_tf_rules, so they do not count toward the submit checks.
        findViewById<ImageView>(R.id.iv_add_rule).setOnClickListener {
            for (i in 0..0) {
                val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = "去添加"
                findViewById<LinearLayout>(R.id.ll_room_list_rules).addView(spellRulesSelect)
                iv_dishes_rules_del.setOnClickListener {
                    findViewById<LinearLayout>(R.id.ll_room_list_rules).removeViewAt(0)
                }
            }
        }

        findViewById<ImageView>(R.id.iv_add_tf_rule).setOnClickListener {
            for (i in 0..0) {
                val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                tv_add_dishes_data_des.text = "去添加"
                findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).addView(spellRulesSelect)
                iv_dishes_rules_del.setOnClickListener {
                    findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeViewAt(0)
                }
            }
        }

        // Wires the option pickers and the image slots, after the submit and rule buttons above.
        initSetListener()

    }

    //设置选择器
    private fun selectType(kind:Int,tTextView: TextView) {
        // 底部选择器弹出
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(contentView)
        val window = dialog.window
        val params = window.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        params.gravity = Gravity.BOTTOM
        dialog.show()

        val rlv_select_type = contentView.findViewById<RecyclerView>(R.id.rlv_select_type)
        val tv_select_type = contentView.findViewById<TextView>(R.id.tv_select_type)
        val tv_select_sure = contentView.findViewById<TextView>(R.id.tv_select_sure)
        val tv_select_cancel = contentView.findViewById<TextView>(R.id.tv_select_cancel)

        // Confirm and cancel both just close the sheet; a choice is applied as soon as an item is
        // tapped.
        tv_select_sure.setOnClickListener {
            dialog.dismiss()
        }

        tv_select_cancel.setOnClickListener {
            dialog.dismiss()
        }
        // A new adapter and new beans are made for each opening, so no selection mark carries over
        // from an earlier dialog.
        typeAdapter=HomeSelectTypeAdapter(kind)
        rlv_select_type.layoutManager = LinearLayoutManager(this)
        rlv_select_type.adapter = typeAdapter
        typeBean.clear()
        list_text.clear()

        if (1==kind){
            list_text.add("否")
            list_text.add("是")
            for (i in 0 until list_text.size) {
                val option = TypeSettingBean()
                option.name=list_text[i]
                typeBean.add(option)
            }
        }else if (2==kind){
            list_text.add("WIFI和宽带")
            list_text.add("WIFI")
            list_text.add("宽带")
            list_text.add("无")
            for (i in 0 until list_text.size) {
                val option = TypeSettingBean()
                option.name=list_text[i]
                typeBean.add(option)
            }
        }else if (3==kind){
            list_text.add("独立卫浴")
            list_text.add("公共卫浴")
            for (i in 0 until list_text.size) {
                val option = TypeSettingBean()
                option.name=list_text[i]
                typeBean.add(option)
            }
        }else if (4==kind){
            list_text.add("有窗")
            list_text.add("无窗")
            for (i in 0 until list_text.size) {
                val option = TypeSettingBean()
                option.name=list_text[i]
                typeBean.add(option)
            }
        }else if (5==kind){
            list_text.add("有早餐")
            list_text.add("无早餐")
            for (i in 0 until list_text.size) {
                val option = TypeSettingBean()
                option.name=list_text[i]
                typeBean.add(option)
            }
        }

        typeAdapter!!.setNewData(typeBean)
        // Single-choice behavior: clear isClick on every bean, set it on the tapped one, refresh,
        // write its name into the target field, then close.
        typeAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, childView: View?, position: Int) {
                //相当于一个单选效果实现
                val data = typeAdapter!!.data
                for (i in data.indices) {
                    val selectBean = data[i] as TypeSettingBean
                    selectBean.isClick=false
                }
                //修改当前位置的状态
                val selectBean = data[position] as TypeSettingBean
                selectBean.isClick=true
                typeAdapter!!.notifyDataSetChanged()
                tTextView.text=selectBean.name
                dialog.dismiss()
            }
        })
    }

    private fun initSetListener() {
        // Each field is bound to its own kind number; net_zc takes 5 (breakfast set) and net_ch
        // takes 4 (window set).
        findViewById<TextView>(R.id.et_input_room_act).setOnClickListener { selectType(1,findViewById<TextView>(R.id.et_input_room_act)) }
        findViewById<TextView>(R.id.et_input_room_net_time).setOnClickListener { selectType(2,findViewById<TextView>(R.id.et_input_room_net_time)) }
        findViewById<TextView>(R.id.et_input_room_net_wj).setOnClickListener { selectType(3,findViewById<TextView>(R.id.et_input_room_net_wj)) }
        findViewById<TextView>(R.id.et_input_room_net_zc).setOnClickListener { selectType(5,findViewById<TextView>(R.id.et_input_room_net_zc)) }
        findViewById<TextView>(R.id.et_input_room_net_ch).setOnClickListener { selectType(4,findViewById<TextView>(R.id.et_input_room_net_ch)) }

        findViewById<ImageView>(R.id.iv_goods_imgs1).setOnClickListener {
            pictures(1)
        }
        findViewById<ImageView>(R.id.iv_goods_imgs2).setOnClickListener {
            pictures(2)
        }
        findViewById<ImageView>(R.id.iv_goods_imgs3).setOnClickListener {
            pictures(3)
        }
    }

    var rxPermission: RxPermissions? = null
    /**
     * model is the image slot (1 to 3) recorded by pictures before an upload; type is 1 for camera
     * or 2 for chooser, set once permissions are granted.
     */
    var model = 1
    var type = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results reach the camera helper. The rule branches below test the
            // result code itself: 10010 updates usage rules and 10011 updates cancel rules.
            camera.onActivityResult(requestCode, resultCode, data)
        }
        if (10010 == resultCode) {
            if (data != null) {
                // The returned list replaces data_rules wholesale, and the container is rebuilt
                // from it, which also drops any placeholder rows.
                data_rules = data.getStringArrayListExtra("data_rules") as ArrayList<AddRuleBean>
                Log.d("ccc", "10010>> " + Gson().toJson(data_rules))
                findViewById<LinearLayout>(R.id.ll_room_list_rules).removeAllViews()
                for (i in 0 until data_rules.size) {
                    val dataBean = data_rules[i]
                    val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                    val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                    val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                    tv_add_dishes_data_des.text = dataBean.rule_name
                    findViewById<LinearLayout>(R.id.ll_room_list_rules).addView(spellRulesSelect)
                    iv_dishes_rules_del.setOnClickListener {
                        data_rules.remove(dataBean)
                        findViewById<LinearLayout>(R.id.ll_room_list_rules).removeView(spellRulesSelect)
                    }
                }
            }
        } else if (10011 == resultCode) {
            if (data != null) {
                // Same rebuild for cancel rules; each new row's delete button removes its bean
                // from the new data_tf_rules.
                data_tf_rules = data.getStringArrayListExtra("data_rules") as ArrayList<AddRuleBean>
                Log.d("ccc", "10011>> " + Gson().toJson(data_tf_rules))
                findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeAllViews()
                for (i in 0 until data_tf_rules.size) {
                    val dataBean = data_tf_rules[i]
                    val spellRulesSelect = View.inflate(this, R.layout.add_spell_rules_select_list, null)
                    val tv_add_dishes_data_des = spellRulesSelect.findViewById<TextView>(R.id.tv_add_dishes_data_des)
                    val iv_dishes_rules_del = spellRulesSelect.findViewById<ImageView>(R.id.iv_dishes_rules_del)
                    tv_add_dishes_data_des.text = dataBean.rule_name
                    findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).addView(spellRulesSelect)
                    iv_dishes_rules_del.setOnClickListener {
                        data_tf_rules.remove(dataBean)
                        findViewById<LinearLayout>(R.id.ll_room_list_tf_rules).removeView(spellRulesSelect)
                    }
                }
            }
        }
    }

    private fun pictures(models: Int) {
        // The slot is recorded before the sheet opens, so uploadImgsV later knows which image to
        // fill.
        model = models
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(contentView)
        val window = dialog.window
        val params = window.attributes
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        params.gravity = Gravity.BOTTOM
        dialog.show()

        val tv_goods_gallery = contentView.findViewById<TextView>(R.id.tv_goods_gallery)
        val tv_takeing_pictures1 = contentView.findViewById<TextView>(R.id.tv_takeing_pictures1)
        val tv_takeing_pictures2 = contentView.findViewById<TextView>(R.id.tv_takeing_pictures2)
        val tv_close_select = contentView.findViewById<TextView>(R.id.tv_close_select)
        tv_close_select.setOnClickListener { dialog.dismiss() }

        // The gallery option opens HomeGoodsGalleryActivity and closes the sheet without changing
        // model or type.
        tv_goods_gallery.setOnClickListener {
            startActivity(HomeGoodsGalleryActivity::class.java)
            dialog.dismiss()
        }
        // Option 1 goes to the camera and option 2 to the image chooser, both through type.
        tv_takeing_pictures1.setOnClickListener {
            type(1)
            dialog.dismiss()
        }
        tv_takeing_pictures2.setOnClickListener {
            type(2)
            dialog.dismiss()
        }
    }

    /**
     * Built when the activity object is created and bound to it. It crops to 120x120 at compress
     * quality 100, uses the external storage root as its directory and passes the final file to
     * uploadIms; its results reach it through onActivityResult.
     */
    var camera = ImageChooseHelper2.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().getAbsolutePath())
            .isCrop(true)
            .setCompressQuality(100)
            .setSize(120, 120)
            .setOnFinishChooseAndCropImageListener(ImageChooseHelper2.OnFinishChooseAndCropImageListener { bitmap, imgFile -> uploadIms(imgFile) }).create()

    /**
     * Requests storage and camera permissions together; with RxPermissions.request, a single true
     * means all of them were granted.
     */
    fun type(sourceType: Int) {
        //参数类型 摄像头 相册
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        rxPermission!!.request(*arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)).subscribe(object : Consumer<Boolean> {
            override fun accept(aBoolean: Boolean) {
                if (aBoolean) {
                    if (sourceType == 1) {
                        camera.startCamearPic()
                        // Inside the Consumer, type refers to the activity field, set here after
                        // the camera or chooser has been started.
                        type=1
                    } else {
                        camera.startImageChoose()
                        type=2
                    }
                } else {
                    showToast("相机权限已被禁止")
                }
            }
        })
    }

    private fun uploadIms(imgFile: File?) {
        // The part is always labeled image/png, whatever the file's real format.
        val requestFile = RequestBody.create(MediaType.parse("image/png"), imgFile)
        // The multipart field is "file" and its filename is the file's absolute path; the
        // "Android_B" tag goes to the presenter, and the result comes back in uploadImgsV.
        val body = MultipartBody.Part.createFormData("file", imgFile!!.absolutePath, requestFile)
        getPresenter().uploadImgsP(body, "Android_B")
    }



}
