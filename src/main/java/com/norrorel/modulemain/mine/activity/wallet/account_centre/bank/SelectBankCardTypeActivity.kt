/*
 * Lets the user pick one of two account types, CARD_TYPE_GR or CARD_TYPE_GS, and returns the
 * choice to the screen that opened it. starter opens it for a result under REQUEST_CODE and passes
 * the current type as "cardType". initView reads that value into cardType, and initData then calls
 * refresh to mark the matching row, so initView must run first. Tapping a row changes cardType and
 * calls refresh again. Confirming returns the value with RESULT_OK, while the back button finishes
 * without setting a result.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * hint: 选择开卡类型
 *
 */

class SelectBankCardTypeActivity : BaseMvpViewActivity() {

    companion object {
        const val REQUEST_CODE = 101
        fun starter(activity: Activity, cardType: Int) {
            activity.startActivityForResult(
                Intent(activity, SelectBankCardTypeActivity::class.java)
                    .putExtra("cardType", cardType), REQUEST_CODE
            )
        }

        const val CARD_TYPE_GR = 0
        const val CARD_TYPE_GS = 1
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_select_bank_card_type
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "选择账户类型"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // If the "cardType" extra is missing, the default is CARD_TYPE_GR.
        cardType = intent.getIntExtra("cardType",CARD_TYPE_GR)
    }


    private var cardType = CARD_TYPE_GR

    override fun initData() {
        refresh()
    }


    override fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_cx).setOnClickListener {
            cardType = CARD_TYPE_GR
            refresh()
        }
        findViewById<LinearLayout>(R.id.ll_xy).setOnClickListener {
            cardType = CARD_TYPE_GS
            refresh()
        }
        // The choice goes back under the same "cardType" key that starter uses, so the caller
        // reads it the same way it sent it.
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            //自动返回
            val intent = Intent()
            intent.putExtra("cardType",cardType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Any value other than CARD_TYPE_GR, including an unknown int, marks the ll_xy row.
     */
    private fun refresh(){
        if (cardType == CARD_TYPE_GR){
            findViewById<ImageView>(R.id.iv_cx).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_xy).visibility = View.INVISIBLE
        }else{
            findViewById<ImageView>(R.id.iv_cx).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_xy).visibility = View.VISIBLE
        }
    }


}
