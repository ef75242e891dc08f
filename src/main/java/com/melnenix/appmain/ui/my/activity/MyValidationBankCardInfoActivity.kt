/*
 * Collects the reserved phone number and ID card number for a bank card being added, and lets the
 * user pick the card type from a popup list. It then asks the presenter to send a verification
 * code. The card bean arrives by intent under "crad_info". The mobile, type id and ID number are
 * written into it, and the bean is forwarded to the phone verification screen once get_pinV
 * reports success. The fetched bank type list is cached in list, so the popup requests it only
 * while that list is empty.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBankCardContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyBankCradPersenter
import com.melnenix.appmain.ui.order.adapter.LogisticsInfoadaprer
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.melnenix.appmain.ui.utils.IDCardUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * @Description :添加银行卡 第一步输入信息
 */
class MyValidationBankCardInfoActivity : BaseMvpActivity<MyBankCardContract.MyBankCradModel, MyBankCardContract.MyBankCradView, MyBankCardContract.MyBankCradPersenter>(),
    MyBankCardContract.MyBankCradView {
    /**
     * Set only by a popup item click. While it is null or empty, the confirm handler stops with a
     * prompt to choose a card type.
     */
    var cate_id: String? = null
    /**
     * One adapter instance is reused for every popup, so the data and click listener set on it
     * persist between openings.
     */
    private var bankTypeAdapter = LogisticsInfoadaprer("2")
    var list = arrayListOf<LogisticaOrderListBean>()
    var cardBean = BankCradEditBean()
    override fun createPresenter(): MyBankCardContract.MyBankCradPersenter {
        return MyBankCradPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_validation_bank_card
    }

    override fun initData() {
        // The non-null cast means this screen needs the "crad_info" extra; starting it without one
        // throws here.
        cardBean = intent.getSerializableExtra("crad_info") as BankCradEditBean
    }

    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.rl_select_bank_type).setOnClickListener {
        }

        // Checks run in a fixed order: empty phone, empty ID, phone format, missing card type,
        // then ID validity. The first failure shows its toast and ends the click.
        findViewById<TextView>(R.id.tv_rider_agree).setOnClickListener {
            var idCard = findViewById<EditText>(R.id.et_input_idCrad).text.toString().trim()
            var mobile = findViewById<EditText>(R.id.et_input_moblie).text.toString().trim()
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入预留电话")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showShort("请输入身份证号")
                return@setOnClickListener
            }
            if (!IsHandset(mobile)) {
                ToastUtils.showShort("请输入正确的电话号码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cate_id)) {
                ToastUtils.showShort("请选择银行卡类型")
                return@setOnClickListener
            }
            if (IDCardUtils.is18ByteIdCardComplex(idCard)) {
                // Values are written into cardBean only after every check passes, so a rejected
                // attempt leaves the bean as it was received.
                cardBean.mobile = mobile
                cardBean.cate_id = cate_id
                cardBean.identity_card = idCard
                var map = HashMap<String, String>()
                map.put("mobile", cardBean.mobile!!)
                map.put("type", "business_app_brank_binding")
                // The reply arrives in get_pinV, which forwards the filled bean.
                presenter.get_pinP(map)
            } else {
                ToastUtils.showShort("请输入正确身份证号")
            }

        }

        findViewById<TextView>(R.id.tv_select_bank_card_name).setOnClickListener {
            popup()

        }
        findViewById<LinearLayout>(R.id.ll_rider_agreement).setOnClickListener {
        }
    }

    fun popup() {
        // Dims this window to half opacity; the dismiss listener below restores full opacity.
        bgAlpha(0.5f)
        val mInflater = LayoutInflater.from(this)
        val contentView = mInflater.inflate(R.layout.dialog_lotistics_view, null)
        val rlv = contentView.findViewById<RecyclerView>(R.id.rlv_log)
        rlv.layoutManager = LinearLayoutManager(this)
        var pw = PopupWindow(this)
        pw.contentView = contentView// 设置内容布局
        pw.width = ViewGroup.LayoutParams.MATCH_PARENT// 设置窗口宽高  或者指定宽高也可以
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.isTouchable = true
        pw.isFocusable = true
        pw.setBackgroundDrawable(ColorDrawable(0x00000000))// 设置背景透明
        pw.isOutsideTouchable = true
        pw.animationStyle = R.style.popwin_anim_style_zoom
        pw.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        rlv.adapter = bankTypeAdapter
        pw.setOnDismissListener {
            bgAlpha(1f);
        }
        // Reuses the cached list when it holds entries. Otherwise it requests the types, and
        // business_banktype_listV fills the already attached adapter when they arrive.
        if (list.isNotEmpty()) {
            bankTypeAdapter.setNewData(list)
        } else {
            var map = HashMap<String, String>()
            presenter.business_banktype_listP(map)
        }


        // Choosing a type stores its name in cardBean and shows it on the selector text. It also
        // records its cate_id for the confirm check and closes the popup.
        bankTypeAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = bankTypeAdapter.data.get(position) as LogisticaOrderListBean
            cardBean.cate_id_name = bean.bank_name
            findViewById<TextView>(R.id.tv_select_bank_card_name).apply {
                text=bean.bank_name
            }
            cate_id = bean.cate_id
            pw.dismiss()
        }


    }

    /**
     * Changes the alpha of the whole activity window, not the popup, and adds the dim-behind flag
     * before writing the attributes back.
     */
    private fun bgAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes = lp
    }

    /**
     * For example, 13812345678 matches, while 12812345678 fails on its second digit and a
     * ten-digit number fails on length.
     */
    fun IsHandset(phone: String): Boolean {
        //判断手机号是11位,第一位是1,第二位是3-9,剩下的全是数字
        return Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$").matcher(phone).matches()
    }

    override fun business_bankcard_addV(data: BankCradEditBean) {
    }

    override fun business_banktype_listV(data: ArrayList<LogisticaOrderListBean>) {
        // An empty reply leaves list untouched, so the next popup opening requests the types
        // again.
        if (data.size == 0) {
        } else {
            list = data
            bankTypeAdapter.setNewData(data)
        }

    }

    override fun business_bankcard_unbindV(data: String) {
    }

    override fun business_bankcard_detailsV(data: String) {
    }

    /**
     * Passes the bean filled by the confirm handler under the same key, then closes this screen.
     */
    override fun get_pinV(data: String) {
        val intent = Intent(this, MyValidationPhoneNumActivity::class.java)
        intent.putExtra("crad_info", cardBean)
        startActivityForResult(intent, 1002)
        finish()
    }
}
