/*
 * Lets the user view and change a packing fee. initData asks the presenter for the current fee,
 * which arrives in getDataSuccess and fills the text field. The commit button then calls
 * setPackingPrice with no arguments, and getPrice exposes the field's raw text through the view
 * contract. Beyond the input filters, this class does no check on the text.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import android.text.InputFilter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.PackingFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.PackingFeeContract
import com.norrorel.moduletakeout.mine.mvp.presenter.PackingFeePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_packing_fee.*

class PackingFeeActivity : BaseMvpActivity<PackingFeeContract.Model, PackingFeeContract.View, PackingFeeContract.Presenter>(), PackingFeeContract.View {
    override fun createPresenter(): PackingFeeContract.Presenter {
        return PackingFeePresenter()
    }

    override fun getActivityLayoutId() = R.layout.activity_packing_fee
    override fun initView() {
        super.initView()
        // Passing false gives light status bar icons, to suit the black background set on the
        // status bar view below.
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "包装费设置"
        // LengthFilter caps the field at 8 characters, decimal point included;
        // PointLengthFilter(1) runs before it.
        edt_price.filters = arrayOf<InputFilter>(PointLengthFilter(1), InputFilter.LengthFilter(8))
    }

    override fun getDataSuccess(entity: PackingFeeEntity) {
        // Going through Float always shows a decimal part, so a fee of 3 is shown as "3.0".
        edt_price.setText(entity.packing_price.toFloat().toString())
        // Puts the cursor after the loaded fee so typing continues at the end.
        edt_price.setSelection(edt_price.text.toString().length)
    }

    override fun getPrice(): String {
        return edt_price.text.toString()
    }

    override fun initData() {
        presenter.getPackingPrice()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener {
            presenter.setPackingPrice()
        }
    }


}
