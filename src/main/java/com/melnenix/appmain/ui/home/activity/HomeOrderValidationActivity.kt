/*
 * Runs an order check screen where the user enters a numeric pass code, either with on-screen
 * digit buttons or by scanning, and hands it to the presenter. initData must run before any
 * handler from initEvent fires, because it binds pws and selectEt to the same password field and
 * blocks the system keyboard for it. The digit, delete and clear buttons all rewrite that one
 * field, and a text watcher keeps its cursor at the end. The check button and a successful scan
 * both build a map under key pass_code for orderValidataP, and the presenter answers through
 * orderValidatV, which empties the field.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.mvp.contract.HomeOrderValidatContract
import com.melnenix.appmain.ui.home.mvp.persenter.OrderValidatPersenter
import com.melnenix.appmain.ui.utils.NumKeyboardUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class HomeOrderValidationActivity : BaseMvpActivity<HomeOrderValidatContract.OrderValidatModel, HomeOrderValidatContract.OrderValidatView, HomeOrderValidatContract.OrderValidatPersenter>(), HomeOrderValidatContract.OrderValidatView {
    override fun createPresenter(): HomeOrderValidatContract.OrderValidatPersenter {
        return OrderValidatPersenter()
    }

    /**
     * View callback from the contract; msg is not used, and the field is emptied so the next code
     * starts blank.
     */
    override fun orderValidatV(msg: String) {
        findViewById<EditText>(R.id.et_input_brother_pws).setText("")
    }

    fun refresh() {
        var intent = Intent("refresh_state")
        intent.putExtra("refresh", "refresh")
        sendBroadcast(intent)
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_validation
    }

    /**
     * After initData both point to the same EditText; pws is written by the keypad buttons, and
     * selectEt is read by the check button and passed to NumKeyboardUtils.
     */
    private var pws: EditText? = null
    private var selectEt: EditText? = null

    override fun initData() {
        pws = findViewById<EditText>(R.id.et_input_brother_pws)
        selectEt = pws
        NumKeyboardUtils.banSystemKeyboard(this, pws)

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_validation_v0).setOnClickListener {
            setInputText("0")

        }
        findViewById<TextView>(R.id.tv_validation_v1).setOnClickListener {
            setInputText("1")
        }
        findViewById<TextView>(R.id.tv_validation_v2).setOnClickListener {
            setInputText("2")
        }
        findViewById<TextView>(R.id.tv_validation_v3).setOnClickListener {
            setInputText("3")
        }
        findViewById<TextView>(R.id.tv_validation_v4).setOnClickListener {
            setInputText("4")
        }
        findViewById<TextView>(R.id.tv_validation_v5).setOnClickListener {
            setInputText("5")
        }
        findViewById<TextView>(R.id.tv_validation_v6).setOnClickListener {
            setInputText("6")
        }
        findViewById<TextView>(R.id.tv_validation_v7).setOnClickListener {
            setInputText("7")
        }
        findViewById<TextView>(R.id.tv_validation_v8).setOnClickListener {
            setInputText("8")
        }
        findViewById<TextView>(R.id.tv_validation_v9).setOnClickListener {

            setInputText("9")
        }
        // Deletes the last entered character
        findViewById<ImageView>(R.id.iv_clear_sb).setOnClickListener {
            // For example 1234 becomes 123; an empty field is left as is, so subSequence never
            // gets a negative end.
            var str = pws!!.text.toString()
            if (str.length > 0) {
                pws!!.setText(str.subSequence(0, str.length - 1))
            }
        }
        findViewById<TextView>(R.id.tv_scanning_code).setOnClickListener {
            startActivityForResult(Intent(this, HomeScanningCodeActivity::class.java), 123)
        }

        findViewById<TextView>(R.id.tv_center_title).text = "订单验证"
        findViewById<TextView>(R.id.tv_right_title).text = "清空"
        findViewById<TextView>(R.id.tv_right_title).setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.colorText3
            )
        )
        findViewById<TextView>(R.id.tv_right_title).setOnClickListener {
            pws!!.setText("")

        }
        pws?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the cursor at the end of the input
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including setText from the keypad, delete and clear
                // buttons, so the next digit lands at the end.
                pws!!.setSelection(s.toString().length)
            }
        })

        findViewById<TextView>(R.id.tv_validation_num).setOnClickListener {

            val str = selectEt!!.text.toString()
            // This trimmed copy shadows the pws field inside the lambda; input of spaces only
            // counts as empty and stops here with a toast.
            val pws = str.trim()

            if (TextUtils.isEmpty(pws)) {
                ToastUtils.showShort("请输入小哥券密码")
                return@setOnClickListener
            }
            var map: HashMap<String, String> = HashMap()
            map["pass_code"] = pws
            presenter.orderValidataP(map)

        }

    }

    override fun onResume() {
        super.onResume()
        // Reads result from the intent that started this activity, not from the scanner's reply;
        // when it is present it is shown in a toast and put into the field.
        var urlPath = intent.getStringExtra("result")
        if (!TextUtils.isEmpty(urlPath)) {
            ToastUtils.showShort("验证成功 $urlPath")
            findViewById<EditText>(R.id.et_input_brother_pws).setText(urlPath)
        }
    }

    private fun setInputText(inputInteger: String) {

        // The new text is whatever NumKeyboardUtils.inputInteger returns for the current field and
        // the pressed digit.
        pws!!.setText(NumKeyboardUtils.inputInteger(selectEt, inputInteger))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            var map: HashMap<String, String> = HashMap()
            // Only the result code is checked, not the request code 123; the scanned text goes to
            // the presenter without the trim or empty check, and the field is not filled.
            map["pass_code"] = data!!.getStringExtra("result")
            presenter.orderValidataP(map)
        }


    }
}
