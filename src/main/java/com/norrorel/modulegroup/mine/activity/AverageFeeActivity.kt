/*
 * Lets the shop view and change its average spend per person. initData asks the presenter for the
 * current amount, passing 2, and getDataSuccess writes the result into the edit box. The commit
 * button checks the typed text and then hands it to setAveragePrice with the same argument 2.
 */
package com.norrorel.modulegroup.mine.activity

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AverageFeeEntity
import com.norrorel.modulegroup.mine.mvp.contract.AverageFeeContract
import com.norrorel.modulegroup.mine.mvp.presenter.AverageFeePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class AverageFeeActivity : BaseMvpActivity<AverageFeeContract.Model, AverageFeeContract.View, AverageFeeContract.Presenter>(), AverageFeeContract.View {
    override fun createPresenter(): AverageFeeContract.Presenter {
        return AverageFeePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_average_fee
    }

    override fun getDataSuccess(entity: AverageFeeEntity?) {
        // The loaded amount is shown as text and the cursor is moved to its end, so typing
        // continues after the value.
        findViewById<EditText>(R.id.edt_price).setText(entity?.avg_cost.toString())
        findViewById<EditText>(R.id.edt_price).setSelection(findViewById<EditText>(R.id.edt_price).text.toString().length)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<TextView>(R.id.tv_tab_title).text = "人均消费金额"
        // LengthFilter caps the input at 8 characters, on top of the limit set by
        // PointLengthFilter(1).
        findViewById<EditText>(R.id.edt_price).filters = arrayOf<InputFilter>(PointLengthFilter(1), InputFilter.LengthFilter(8))
    }

    override fun initData() {
        presenter.getAveragePrice(2)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.tv_commit).setOnClickListener {
            val price = findViewById<EditText>(R.id.edt_price).text.toString()
            // The checks run in order. Empty or unparsable text shows the first toast, a value of
            // zero shows the second, and anything else is sent. For example, "" toasts, "0.0"
            // parses to 0f and toasts, and "12.5" posts 12.5f.
            when {
                TextUtils.isEmpty(price) || price.toFloatOrNull() == null -> ToastUtils.showShort("请输入人均消费金额")
                price.toFloat() == 0f -> ToastUtils.showShort("人均消费金额不能为0")
                else -> presenter.setAveragePrice(price.toFloat(), 2)
            }
        }
    }
}
