/*
 * Lets the user add a new KTV reservation package for one weekday, or edit an existing one when
 * the intent carries a reserve_id. initData reads the intent and sets the title. In edit mode it
 * asks the presenter for the stored record, which returns through ktvReservationDetailV and fills
 * the form. Submit validates the fields and calls either the update or the add presenter method; a
 * successful add returns through ktvReservationAddV and closes the screen. The room type comes
 * from a popup list whose adapter the presenter callback also fills, and the start and end times
 * come from a time picker.
 */
package com.melnenix.appmain.ui.home.activity

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import cn.addapp.pickers.picker.TimePicker

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeKTVTypeSelectAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.bean.HomeResercationDetailBean
import com.melnenix.appmain.ui.home.bean.KTVBulkDetailBean
import com.melnenix.appmain.ui.home.fragment.HomeKTVReservationStateFragment
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkAddEdContract
import com.melnenix.appmain.ui.home.mvp.persenter.KTVBulkAddEdPersenter
import com.melnenix.appmain.ui.utils.NumKeyboardUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class HomeKTVReservationSettingActivity : BaseMvpActivity<HomeKTVBulkAddEdContract.KTVBulkAddEdModel
        , HomeKTVBulkAddEdContract.KTVBulkAddEdView
        , HomeKTVBulkAddEdContract.KTVBulkAddEdPersenter>(), HomeKTVBulkAddEdContract.KTVBulkAddEdView {
    // Room types from the last presenter response; selectType reuses them when the list is
    // non-empty and asks the presenter only when it is empty.
    private var list = ArrayList<HomeKTVRoomBean>()
    // Stores the fetched room types and pushes them into the adapter made by the latest selectType
    // call, which assigns that adapter before requesting the fetch.
    override fun ktvBulkTypeListV(data: ArrayList<HomeKTVRoomBean>) {
        list = data
        ktvTypeAdapter.setNewData(data)
    }

    override fun bulkKTVDetailV(data: KTVBulkDetailBean) {
    }

    override fun ktvAddGoodsV(msg: String) {
    }

    override fun uploadImgsV(data: CommonImgsBean) {
    }

    // Runs after a successful add: hands the message to HomeKTVReservationStateFragment.sInstance,
    // then closes the screen.
    override fun ktvReservationAddV(msg: String) {
        HomeKTVReservationStateFragment.sInstance(msg)
        finish()
    }

    // Fills the form in edit mode; ktvrooms!! throws if the record has no room. room_id, week and
    // shop_id take the stored values, so an update sends them even if the type popup is never
    // reopened.
    override fun ktvReservationDetailV(data: HomeResercationDetailBean) {
        findViewById<EditText>(R.id.et_input_tcname).setText(data.title)
        findViewById<EditText>(R.id.et_input_tcprice).setText(data.price)
        findViewById<EditText>(R.id.et_use_time).setText(data.hour)
        findViewById<TextView>(R.id.tv_start_time).setText(data.start_time)
        findViewById<TextView>(R.id.tv_end_time).setText(data.end_time)
        findViewById<EditText>(R.id.et_input_tcdes).setText(data.introduce)
        findViewById<TextView>(R.id.tv_click_select_type).setText(data.ktvrooms!!.room_name)
        room_id = data.ktvrooms!!.room_id
        week = data.week
        shop_id = data.shop_id
    }

    override fun createPresenter(): HomeKTVBulkAddEdContract.KTVBulkAddEdPersenter = KTVBulkAddEdPersenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_reservation_setting

    // Request parameters shared by initData, the detail callback and the submit handler; each
    // stays null if the intent lacks it.
    var shop_id: String? = null
    var cate_id: String? = null
    var week: String? = null
    var week_index: String? = null
    var reserve_id: String? = null
    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        cate_id = intent.getStringExtra("cate_id")
        week = intent.getStringExtra("week")
        reserve_id = intent.getStringExtra("reserve_id")
        // An empty or missing reserve_id means add mode; anything else means edit mode, which
        // loads the stored record.
        if (TextUtils.isEmpty(reserve_id)) {
            findViewById<TextView>(R.id.tv_title).text = "预定设置"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "预定设置编辑"
            getPresenter().ktvReservationDetailP(reserve_id!!)
        }
        // Maps the weekday name in week to the number the add request takes, Monday as "1" through
        // Sunday as "7"; 周三 gives "3". Any other value leaves week_index null, and the add call's
        // week_index!! then throws.
        if ("周一" == week) {
            week_index = "1"
        } else if ("周二" == week) {
            week_index = "2"
        } else if ("周三" == week) {
            week_index = "3"
        } else if ("周四" == week) {
            week_index = "4"
        } else if ("周五" == week) {
            week_index = "5"
        } else if ("周六" == week) {
            week_index = "6"
        } else if ("周日" == week) {
            week_index = "7"
        }
    }

    override fun initEvent() {
        // Reads every field when tapped, then checks them in order: name, sale price, market
        // price, duration, room type, description. The first empty one shows a toast and stops the
        // submit. Start and end times are not checked.
        findViewById<TextView>(R.id.tv_submit_tc).setOnClickListener {
            val introduce = findViewById<EditText>(R.id.et_input_tcdes).text.toString().trim()
            val marketPrice = findViewById<EditText>(R.id.et_input_tcprice_1).text.toString().trim()
            val salePrice = findViewById<EditText>(R.id.et_input_tcprice).text.toString().trim()
            val name = findViewById<EditText>(R.id.et_input_tcname).text.toString().trim()
            val hour = findViewById<EditText>(R.id.et_use_time).text.toString().trim()
            val startTime = findViewById<TextView>(R.id.tv_start_time).text.toString()
            val endTime = findViewById<TextView>(R.id.tv_end_time).text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入用户套餐名称")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(salePrice)) {
                ToastUtils.showShort("请输入售价")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(reserve_id) && TextUtils.isEmpty(marketPrice)) {
                ToastUtils.showShort("请输入市场价")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(hour)) {
                ToastUtils.showShort("请输入使用时长")
                return@setOnClickListener
            }


            if (TextUtils.isEmpty(room_id)) {
                ToastUtils.showShort("请选择包房类型")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(introduce)) {
                ToastUtils.showShort("请输入套餐说明")
                return@setOnClickListener
            }

            // Update omits the market price, so it is required above only when adding.
            // shop_id!! and cate_id!! throw if the intent lacked them.
            if (!TextUtils.isEmpty(reserve_id)) {
                // The update sends week as text, while the add below sends the numeric week_index.
                getPresenter().ktvReservationUpdateP(reserve_id!!, shop_id!!, week!!, room_id!!, name, cate_id!!, startTime, endTime, hour, salePrice, introduce)
            } else {
                getPresenter().ktvReservationAddP(shop_id!!, name, week_index!!, room_id!!, startTime, "" + endTime, hour, marketPrice, salePrice, introduce, cate_id!!)
            }


        }
        findViewById<TextView>(R.id.tv_click_select_type).setOnClickListener {
            NumKeyboardUtils.hintKeyBoard(this)
            selectType(findViewById(R.id.tv_click_select_type))
        }
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            selectTime("1")
        }
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            selectTime("2")
        }
    }

    // lateinit and recreated on each selectType call; reading it before the first popup opens
    // throws.
    private lateinit var ktvTypeAdapter: HomeKTVTypeSelectAdapter
    // Selected room id, set by a popup item click or by the edit-mode record; submit requires it.
    var room_id: String? = null
    /**
     * 选择类型
     */
    private fun selectType(tv_click_select_type: TextView) {
        val mContext = this
        //内部采用xml+popupWindow的方式实现
        val pw = PopupWindow(mContext)
        //添加背景透明度代码
        bgAlpha(0.5f)
        val view = LayoutInflater.from(mContext).inflate(R.layout.rlv_ktv_bulk_view, null)

        pw.contentView = view
        //设置view的宽和高
        pw.width = ViewGroup.LayoutParams.MATCH_PARENT
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置是否能点击
        pw.isTouchable = true
        //设置是否能获取到焦点
        pw.isFocusable = true
        //禁止PopupWindow的背景
        pw.setBackgroundDrawable(ColorDrawable(0))
        //设置是否外部点击消失
        pw.isOutsideTouchable = true
        //设置动画
        pw.animationStyle = R.style.popwin_anim_style_zoom
        //设置弹窗的位置(正下方)
        pw.showAtLocation(tv_click_select_type, Gravity.BOTTOM, 0, 0)
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        pw.setOnDismissListener {
            //popWindow消失监听方法
            bgAlpha(1f)
        }
        // A fresh adapter for each popup. With cached rooms it is filled at once; otherwise the
        // presenter fetch fills it through ktvBulkTypeListV. shop_id!! throws if shop_id is null.
        ktvTypeAdapter = HomeKTVTypeSelectAdapter()
        if (list.size != 0) {
            ktvTypeAdapter.setNewData(list)
        } else {
            getPresenter().ktvBulkTypeListP(shop_id!!)
        }
        val rlv_type_list = view.findViewById<RecyclerView>(R.id.rlv_type_list)
        rlv_type_list.layoutManager = LinearLayoutManager(mContext)
        rlv_type_list.adapter = ktvTypeAdapter
        // Takes the clicked row from the adapter's current data, records room_id, shows the room
        // name and dismisses the popup, which resets the alpha.
        ktvTypeAdapter.setOnItemClickListener { _, _, position ->
            val data = ktvTypeAdapter.data[position]
            room_id = data.room_id
            tv_click_select_type.text = data.room_name
            pw.dismiss()
        }
    }

    /**
     * 选择时间
     */
    private fun selectTime(type: String) {
        // 3: 24-hour mode
        val picker = TimePicker(this, 3)
        picker.setTopLineVisible(false)
        picker.setLineVisible(false)
        picker.setWheelModeEnable(false)
        // Writes hour and minute joined by a colon into the start view when type is "1", and into
        // the end view for any other type.
        picker.setOnTimePickListener { hour, minute ->
            if ("1" == type) {
                findViewById<TextView>(R.id.tv_start_time).text = "$hour:$minute"
            } else {
                findViewById<TextView>(R.id.tv_end_time).text = "$hour:$minute"
            }
        }
        picker.show()
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private fun bgAlpha(bgAlpha: Float) {
        // Changes the window's alpha and adds FLAG_DIM_BEHIND; the change is applied only when the
        // attributes are assigned back to the window.
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

    }

}
