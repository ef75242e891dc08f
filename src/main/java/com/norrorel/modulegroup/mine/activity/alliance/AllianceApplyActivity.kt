/*
 * Runs the alliance join application screen: on start it asks the presenter for the user's saved
 * application data, and the getApplyInfo callback fills the form and stores the entity. The user
 * edits fields and picks a region through an address dialog, which overwrites the province, city
 * and area fields. Submit checks each field in order and sends them with the stored join fee to
 * the presenter. When applySuccess is called, a payment popup opens with that fee; its callback
 * opens the alliance main screen, posts two EventBus messages and closes this screen.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import com.en.libcommon.action.StatusAction
import com.en.libcommon.dialog.ShowAddressDialog
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceApplyInfoEntity
import com.norrorel.modulegroup.mine.entity.AllianceStateMessage
import com.norrorel.modulegroup.mine.mvp.contract.AllianceApplyContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceApplyPresenter
import com.norrorel.modulegroup.vip_manager.entity.VipStateMessage
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_alliance_apply.*

import org.greenrobot.eventbus.EventBus

/**
 * @功能：申请加盟
 */
class AllianceApplyActivity :
    BaseMvpActivity<AllianceApplyContract.Model, AllianceApplyContract.View, AllianceApplyContract.Presenter>(),
    AllianceApplyContract.View, StatusAction {

    /**
     * Set only by getApplyInfo; submit and applySuccess both read join_fee from it.
     */
    private var dataThis: AllianceApplyInfoEntity? = null
    /**
     * These three fields are first set from server data, then replaced by each dialog pick, so the
     * latest source wins.
     */
    var province: String = ""
    var city: String = ""
    var area: String = ""

    /**
     * Created lazily on the first tap; besides storing the parts, its callback replaces the
     * placeholder text so the region check in submit passes.
     */
    private val addressDialog: ShowAddressDialog by lazy {
        ShowAddressDialog(this) { p, c, a ->
            txt_select_area.text = "$p$c$a"
            province = p
            city = c
            area = a
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_apply
    }


    override fun initData() {
        iv_back.singleClick { finish() }
        txt_select_area.setOnClickListener { addressDialog.show() }
        txt_pay.setOnClickListener { submit() }
        getPresenter().getApplyInfo()
    }

    private fun submit() {
        if (edt_name.text.toString().isEmpty()) {
            showToast("请输入姓名")
            return
        }
        if (edt_phone.text.toString().isEmpty()) {
            showToast("请输入手机号码")
            return
        }
        // The region check compares against the placeholder that getApplyInfo sets when all three
        // parts are empty.
        if (txt_select_area.text.toString() == "请选择") {
            showToast("请选择所在地区")
            return
        }
        if (edt_address.text.toString().isEmpty()) {
            showToast("请输入详细地址")
            return
        }
        if (edt_code.text.toString().isEmpty()) {
            showToast("请输入上级邀请码")
            return
        }
        // The fee comes from the loaded entity, not from the displayed amount text.
        val map = HashMap<String, String>()
        map["join_fee"] = dataThis!!.join_fee
        map["reg_name"] = edt_name.text.toString()
        map["reg_mobile"] = edt_phone.text.toString()
        map["province"] = province
        map["city"] = city
        map["area"] = area
        map["address"] = edt_address.text.toString()
        map["invite_code"] = edt_code.text.toString()
        presenter.applyAlliance(map)
    }


    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): AllianceApplyContract.Presenter {
        return AllianceApplyPresenter()
    }

    /**
     * For example, province "A", city "B" and area "" show "AB"; if all three are empty, the
     * placeholder is shown instead.
     */
    override fun getApplyInfo(data: AllianceApplyInfoEntity) {
        dataThis = data
        province = data.province
        city = data.city
        area = data.area
        txt_money.text = "${data.join_fee}元"
        edt_name.setText(data.reg_name)
        edt_phone.setText(data.reg_mobile)
        txt_select_area.text = "${data.province}${data.city}${data.area}"
        if (txt_select_area.text.isEmpty()) {
            txt_select_area.text = "请选择"
        }
        edt_address.setText(data.address)
        edt_code.setText(data.inviter1_code)
    }

    override fun applySuccess() {
        val map = HashMap<String, String>()
        map["money"] = dataThis!!.join_fee
        map["type"] = "66"
        map["shop_id"] = "1"
        PayStorePopup(this, map) {
            startActivity(AllianceMainActivity::class.java)
            EventBus.getDefault().post(VipStateMessage())
            EventBus.getDefault().post(AllianceStateMessage())
            finish()
        }.showPayPopup()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        // The retry action reloads the application data rather than repeating a submit.
        showError(error) { presenter.getApplyInfo() }
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }
}
