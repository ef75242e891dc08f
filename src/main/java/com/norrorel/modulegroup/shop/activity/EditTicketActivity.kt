/*
 * Provides the shop screen for creating or editing a voucher. The companion `start` launches it
 * with a mode (`INTENT_ADD` or `INTENT_EDIT`) and an optional entity, and both are read back from
 * the intent whenever they are needed. In edit mode, `initData` copies the entity into the form.
 * `save` then checks the fields one by one, builds a `TicketEdit` and passes it to the presenter's
 * `update` or `add`. One date picker serves both the start and end fields; `onClickListenerType`
 * records which field opened it, so the flag must be set before the dialog is shown.
 */
package com.norrorel.modulegroup.shop.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.en.libcommon.utils.EditViewInputUtils
import com.en.libcommon.utils.PointLengthFilter
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketEdit
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketEditContract
import com.norrorel.modulegroup.shop.mvp.presenter.TicketEditPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import java.io.Serializable
import java.util.Calendar

/**
 * description: 商城--编辑-代金券
 */
class EditTicketActivity : BaseMvpActivity<TicketEditContract.Model, TicketEditContract.View, TicketEditContract.Presenter>(),TicketEditContract.View {

    /**
     * Records which date field opened the picker: 1 for start, 2 for end. The listener treats any
     * value other than 1 as the end field, and every handler sets the flag just before calling
     * `show`.
     */
    private var onClickListenerType: Int = 0

    override fun createPresenter(): TicketEditContract.Presenter = TicketEditPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_ticket_edit

    /**
     * Read from the intent on every access, so it never goes stale. A missing extra gives 0, which
     * matches neither constant: the delete button stays visible, no data is loaded, and `save`
     * falls through to `add`.
     */
    private val intentType: Int
        get() = intent.getIntExtra("intentType", 0)

    /**
     * Casts to a non-null type on every access, so a launch with a null entity fails here. Only
     * paths that run with an entity should read it: loading in edit mode, the delete button
     * (hidden in add mode) and `save`'s edit branch.
     */
    val mData: TicketOrComboDetailsEntity
        get() = intent.getSerializableExtra("data") as TicketOrComboDetailsEntity

    /**
     * Sets up the title bar and the input limits before any data is loaded; the delete button is
     * hidden only for `INTENT_ADD`.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "代金券"
        findViewById<TextView>(R.id.tv_right).text = "保存"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is made transparent, so this spacer view is given the screen width and
        // status bar height to keep the content below it.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        EditViewInputUtils.setEtFilter(findViewById(R.id.edt_goods_subtitle),50)
        // `LengthFilter(8)` caps each price at 8 characters; the same filter pair is used for the
        // market, sale and group prices.
        findViewById<EditText>(R.id.edt_market_price).filters = arrayOf(PointLengthFilter(1), InputFilter.LengthFilter(8))
        findViewById<EditText>(R.id.edt_sale_price).filters = arrayOf(PointLengthFilter(1), InputFilter.LengthFilter(8))
        findViewById<EditText>(R.id.edt_pink_price).filters = arrayOf(PointLengthFilter(1), InputFilter.LengthFilter(8))
        if (intentType == INTENT_ADD) {
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        }
    }

    override fun initData() {
        if (intentType == INTENT_EDIT) {
            setEdtData()
        }
    }

    /**
     * Fills every form field from the passed entity so that an edit starts from the saved values.
     */
    private fun setEdtData() {
        val goods_subtitle = mData.goods_subtitle
        if (!TextUtils.isEmpty(goods_subtitle)) {
            val edtGoodsSubtitle = findViewById<EditText>(R.id.edt_goods_subtitle)
            edtGoodsSubtitle.setText(goods_subtitle)
            val subtitle = edtGoodsSubtitle.text.toString()
            // The cursor goes to the trimmed length, not the full length: a subtitle of "ab" plus
            // two trailing spaces has length 4, and the cursor lands at 2.
            edtGoodsSubtitle.setSelection(subtitle.trim().length)
        }
        findViewById<EditText>(R.id.edt_promo).setText(mData.promo_ratio)

        findViewById<EditText>(R.id.edt_market_price).setText(mData.getMarket_price().toString())

        findViewById<EditText>(R.id.edt_sale_price).setText(mData.getSale_price().toString())

        findViewById<EditText>(R.id.edt_pink_price).setText(mData.getPink_price().toString())

        findViewById<EditText>(R.id.edt_stock_amount).setText(mData.stock_amount)

        findViewById<EditText>(R.id.edt_limit_amount).setText(mData.limit_amount)

        findViewById<EditText>(R.id.edt_available_time).setText(mData.available_time)

        findViewById<EditText>(R.id.edt_unavailable_time).setText(mData.unavailable_time)

        findViewById<EditText>(R.id.edt_booking).setText(mData.booking)

        findViewById<EditText>(R.id.edt_once_limit).setText(mData.once_limit)

        findViewById<EditText>(R.id.edt_desc).setText(mData.desc)

        // Sets the counter directly so that it matches the loaded description whether or not the
        // text watcher is already attached.
        findViewById<TextView>(R.id.tv_nub).text = mData.desc.length.toString() + "/200"

        findViewById<TextView>(R.id.tv_star_time).text = mData.start_time

        findViewById<TextView>(R.id.tv_end_time).text = mData.end_time
        // A `pink_status` of 1 turns the group switch on. For `use_scope`, 1 checks the all-scope
        // box and any other value checks the single box, which matches the 1/2 codes `save` writes
        // back.
        findViewById<Switch>(R.id.switch_group).isChecked=(mData.pink_status == 1)
        if (mData.use_scope == 1) {
            findViewById<CheckBox>(R.id.cb_all).isChecked=(true)
            findViewById<CheckBox>(R.id.cb_singe).isChecked=(false)
        } else {
            findViewById<CheckBox>(R.id.cb_all).isChecked=(false)
            findViewById<CheckBox>(R.id.cb_singe).isChecked=(true)
        }
    }

    /**
     * The start and end fields can each be opened from both their text and their icon; all four
     * handlers share one dialog instance.
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_right).setOnClickListener { save() }

        findViewById<TextView>(R.id.tv_star_time).setOnClickListener(View.OnClickListener {
            onClickListenerType = 1
            datePickerDialog.show()
        })
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener(View.OnClickListener {
            onClickListenerType = 2
            datePickerDialog.show()
        })
        findViewById<ImageView>(R.id.image_star_time).setOnClickListener(View.OnClickListener {
            onClickListenerType = 1
            datePickerDialog.show()
        })

        findViewById<ImageView>(R.id.image_end_time).setOnClickListener(View.OnClickListener {
            onClickListenerType = 2
            datePickerDialog.show()
        })

        // The two boxes act as a radio pair. Re-checking the clicked box undoes the toggle-off a
        // plain checkbox would do, so after any click exactly one box is checked.
        findViewById<CheckBox>(R.id.cb_all).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_all).isChecked=(true)
            findViewById<CheckBox>(R.id.cb_singe).isChecked=(false)
        }
        findViewById<CheckBox>(R.id.cb_singe).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_singe).isChecked=(true)
            findViewById<CheckBox>(R.id.cb_all).isChecked=(false)
        }
        // A `status` of 1 blocks deletion with a toast; any other value asks for confirmation
        // first.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            if (mData.status == 1) {
                ToastUtils.showShort("代金券上架中，不可删除")
            } else {
                deleteDialog.show()
            }
        }
        findViewById<EditText>(R.id.edt_desc).addTextChangedListener(etTextWatcher)
    }

    /**
     * Built on first show; confirming calls `presenter.delete` with the entity's id.
     */
    private val deleteDialog: DeleteDialog by lazy { DeleteDialog(mContext, "确认删除该代金券信息？", "删除不可恢复") { presenter.delete(mData.id) } }

    /**
     * Lazy, so the `listener` property declared below is already set when the dialog is first
     * built on a click. The dialog opens on today's year, month and day, read from three separate
     * `Calendar` instances.
     */
    private val datePickerDialog: DatePickerDialog by lazy { DatePickerDialog(mContext, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) }

    /**
     * Formats the picked date as year-month-day without zero padding, adding 1 because
     * `DatePicker` months start at 0: month 0 with day 9 gives "-1-9" after the year. If the other
     * field is empty, the pick is accepted as is. Otherwise it is kept only when
     * `ComparingDataSize(start, end)` returns true; a false result shows a toast and leaves the
     * field unchanged.
     */
    private val listener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            if (onClickListenerType == 1) {
                val starTime = year.toString() + "-" + (month + 1) + "-" + dayOfMonth
                val endTime = findViewById<TextView>(R.id.tv_end_time).text.toString()
                if (!TextUtils.isEmpty(endTime)) {
                    if (TimeUtils.ComparingDataSize(starTime, endTime)) {
                        findViewById<TextView>(R.id.tv_star_time).text = starTime
                    } else {
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                } else {
                    findViewById<TextView>(R.id.tv_star_time).text = starTime
                }
            } else {
                val endTime = year.toString() + "-" + (month + 1) + "-" + dayOfMonth
                val starTime = findViewById<TextView>(R.id.tv_star_time).text.toString()
                if (!TextUtils.isEmpty(starTime)) {
                    if (TimeUtils.ComparingDataSize(starTime, endTime)) {
                        findViewById<TextView>(R.id.tv_end_time).text = endTime
                    } else {
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                } else {
                    findViewById<TextView>(R.id.tv_end_time).text = endTime
                }
            }
        }
    }

    /**
     * Keeps the counter at "n/200" as the description changes, where n is the current character
     * count; empty text shows "0/200".
     */
    private val etTextWatcher: TextWatcher by lazy { object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s.toString())) {
                findViewById<TextView>(R.id.tv_nub).text="0/200"
            } else {
                findViewById<TextView>(R.id.tv_nub).text=s.toString().length.toString() + "/200"
            }
        }
    }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so nothing
     * reaches the presenter until every check passes.
     */
    private fun save() {
        val subtitle = findViewById<EditText>(R.id.edt_goods_subtitle).text.toString()
        if (subtitle.isEmpty()) {
            ToastUtils.showShort("请填写宣传标题")
            return
        }
        val promo_ratio = findViewById<EditText>(R.id.edt_promo).text.toString()
        val market_price = findViewById<EditText>(R.id.edt_market_price).text.toString()
        // `toFloatOrNull` rejects both empty and non-numeric text, so one check covers "missing"
        // and "malformed".
        if (market_price.toFloatOrNull() == null) {
            ToastUtils.showShort("请输入门市价")
            return
        }
        if (market_price.toFloat() == 0.0f) {
            ToastUtils.showShort("门市价不能为0")
            return
        }
        val sale_price = findViewById<EditText>(R.id.edt_sale_price).text.toString()
        if (sale_price.toFloatOrNull() == null) {
            ToastUtils.showShort("请输入销售价")
            return
        }
        if (sale_price.toFloat() == 0.0f) {
            ToastUtils.showShort("销售价不能为0")
            return
        }
        // The sale price must be strictly below the market price: with a market price of 100, a
        // sale price of 100 is rejected and 99.9 passes.
        if (sale_price.toFloat() >= market_price.toFloat()) {
            ToastUtils.showShort("销售价不能大于或等于门市价")
            return
        }
        var decGrouonStatus = 0
        var pink_price = findViewById<EditText>(R.id.edt_pink_price).text.toString()
        // With group buying on, the group price must be non-zero and strictly below the sale
        // price. With it off, the value is forced to "0" so that the later `toFloat` cannot fail
        // on an empty field.
        if (findViewById<Switch>(R.id.switch_group).isChecked) {
            decGrouonStatus = 1
            if (pink_price.toFloatOrNull() == null) {
                ToastUtils.showShort("开启团购，团购价不能为空")
                return
            }
            if (pink_price.toFloat() == 0.0f) {
                ToastUtils.showShort("开启团购，团购价不能为0")
                return
            }
            if (pink_price.toFloat() >= sale_price.toFloat()) {
                ToastUtils.showShort("团购价不能大于或等于销售价")
                return
            }
        } else {
            pink_price = "0"
        }


        //库存
        val repertoryNub = findViewById<EditText>(R.id.edt_stock_amount).text.toString()
        // Stock is parsed as a float only for validation; the original string is what gets sent.
        if (repertoryNub.toFloatOrNull() == null) {
            ToastUtils.showShort("请输入代金券数量")
            return
        }
        if (repertoryNub.toFloat() == 0.0f) {
            ToastUtils.showShort("代金券数量不能为0")
            return
        }

        val limit_amount = findViewById<EditText>(R.id.edt_limit_amount).text.toString()
        // The per-person limit is rejected when empty or when it parses to 0.
        if (TextUtils.isEmpty(limit_amount)) {
            ToastUtils.showShort("请输入每人限购数量")
            return
        } else if (limit_amount.toInt() == 0) {
            ToastUtils.showShort("每人限购数量不能为0")
            return
        }
        //选择开始日期
        val start_time = findViewById<TextView>(R.id.tv_star_time).text.toString()
        if (TextUtils.isEmpty(start_time)) {
            ToastUtils.showShort("选择开始时间")
            return
        }
        ///选择结束日期
        val end_time = findViewById<TextView>(R.id.tv_end_time).text.toString()
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showShort("选择结束时间")
            return
        }
        //不可使用日期
        val unavailableTime = findViewById<EditText>(R.id.edt_unavailable_time).text.toString()
        if (TextUtils.isEmpty(unavailableTime)) {
            ToastUtils.showShort("请说明不可使用日期")
            return
        }
        //使用时间
        val availableTime = findViewById<EditText>(R.id.edt_available_time).text.toString()
        if (TextUtils.isEmpty(availableTime)) {
            ToastUtils.showShort("请说明使用时间")
            return
        }
        //预约情况
        val booking = findViewById<EditText>(R.id.edt_booking).text.toString()
        if (TextUtils.isEmpty(booking)) {
            ToastUtils.showShort("请说明预约情况")
            return
        }
        //单次可用张数
        val topLimitNub = findViewById<EditText>(R.id.edt_once_limit).text.toString()
        // The per-use count follows the same rule: empty or 0 is rejected.
        if (TextUtils.isEmpty(topLimitNub)) {
            ToastUtils.showShort("请输入单次可用张数")
            return
        } else if (topLimitNub.toInt() == 0) {
            ToastUtils.showShort("单次可用张数不能为0")
            return
        }
        val checkBox1 = findViewById<CheckBox>(R.id.cb_all)
        val checkBox2 = findViewById<CheckBox>(R.id.cb_singe)
        val useScope: Int
        // Neither box is checked in add mode until the user clicks one, so this guard can fire;
        // otherwise all scope maps to 1 and single maps to 2.
        if (!checkBox1.isChecked && !checkBox2.isChecked) {
            ToastUtils.showShort("请选择适用范围")
            return
        } else {
            useScope = if (checkBox1.isChecked) {
                1
            } else {
                2
            }
        }
        //使用说明
        val desc = findViewById<EditText>(R.id.edt_desc).text.toString()
        // Prices go into `TicketEdit` as floats; counts and the other text fields keep their
        // entered strings.
        val edit = TicketEdit()
        edit.promo_ratio = promo_ratio
        edit.goods_subtitle = subtitle
        edit.market_price = market_price.toFloat()
        edit.sale_price = sale_price.toFloat()
        // Always parseable here, because it was either validated above or forced to "0".
        edit.pink_price = pink_price.toFloat()
        edit.pink_status=(decGrouonStatus)
        edit.stock_amount = repertoryNub
        edit.limit_amount=(limit_amount)
        edit.start_time=(start_time)
        edit.end_time=(end_time)
        edit.unavailable_time=(unavailableTime)
        edit.available_time=(availableTime)
        edit.booking=(booking)
        edit.once_limit=(topLimitNub)
        edit.use_scope=(useScope)
        edit.desc=(desc)
        // Only edit mode attaches the entity id and calls `update`; every other mode value,
        // including the default 0, calls `add`.
        if (intentType == INTENT_EDIT) {
            edit.goods_id = mData.getId()
            presenter.update(edit)
        } else {
            presenter.add(edit)
        }

    }

    companion object {

        /**
         * Pass `INTENT_ADD` with a null entity to create, or `INTENT_EDIT` with an entity to edit;
         * the entity travels as a `Serializable` extra.
         */
        fun start(context: Context,intentType: Int,data: TicketOrComboDetailsEntity?) {
            context.startActivity(Intent(context, EditTicketActivity::class.java)
                    .putExtra("intentType", intentType)
                    .putExtra("data", data as Serializable?))
        }

        const val INTENT_ADD = 1
        const val INTENT_EDIT = 2
    }
}
