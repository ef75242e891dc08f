/*
 * Lets the user view and edit a new-user discount and up to three spend-threshold discount rows.
 * initData asks the presenter to load the settings, and getDataSuccess writes the returned amounts
 * into the fields and ticks the box of each filled row. A ticked box marks its row as included.
 * Any edit to a row's fields clears its box, and ticking a threshold row again runs nubIsOk, so
 * the threshold must be greater than the reduction. The submit button calls the presenter, and the
 * View contract returns the ticked values through getFirstRedece and getFullRedeceList, with empty
 * fields read as 0.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.NewUserEntity
import com.norrorel.moduletakeout.mine.entity.NewUserEntity.EditFullReduce
import com.norrorel.moduletakeout.mine.mvp.contract.NewUserContract
import com.norrorel.moduletakeout.mine.mvp.presenter.NewUserPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class NewUserBenefitsActivity :
    BaseMvpActivity<NewUserContract.Model, NewUserContract.View, NewUserContract.Presenter>(),
    NewUserContract.View {

    override fun createPresenter(): NewUserContract.Presenter {
        return NewUserPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_new_user_benefits
    }

    override fun getDataSuccess(bean: NewUserEntity) {
        // 获取新用户满减金额，为0则不勾选
        val first_reduce = bean.first_reduce
        // A zero amount leaves edt_price_first untouched and only unticks the box.
        if (first_reduce == 0) {
            findViewById<CheckBox>(R.id.cb_check_new_user).isChecked = false
        } else {
            findViewById<EditText>(R.id.edt_price_first).setText(first_reduce.toString())
            // Once initEvent has added the text watchers, setText clears the box, so the box has
            // to be ticked after the text is set or it would end up unchecked.
            findViewById<CheckBox>(R.id.cb_check_new_user).isChecked = true
        }

        val full_reduce = bean.full_reduce
        // 回显满减金额的数据
        // 1个数据
        if (full_reduce != null && full_reduce.size == 1) {
            findViewById<EditText>(R.id.edt_price_01).setText(full_reduce[0].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_01_item).setText(full_reduce[0].consume_reduce.toString())
            // Moves the cursor to the end of the threshold text, so for "100" the cursor goes to
            // position 3.
            findViewById<EditText>(R.id.edt_price_01).setSelection(findViewById<EditText>(R.id.edt_price_01).text.toString().length)
            findViewById<CheckBox>(R.id.cb_check_01).isChecked = true
        }
        // 2个数据
        if (full_reduce != null && full_reduce.size == 2) {
            findViewById<EditText>(R.id.edt_price_01).setText(full_reduce[0].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_01).setSelection(findViewById<EditText>(R.id.edt_price_01).text.toString().length)
            findViewById<EditText>(R.id.edt_price_01_item).setText(full_reduce[0].consume_reduce.toString())
            findViewById<EditText>(R.id.edt_price_02).setText(full_reduce[1].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_02_item).setText(full_reduce[1].consume_reduce.toString())
            // Ticking a box also runs its validation listener from initEvent. A loaded row with
            // reach 50 and reduce 60 would show the toast and be unticked again.
            findViewById<CheckBox>(R.id.cb_check_01).isChecked = true
            findViewById<CheckBox>(R.id.cb_check_02).isChecked = true
        }
        // 3个数据
        if (full_reduce != null && full_reduce.size == 3) {
            findViewById<EditText>(R.id.edt_price_01).setText(full_reduce[0].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_01).setSelection(findViewById<EditText>(R.id.edt_price_01).text.toString().length)
            findViewById<EditText>(R.id.edt_price_01_item).setText(full_reduce[0].consume_reduce.toString())
            findViewById<EditText>(R.id.edt_price_02).setText(full_reduce[1].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_02_item).setText(full_reduce[1].consume_reduce.toString())
            findViewById<EditText>(R.id.edt_price_03).setText(full_reduce[2].consume_reach.toString())
            findViewById<EditText>(R.id.edt_price_03_item).setText(full_reduce[2].consume_reduce.toString())
            findViewById<CheckBox>(R.id.cb_check_01).isChecked = true
            findViewById<CheckBox>(R.id.cb_check_02).isChecked = true
            findViewById<CheckBox>(R.id.cb_check_03).isChecked = true
        }
    }

    override fun getFirstRedece(): Int? {
        return getFirst()
    }

    override fun getFullRedeceList(): ArrayList<EditFullReduce>? {
        return getFullReduceData()
    }

    /**
     * 获取满减信息
     */
    private fun getFullReduceData(): ArrayList<EditFullReduce> {
        // Entries are added in row order and unticked rows are skipped. Ticking rows 1 and 3 gives
        // a two-item list whose second entry comes from row 3.
        val list = ArrayList<EditFullReduce>()
        if (findViewById<CheckBox>(R.id.cb_check_01).isChecked) {
            val consume_reach: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_01))
            val consume_reduce: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_01_item))
            list.add(EditFullReduce(consume_reach, consume_reduce))
        }
        if (findViewById<CheckBox>(R.id.cb_check_02).isChecked) {
            val consume_reach: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_02))
            val consume_reduce: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_02_item))
            list.add(EditFullReduce(consume_reach, consume_reduce))
        }
        if (findViewById<CheckBox>(R.id.cb_check_03).isChecked) {
            val consume_reach: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_03))
            val consume_reduce: Int = getEditTextToInt(findViewById<EditText>(R.id.edt_price_03_item))
            list.add(EditFullReduce(consume_reach, consume_reduce))
        }
        return list
    }

    /**
     * 获取新用户满减金额
     */
    private fun getFirst(): Int {
        //有新用户优惠就传金额，没有就传0
        return if (findViewById<CheckBox>(R.id.cb_check_new_user).isChecked) {
            // When the box is ticked, the amount is not validated against anything, so an empty
            // field sends 0 just as an unticked box does.
            getEditTextToInt(findViewById<EditText>(R.id.edt_price_first))
        } else {
            0
        }
    }

    /**
     * EditText转成Int
     */
    private fun getEditTextToInt(view: EditText): Int {
        val s = view.text.toString()
        // An empty field reads as 0, and nubIsOk then treats it like any other number.
        return if (TextUtils.isEmpty(s)) {
            0
        } else {
            // Text that is not an integer, or is outside the Int range, makes toInt throw
            // NumberFormatException.
            s.toInt()
        }
    }

    /**
     * 内容改变时，设置CheckBox的状态
     */
    private fun changeStatus(editView: EditText, cbView: CheckBox) {
        // Each call adds another watcher. Every field is wired once in initEvent, and two fields
        // share each threshold row's box.
        editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including setText from getDataSuccess. Unticking fires the
                // box's check listener with isChecked false, which does nothing.
                cbView.isChecked = false
            }
        })
    }

    override fun initView() {
        super.initView()
        // Passing false turns light-mode off, so the status-bar icons are light, to sit over the
        // black bar view below.
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is made transparent, and this view is painted and sized to the full
        // screen width and the status-bar height so it shows behind it.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<TextView>(R.id.tv_tab_title).setText("新用户福利")
    }

    override fun initData() {
        // The result comes back through getDataSuccess, which fills the form.
        presenter.getCouponSetting()
    }

    override fun initEvent() {
        //编辑金额的时候，改变checkBox的状态
        changeStatus(findViewById(R.id.edt_price_01), findViewById(R.id.cb_check_01))
        changeStatus(findViewById(R.id.edt_price_01_item), findViewById(R.id.cb_check_01))
        changeStatus(findViewById(R.id.edt_price_02), findViewById(R.id.cb_check_02))
        changeStatus(findViewById(R.id.edt_price_02_item), findViewById(R.id.cb_check_02))
        changeStatus(findViewById(R.id.edt_price_03), findViewById(R.id.cb_check_03))
        changeStatus(findViewById(R.id.edt_price_03_item), findViewById(R.id.cb_check_03))
        changeStatus(findViewById(R.id.edt_price_first), findViewById(R.id.cb_check_new_user))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Submission goes through the presenter, which reads the current form through the two View
        // getters.
        findViewById<Button>(R.id.bnt_commit).setOnClickListener { presenter.setCouponSetting() }
        //判断是否输入金额大于订单总金额
        findViewById<CheckBox>(R.id.cb_check_01).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //输入的金额,
                val consume_reach = getEditTextToInt(findViewById(R.id.edt_price_01))
                val consume_reduce = getEditTextToInt(findViewById(R.id.edt_price_01_item))
                // Validation runs only when a box becomes ticked, so a row is checked each time
                // the user re-ticks it after an edit. For example, reach 100 and reduce 20 passes,
                // while reach 20 and reduce 100 fails.
                if (!nubIsOk(consume_reach, consume_reduce)) {
                    ToastUtils.showShort("优惠金额不能大于或等于商品总价金额，请重新输入")
                    //不合法就设置false
                    findViewById<CheckBox>(R.id.cb_check_01).isChecked = false
                }
            }
        }

        // Same check as row 1, applied to the second row's fields.
        findViewById<CheckBox>(R.id.cb_check_02).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //输入的金额,
                val consume_reach = getEditTextToInt(findViewById(R.id.edt_price_02))
                val consume_reduce = getEditTextToInt(findViewById(R.id.edt_price_02_item))
                if (!nubIsOk(consume_reach, consume_reduce)) {
                    ToastUtils.showShort("优惠金额不能大于或等于商品总价金额，请重新输入")
                    //不合法就设置false
                    findViewById<CheckBox>(R.id.cb_check_02).isChecked = false
                }
            }
        }

        // Same check for the third row. The new-user box has no such listener, so its amount is
        // never compared with anything.
        findViewById<CheckBox>(R.id.cb_check_03).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //输入的金额,
                val consume_reach = getEditTextToInt(findViewById(R.id.edt_price_03))
                val consume_reduce = getEditTextToInt(findViewById(R.id.edt_price_03_item))
                if (!nubIsOk(consume_reach, consume_reduce)) {
                    ToastUtils.showShort("优惠金额不能大于或等于商品总价金额，请重新输入")
                    //不合法就设置false
                    findViewById<CheckBox>(R.id.cb_check_03).isChecked = false
                }
            }
        }
    }

    /**
     * 判断是否输入金额大于订单总金额
     */
    private fun nubIsOk(consume_reach: Int, consume_reduce: Int): Boolean {
        // Strictly greater: reach 100 with reduce 100 fails. Two empty fields give 0 > 0, which is
        // false, so an empty row cannot be ticked by hand.
        return consume_reach > consume_reduce
    }
}
