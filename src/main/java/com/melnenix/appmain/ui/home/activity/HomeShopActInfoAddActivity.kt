/*
 * Lets a shop add one of five kinds of promotion, picked by the integer act_position that the
 * launching intent passes along with shop_id and type. initData uses that position to show, hide
 * and relabel the form sections. initEvent wires the option toggles, the expiry date picker and
 * the submit button. On submit, the handler checks only the fields that the position needs and
 * then hands them to one of three presenter methods. The chosen date and the use_time option are
 * kept in fields that listeners set and the submit handler reads, so positions 0 and 4 can only
 * submit after a date has been picked. The presenter answers through couponAddView or
 * couponAct3AddView, and each of these sets a result code and closes the screen.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import cn.addapp.pickers.picker.DatePicker

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponAddContract
import com.melnenix.appmain.ui.home.mvp.persenter.CouponAddPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_shop_act_info_add.*

import java.util.Calendar

/**
 * Implements the coupon-add view contract, so the presenter from createPresenter reports a
 * successful add back through the two view callbacks at the end of the class.
 */
class HomeShopActInfoAddActivity : BaseMvpActivity<HomeCouponAddContract.CouponAddModel, HomeCouponAddContract.CouponAddView, HomeCouponAddContract.CouponAddPersenter>(), HomeCouponAddContract.CouponAddView {

    /**
     * Selects the form shown and the request sent: 0 to 4 are handled. A missing extra defaults to
     * 0. Any other value leaves every section as the layout declares it, and submit then does
     * nothing.
     */
    var act_position = 0
    /**
     * Each submit branch force-unwraps this after its checks pass, so launching without a shop_id
     * extra throws NullPointerException on submit rather than on open.
     */
    var shop_id: String? = null
    /**
     * Set to 1, 2 or 3 by the three tv_setting_ptime options and starts at 1 if none is tapped.
     * Only the position 4 request sends it, as a string.
     */
    private var use_time = 1
    private var coupon_type = 1


    override fun createPresenter(): HomeCouponAddContract.CouponAddPersenter {
        return CouponAddPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_act_info_add
    }

    override fun initData() {
        act_position = intent.getIntExtra("act_position", 0)
        shop_id = intent.getStringExtra("shop_id")
        type = intent.getStringExtra("type")
        // Position 0 is the only branch that shows section 1 and hides section 2_1, so its submit
        // reads the name and amount fields rather than the second amount in et_coupon_name2_1_1.
        if (act_position == 0) {
            ll_act_info1.visibility = View.VISIBLE
            ll_act_info2.visibility = View.VISIBLE
            ll_act_info2_1.visibility = View.GONE
            ll_act_info3.visibility = View.VISIBLE
            ll_act_info4.visibility = View.VISIBLE
            tv_title.setText("添加优惠券")
        } else if (1 == act_position) {
            ll_act_info1.visibility = View.GONE
            ll_act_info4.visibility = View.GONE
            ll_act_info2.visibility = View.VISIBLE
            ll_act_info3_1.visibility = View.GONE
            ll_act_info3.visibility = View.GONE
            ll_act_info2_1.visibility = View.VISIBLE

            tv_title.setText("增加满减活动")
            tv_act_t1.setText("满减金额")
            tv_first_t1.setText("优惠名称")
            tv_act_t2_1_1.setText("优惠金额")
        } else if (2 == act_position) {
            ll_act_info1.visibility = View.GONE
            ll_act_info4.visibility = View.GONE
            ll_act_info2.visibility = View.VISIBLE
            ll_act_info3_1.visibility = View.GONE
            ll_act_info3.visibility = View.GONE
            ll_act_info2_1.visibility = View.VISIBLE

            tv_title.setText("增加下单返现活动")
            tv_act_t1.setText("下单金额")
            tv_first_t1.setText("优惠名称")
            tv_act_t2_1_1.setText("返现金额")
        } else if (3 == act_position) {
            ll_act_info1.visibility = View.GONE
            ll_act_info4.visibility = View.GONE
            ll_act_info2.visibility = View.VISIBLE
            ll_act_info3_1.visibility = View.GONE
            ll_act_info3.visibility = View.GONE
            ll_act_info2_1.visibility = View.VISIBLE

            tv_title.setText("增加新客立减活动")
            tv_act_t1.setText("满减金额")
            tv_first_t1.setText("优惠名称")
            tv_act_t2_1_1.setText("优惠金额")
        } else if (4 == act_position) {
            // Position 4 is the only branch that shows section 2_1 and section 4 together, and it
            // also shows ll_act_info5 and ll_l7. Its submit needs the two amounts, the date and
            // the rule text from et_input_speci_e7.
            ll_act_info1.visibility = View.GONE
            ll_act_info3.visibility = View.GONE
            ll_act_info2.visibility = View.VISIBLE
            ll_act_info2_1.visibility = View.VISIBLE
            ll_act_info4.visibility = View.VISIBLE
            ll_act_info5.visibility = View.VISIBLE
            ll_l7.visibility = View.VISIBLE

            tv_act_t1.setText("代金券金额")
            tv_title.setText("增加代金券")
            tv_act_t2_1_1.setText("代金券售价")
            tv_act_t2.setText("使用规则")
        }
    }

    /**
     * Copied from the launching intent and handed back unchanged in the result of
     * couponAct3AddView. This screen does not otherwise read it.
     */
    var type: String? = null

    override fun initEvent() {
        // setCompoundDrawables draws each drawable within its own bounds, so every one gets
        // setBounds from its minimum size first. Without that, the icon would have empty bounds
        // and not appear.
        tv_setting_ptime1.setOnClickListener {
            use_time = 1
            val drawable1 = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawable2 = resources.getDrawable(R.mipmap.global_btn_check_n)
            val drawable3 = resources.getDrawable(R.mipmap.global_btn_check_n)
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight())
            tv_setting_ptime1.setCompoundDrawables(drawable1, null, null, null)
            tv_setting_ptime2.setCompoundDrawables(drawable2, null, null, null)
            tv_setting_ptime3.setCompoundDrawables(drawable3, null, null, null)
        }
        tv_yh_type1.setOnClickListener {
            coupon_type = 1
            val drawable1 = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawable2 = resources.getDrawable(R.mipmap.global_btn_check_n)
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            tv_yh_type1.setCompoundDrawables(drawable1, null, null, null)
            tv_yh_type2.setCompoundDrawables(drawable2, null, null, null)
        }
        tv_yh_type2.setOnClickListener {
            coupon_type = 2
            val drawable1 = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawable2 = resources.getDrawable(R.mipmap.global_btn_check_n)
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            tv_yh_type2.setCompoundDrawables(drawable1, null, null, null)
            tv_yh_type1.setCompoundDrawables(drawable2, null, null, null)
        }

        // Each of the three use-time handlers gives the tapped option the _s drawable and the
        // other two the _n drawable, so exactly one option looks selected and it always matches
        // use_time.
        tv_setting_ptime2.setOnClickListener {
            use_time = 2
            val drawable1 = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawable2 = resources.getDrawable(R.mipmap.global_btn_check_n)
            val drawable3 = resources.getDrawable(R.mipmap.global_btn_check_n)
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight())
            tv_setting_ptime1.setCompoundDrawables(drawable2, null, null, null)
            tv_setting_ptime2.setCompoundDrawables(drawable1, null, null, null)
            tv_setting_ptime3.setCompoundDrawables(drawable3, null, null, null)
        }
        tv_setting_ptime3.setOnClickListener {
            use_time = 3
            val drawable1 = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawable2 = resources.getDrawable(R.mipmap.global_btn_check_n)
            val drawable3 = resources.getDrawable(R.mipmap.global_btn_check_n)
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight())
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight())
            tv_setting_ptime1.setCompoundDrawables(drawable2, null, null, null)
            tv_setting_ptime2.setCompoundDrawables(drawable3, null, null, null)
            tv_setting_ptime3.setCompoundDrawables(drawable1, null, null, null)
        }
        // Every field is read and trimmed whatever the position, so input made only of spaces
        // fails the isEmpty checks below. Each check that fails shows a toast and returns before
        // any request is made.
        tv_submit_coupon.setOnClickListener {
            val coupon_type_name = et_coupon_name3_1.text.toString().trim()
            val coupon_desc_price_name = et_coupon_name3.text.toString().trim()
            val coupon_desc_name = et_coupon_name2.text.toString().trim()
            val coupon_name = et_coupon_name1.text.toString().trim()
            val coupon_desc_price_name_2 = et_coupon_name2_1_1.text.toString().trim()
            var speci = et_input_speci_e7.text.toString().trim()
            // For position 0, the presenter receives the name first, then the et_coupon_name3
            // text, then the et_coupon_name2 text, the picked date and the fixed code "1".
            if (act_position == 0) {
                if (TextUtils.isEmpty(coupon_name)) {
                    ToastUtils.showShort("请输入优惠券名称")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_name)) {
                    ToastUtils.showShort("请输入优惠券金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_price_name)) {
                    ToastUtils.showShort("请输入优惠金额")
                    return@setOnClickListener
                }
                // TextUtils.isEmpty treats null as empty, so this check also covers time never
                // having been set, and the time!! that follows cannot throw.
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShort("请选择到期时间")
                    return@setOnClickListener
                }
                presenter.couponAddPersenter(shop_id!!, coupon_name, coupon_desc_price_name, coupon_desc_name, time!!, "1")
            } else if (act_position == 1) {
                if (TextUtils.isEmpty(coupon_desc_name)) {
                    ToastUtils.showShort("请输入满减金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_price_name_2)) {
                    ToastUtils.showShort("请输入活动金额")
                    return@setOnClickListener
                }
                // The summary string is built from the two amounts. For example, 100 and 20 give
                // "满100减20". Both raw amounts are also sent, with the code "1".
                val fulminusinfo = "满${coupon_desc_name}减${coupon_desc_price_name_2}"
                presenter.couponAct3AddPersenter(shop_id!!, fulminusinfo, coupon_desc_name, coupon_desc_price_name_2, "1")
            } else if (act_position == 2) {
                if (TextUtils.isEmpty(coupon_desc_name)) {
                    ToastUtils.showShort("请输入下单金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_price_name_2)) {
                    ToastUtils.showShort("请输入返现金额")
                    return@setOnClickListener
                }
                val fulminusinfo = "满${coupon_desc_name}返${coupon_desc_price_name_2}"
                // Same request as position 1, but with the cashback wording in the summary string
                // and the code "2". The last argument is the only thing that tells the three
                // activity kinds apart in this call.
                presenter.couponAct3AddPersenter(shop_id!!, fulminusinfo, coupon_desc_name, coupon_desc_price_name_2, "2")
            } else if (act_position == 3) {//新客户立减
                if (TextUtils.isEmpty(coupon_desc_name)) {
                    ToastUtils.showShort("请输入满减金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_price_name_2)) {
                    ToastUtils.showShort("请输入优惠金额")
                    return@setOnClickListener
                }
                // Adds the new-customer prefix to the summary and sends the code "3". For example,
                // 100 and 20 give "新客满100减20".
                val fulminusinfo = "新客满${coupon_desc_name}减${coupon_desc_price_name_2}"
                presenter.couponAct3AddPersenter(shop_id!!, fulminusinfo, coupon_desc_name, coupon_desc_price_name_2, "3")
            } else if (act_position == 4) {
                if (TextUtils.isEmpty(coupon_desc_name)) {
                    ToastUtils.showShort("请输入代金券金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon_desc_price_name_2)) {
                    ToastUtils.showShort("请输入代金券售价")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShort("请选择到期时间")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(speci)) {
                    ToastUtils.showShort("请输入使用规则")
                    return@setOnClickListener
                }
                // The voucher request passes the amount, the sale price, the date, the rule text,
                // a fixed "2" and use_time as a string. Picking the third use-time option, for
                // example, sends "3".
                presenter.kimsvolumeAddPersenter(shop_id!!, coupon_desc_name, coupon_desc_price_name_2, time!!, speci, "2", "" + use_time)
            }
        }
        et_coupon_name4.setOnClickListener {
            // A new picker is built on each tap, so the range and the preselected day are worked
            // out again from the current date every time it opens.
            var aPicker = DatePicker(this, 0)
            aPicker.setGravity(Gravity.BOTTOM)
            var c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added to give the 1 to 12 month the picker
            // takes; January reads as 0 and is passed as 1. The earliest date offered is today,
            // the latest January 1 a hundred years on.
            aPicker.setDateRangeStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
            aPicker.setDateRangeEnd(c.get(Calendar.YEAR) + 100, 1, 1);
            aPicker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
            aPicker.setCanLoop(true);//不禁用循环  
            aPicker.setWeightEnable(true)
            aPicker.setWheelModeEnable(true)
            aPicker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    // Joins the picker's year, month and day strings with hyphens, in exactly the
                    // form the picker returns them. The result becomes the time value that the
                    // position 0 and 4 submits require, and it is also shown in the field that was
                    // tapped.
                    time = year + "-" + month + "-" + day
                    et_coupon_name4.text = time
                }
            })
            aPicker.show()
        }
    }

    var time: String? = null

    /**
     * Reports result code 110 with no data, then leaves through onBackPressed rather than calling
     * finish directly.
     */
    override fun couponAddView(data: String) {
        setResult(110)
        onBackPressed()
    }

    /**
     * The intent is only used to carry the type extra back as result data with code 100. It is
     * never started, and finish closes this screen.
     */
    override fun couponAct3AddView(data: String) {
        val intent = Intent(this, HomeShopActInfoActivity::class.java)
        intent.putExtra("type", type)
        setResult(100, intent)
        finish()
    }
}
