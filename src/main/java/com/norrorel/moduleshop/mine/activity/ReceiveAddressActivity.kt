/*
 * Shows an editable shipping-address form for the saved receiver. initData asks the presenter for
 * the stored address, and getDataSuccess copies it into the fields. The Save button in the title
 * bar runs commit, which checks each field and passes a new entity to the presenter's setData. The
 * region is not typed in but filled from a province/city/county bottom dialog, which is created on
 * first use.
 */
package com.norrorel.moduleshop.mine.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.solvator.library.widget.BottomDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.ReceiveAddressEntity
import com.norrorel.moduleshop.mine.mvp.contract.ReceiveContract
import com.norrorel.moduleshop.mine.mvp.presenter.ReceivePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_receiver_adress_edit.*

class ReceiveAddressActivity :
    BaseMvpActivity<ReceiveContract.Model, ReceiveContract.View, ReceiveContract.Presenter>(),
    ReceiveContract.View {
    override fun createPresenter(): ReceiveContract.Presenter {
        return ReceivePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_receiver_adress_edit
    }

    override fun initView() {
        super.initView()
        //沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The placeholder view gets the full screen width and the status-bar height, so it fills
        // the area behind the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "收货地址"
        tv_right.text = "保存"
        tv_right.visibility = View.VISIBLE
    }

    override fun initData() {
        presenter.getData()

    }

    //省市区选择器
    private val mCityDialog by lazy {
        // Because it is lazy, the dialog is built the first time the region field is tapped and
        // reused after that. The chosen names are joined with single spaces, so province "A", city
        // "B" and county "C" give "A B C". The dialog closes as soon as a full selection arrives.
        BottomDialog(mContext).apply {
            setOnAddressSelectedListener { province, city, county ->
                this@ReceiveAddressActivity.tv_adress.text = "${province.name} ${city.name} ${county.name}"
                dismiss()
            }
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_right.setOnClickListener {
            commit()
        }
        tv_adress.setOnClickListener {
            mCityDialog.show()
        }
    }

    override fun getDataSuccess(bean: ReceiveAddressEntity?) {
        //初始化数据
        edt_name.setText(bean?.receiver_name)
        // Puts the cursor after the prefilled name instead of at its start.
        edt_name.setSelection(edt_name.text.toString().length)
        edt_phone.setText(bean?.receiver_mobile)
        tv_adress.text = bean?.receiver_region
        edt_adress.setText(bean?.receiver_address)
    }

    // Fields are checked in a fixed order: name, phone, region, then detailed address. The first
    // one that fails shows a toast and returns, so the presenter is never called with partial
    // input. The phone must also pass RegexUtils.isMobileSimple. The region is read back from the
    // text view, so it holds whatever the dialog or the loaded data last put there.
    fun commit() {
        val name = edt_name.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人名称")
            return
        }
        val phone = edt_phone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        val region = tv_adress.text.toString()
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showShort("请选择所在地区")
            return
        }
        val adress = edt_adress.text.toString()
        if (TextUtils.isEmpty(adress)) {
            ToastUtils.showShort("请输入详细地址")
            return
        }
        // A fresh entity is built that carries only these four values, and any other property
        // keeps its default.
        val entity = ReceiveAddressEntity()
        entity.receiver_name = name
        entity.receiver_mobile = phone
        entity.receiver_region = region
        entity.receiver_address = adress
        presenter.setData(entity)
    }
}
