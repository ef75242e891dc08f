/*
 * Shows one bank card and unbinds it after the user confirms in a popup. initData chooses the data
 * source from the "model" extra: "1" reads a BankCradEditBean under "crad_info", and any other
 * value reads a BankCradListBean under "card_bean" and copies only its bank_id. bankBean is the
 * state shared between initData and the confirm handler, which sends bank_id to
 * business_bankcard_unbindP. The presenter reports success through business_bankcard_unbindV,
 * which returns to the card list. The back icon and the back key also start MyBankCardActivity and
 * finish this screen.
 */
package com.melnenix.appmain.ui.my.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.graphics.drawable.BitmapDrawable
import android.widget.PopupWindow
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBankCardContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyBankCradPersenter
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bank_card_service.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 银行卡解绑
 */
class MyBankCardServiceActivity : BaseMvpActivity<MyBankCardContract.MyBankCradModel, MyBankCardContract.MyBankCradView, MyBankCardContract.MyBankCradPersenter>(), MyBankCardContract.MyBankCradView {
    /**
     * Starts as an empty bean so the confirm handler can read bank_id even when initData set
     * nothing; it holds the whole card for model "1" and only bank_id otherwise.
     */
    var bankBean = BankCradEditBean()
    override fun createPresenter(): MyBankCardContract.MyBankCradPersenter {
        return MyBankCradPersenter()
    }

    override fun business_bankcard_addV(data: BankCradEditBean) {
    }

    override fun business_banktype_listV(data: ArrayList<LogisticaOrderListBean>) {
    }

    override fun business_bankcard_detailsV(data: String) {
    }

    override fun get_pinV(data: String) {

    }

    /**
     * On a successful unbind, a new MyBankCardActivity is started, and its initData requests the
     * list again; finishing this screen keeps it off the back stack.
     */
    override fun business_bankcard_unbindV(data: String) {
        startActivity(MyBankCardActivity::class.java)
        finish()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bank_card_service
    }

    override fun initData() {
        tv_center_title.text = "银行卡服务"
        tv_right_title.visibility = View.GONE
        // The literal is on the left, so a missing extra compares false and takes the "card_bean"
        // branch.
        if ("1" == intent.getStringExtra("model")) {
            bankBean = intent.getSerializableExtra("crad_info") as BankCradEditBean
            if (!TextUtils.isEmpty(bankBean.cate_id_name)) {
                tv_bank_card_name.text = bankBean.cate_id_name
                // Only cate_id_name is checked, so card_no must be non-null and at least four
                // characters long; for example "1234567890123456" has length 16, subSequence(12,
                // 16) gives "3456", and the text becomes "**** **** **** 3456".
                tv_bank_card_num.text = "**** **** **** ${bankBean.card_no!!.subSequence(bankBean.card_no!!.length - 4, bankBean.card_no!!.length)}"
            }
        } else {
            val cradBean = intent.getSerializableExtra("card_bean") as BankCradListBean
            tv_bank_card_name.text = cradBean.bank_name
            // In this branch the number is shown exactly as the list sent it.
            tv_bank_card_num.text = cradBean.card_no
            // Only bank_id is copied, because it is the one field the unbind request uses.
            bankBean.bank_id = cradBean.bank_id
        }
    }

    override fun initEvent() {
        tv_sure_unbind.setOnClickListener {
            var unbindPopup: PopupWindow
            // A new popup is built on each tap of the unbind button.
            unbindPopup = PopupWindow(this)
            var dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tips, null)
            unbindPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            unbindPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            unbindPopup!!.contentView = dialogView
            unbindPopup!!.isTouchable = true // 设置popupwindow可点击
            // The background drawable is set together with isOutsideTouchable so that a tap
            // outside the popup can close it.
            unbindPopup!!.setBackgroundDrawable(BitmapDrawable())
            unbindPopup!!.isOutsideTouchable = true // 设置popupwindow外部可点击
            unbindPopup!!.animationStyle = R.style.popwin_anim_style_zoom // 设置popWindow的显示和消失动画
            unbindPopup!!.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
            val tv_user_cancel = dialogView.findViewById<TextView>(R.id.tv_user_cancel)
            val tv_user_sure = dialogView.findViewById<TextView>(R.id.tv_user_sure)
            tv_user_cancel.setOnClickListener {
                bgAlpha(1f)
                unbindPopup.dismiss()
            }
            tv_user_sure.setOnClickListener {
                //解绑
                var map: HashMap<String, String> = HashMap()
                // With an empty or null bank_id, no request is sent, but the popup still closes
                // below.
                if (!TextUtils.isEmpty(bankBean.bank_id)) {
                    map.put("bank_id", bankBean.bank_id!!)
                    presenter.business_bankcard_unbindP(map)
                }
                // Both buttons restore full alpha before dismissing, and the dismiss listener
                // restores it again for outside taps.
                bgAlpha(1f)
                unbindPopup.dismiss()
            }
            unbindPopup!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    bgAlpha(1f)
                }
            })
            // The window is dimmed only after the popup has been shown.
            bgAlpha(0.5f)
        }
        iv_left_back.setOnClickListener {
            startActivity(MyBankCardActivity::class.java)
            finish()
        }
    }

    /**
     * The back key goes to a fresh card list instead of just popping this screen, which matches
     * the back icon.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(MyBankCardActivity::class.java)
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Changes the whole window's alpha, for example 0.5f while the popup is up and 1f after it
     * closes. The changed attributes must be assigned back to window.attributes to take effect.
     * FLAG_DIM_BEHIND is added on every call.
     */
    fun bgAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = getWindow().attributes
        lp.alpha = bgAlpha
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }
}
