/*
 * Binds a bank card in one of two modes chosen by cardType. Personal accounts need a name, ID
 * number, card number, reserved phone and SMS code. Company accounts need an account name, a card
 * number and a bank picked from a list. The type and bank pickers report back through
 * onActivityResult, which sets cardType or the bank fields, and changeUI then shows or hides rows
 * to match. The code button asks the presenter for an SMS code, getCodeSuccess starts the
 * timeUtils countdown, and commit validates the current mode before handing a map to the
 * presenter.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.matchersLength
import com.en.libcommon.utils.TimeUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.EditBankCardContract
import com.norrorel.modulemain.mine.mvp.presenter.EditBankCardPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_add_bank_card.*

//添加银行卡
@Route(path = "/main/EditBankCardActivity")
class EditBankCardActivity : BaseMvpActivity<EditBankCardContract.Model, EditBankCardContract.View, EditBankCardContract.Presenter>(), EditBankCardContract.View {

    // Starts as personal; changeUI is not run in initView or initData, so the rows shown at first
    // come from the layout until a type is picked.
    private var cardType = SelectBankCardTypeActivity.CARD_TYPE_GR
    // Null until initData, which is why every use goes through a safe call.
    private var timeUtils: TimeUtils? = null

    // 开户行信息
    private var mBankCode = ""
    // Set only from the SelectBankCodeActivity result; an empty mBankCode blocks a company commit.
    private var mBankName = ""

    override fun createPresenter(): EditBankCardPresenter {
        return EditBankCardPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_bank_card
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "添加银行卡"

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Posted so the view has been measured; its current width is kept and only the height is
        // set to the status bar height.
        view_status_bar.post {
            view_status_bar.setWidthHeight(view_status_bar.width, BarUtils.getStatusBarHeight())
        }

    }

    override fun initData() {
        // The countdown is bound to the same view whose click requests a code.
        timeUtils = TimeUtils(tv_get_code)

    }

    override fun onDestroy() {
        // Cancelled before super so the timer stops driving tv_get_code once the screen is
        // destroyed.
        timeUtils?.cancle()
        super.onDestroy()
    }

    override fun getCodeSuccess() {
        // The countdown starts only after the presenter reports the code was sent, not on the tap
        // itself.
        timeUtils?.RunTimer()
    }

    override fun getAddBankSuccess() {
        // Sent before finish so screens listening on the bus for "refresh" can reload the card
        // list.
        Bus.send("refresh")
        finish()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        rl_account_type.setOnClickListener {
            // Passes the current cardType; the picked type comes back under the "cardType" extra.
            SelectBankCardTypeActivity.starter(this, cardType)
        }

        rl_bank.setOnClickListener {
            SelectBankCodeActivity.starter(this, SelectBankCodeActivity.REQUEST_CODE)
        }

        tv_get_code.setOnClickListener {
            // No local validation here; the trimmed card number, ID number, name and phone go to
            // the presenter in that order.
            presenter.getCode(et_card_num.text.toString().trim(), et_id_num.text.toString().trim(), et_name.text.toString().trim(), et_phone.text.toString().trim())
        }

        btn_add.setOnClickListener {
            commit()
        }
        // The callback value is passed to WebViewActivity as the page to open under the agreement
        // title.
        tv_agreement.setOnClickListener { AgreementUtils.instance.getAgreement("2", "bank_agreement") {
                WebViewActivity.start(mContext, "绑定银行卡用户协议", it)
        } }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result is applied, so a cancelled picker keeps the previous selection.
        // SelectBankCodeActivity.REQUEST_CODE is the one passed to its starter in initEvent.
        // data!! throws if a RESULT_OK result comes back without an Intent.
        if (requestCode == SelectBankCardTypeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            cardType = data!!.getIntExtra("cardType", SelectBankCardTypeActivity.CARD_TYPE_GR)
            changeUI()
        } else if (requestCode == SelectBankCodeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Both extras are force-unwrapped, so a result missing bank_name or bank_code throws.
            mBankName = data!!.getStringExtra("bank_name")!!
            mBankCode = data.getStringExtra("bank_code")!!
            tv_bank.text = mBankName
        }
    }

    private fun changeUI() {

        // With no else branch, any other cardType value leaves the rows unchanged.
        when (cardType) {
            SelectBankCardTypeActivity.CARD_TYPE_GR -> {
                tv_account_type.text = "个人账户"
                tv_name_title.text = "持卡人"
                et_name.hint = "请输入持卡人姓名"

                ll_id.visibility = View.VISIBLE
                view_3.visibility = View.VISIBLE
                ll_phone.visibility = View.VISIBLE
                view_5.visibility = View.VISIBLE
                ll_code.visibility = View.VISIBLE
                view_6.visibility = View.VISIBLE
                // Personal mode hides the bank picker, and its submit map never uses mBankCode.
                rl_bank.visibility = View.GONE
                view_7.visibility = View.GONE

            }

            SelectBankCardTypeActivity.CARD_TYPE_GS -> {
                tv_account_type.text = "企业账户"
                tv_name_title.text = "账户名"
                et_name.hint = "请输入公司姓名"

                ll_id.visibility = View.GONE
                view_3.visibility = View.GONE
                ll_phone.visibility = View.GONE
                view_5.visibility = View.GONE
                ll_code.visibility = View.GONE
                view_6.visibility = View.GONE
                // 启用选择银行
                rl_bank.visibility = View.VISIBLE
                view_7.visibility = View.VISIBLE
            }
        }
    }

    fun commit() {
        // Checks run in order and stop at the first failure with a toast; any other cardType
        // submits nothing.
        when (cardType) {
            SelectBankCardTypeActivity.CARD_TYPE_GR -> {
                if (TextUtils.isEmpty(et_name.text.toString().trim())) {
                    ToastUtils.showShort("请输入持卡人姓名")
                    return
                }

                if (TextUtils.isEmpty(et_id_num.text.toString().trim())) {
                    ToastUtils.showShort("请输入持卡人身份证号码")
                    return
                }

                if (TextUtils.isEmpty(et_card_num.text.toString().trim())) {
                    ToastUtils.showShort("请输入银行卡号")
                    return
                }

                if (TextUtils.isEmpty(et_phone.text.toString().trim())) {
                    ToastUtils.showShort("请输入银行预留手机号")
                    return
                }

                // After the empty check, the trimmed phone must also pass matchersLength(11).
                if (!et_phone.text.toString().trim().matchersLength(11)) {
                    ToastUtils.showShort("请输入正确手机号码")
                    return
                }

                if (TextUtils.isEmpty(et_code.text.toString().trim())) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }

                // Personal keys are acctno, idno, acctname, mobile and smscode, which differ from
                // the company keys below.
                val map = HashMap<String, String>()
                map.put("acctno", et_card_num.text.toString().trim())
                map.put("idno", et_id_num.text.toString().trim())
                map.put("acctname", et_name.text.toString().trim())
                map.put("mobile", et_phone.text.toString().trim())
                map.put("smscode", et_code.text.toString().trim())
                getPresenter().add(map)
            }

            SelectBankCardTypeActivity.CARD_TYPE_GS -> {
                if (TextUtils.isEmpty(et_name.text.toString().trim())) {
                    ToastUtils.showShort("请输入公司姓名")
                    return
                }
                if (TextUtils.isEmpty(et_card_num.text.toString().trim())) {
                    ToastUtils.showShort("请输入银行卡号")
                    return
                }
                // Only the code is checked, since mBankName is always set in the same picker
                // result.
                if (TextUtils.isEmpty(mBankCode)) {
                    ToastUtils.showShort("请选择开户行")
                    return
                }
                val map = HashMap<String, String>()
                map.put("card_holder", et_name.text.toString().trim())
                map.put("bank_account", et_card_num.text.toString().trim())
                map.put("bank_code", mBankCode)
                map.put("bank_name", mBankName)
                // Company cards go to addCompany, not add; on success getAddBankSuccess closes the
                // screen.
                getPresenter().addCompany(map)
            }
        }
    }


}
