/*
 * Screen for loading and saving one per-person average spend amount through an MVP presenter.
 * initData asks the presenter for the stored value with the argument 1, and getDataSuccess is the
 * View callback that writes a loaded value into edt_price. The commit button checks the typed text
 * before passing it back with the same argument 1.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.AverageFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.AverageFeeContract
import com.norrorel.moduletakeout.mine.mvp.presenter.AverageFeePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_packing_fee.*

class AverageFeeActivity :
    BaseMvpActivity<AverageFeeContract.Model, AverageFeeContract.View, AverageFeeContract.Presenter>(),
    AverageFeeContract.View {
    override fun createPresenter(): AverageFeeContract.Presenter {
        return AverageFeePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_packing_fee
    }

    override fun getDataSuccess(entity: AverageFeeEntity?) {
        edt_price.setText(entity?.avg_cost.toString())
        // Puts the cursor after the last character, so further typing appends to the loaded value.
        edt_price.setSelection(edt_price.text.toString().length)

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
        tv_tab_title.text = "人均消费金额"
        // LengthFilter(8) rejects any edit that would make the text longer than 8 characters,
        // whatever PointLengthFilter allows.
        edt_price.filters= arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        tv_title.text = "请设置人均消费金额"

    }

    override fun initData() {
        presenter.getAveragePrice(1)
    }

    override fun initEvent() {
        iv_back.setOnClickListener{
            finish()
        }
        tv_commit.setOnClickListener {
            val averagePrice = edt_price.text.toString()
            // Empty text and text that does not parse as a number, such as a lone ".", get the
            // same prompt, because toFloatOrNull returns null for both.
            if (TextUtils.isEmpty(averagePrice) || averagePrice.toFloatOrNull() == null){
                ToastUtils.showShort("请输入人均消费金额")
                return@setOnClickListener
            }else if(averagePrice.toFloat()==0f){
                ToastUtils.showShort("人均消费金额不能为0")
                return@setOnClickListener
            }

            presenter.setAveragePrice(averagePrice.toFloat(),1)
        }

    }




}
