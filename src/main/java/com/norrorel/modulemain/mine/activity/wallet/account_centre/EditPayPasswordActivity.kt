/*
 * Walks the user through changing the pay password across three screens of this same activity,
 * picked by the "itentType" extra. Type 1 checks the old password through the presenter, type 2
 * takes the new one, and type 3 asks for it again and submits. Each step stores its value on the
 * shared EditPayPassWordEntity, starts a new instance with the next type and that entity, then
 * finishes itself.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.widget.CodeEditView
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.EditPayPassWordEntity
import com.norrorel.modulemain.mine.mvp.contract.EditPayPassWordContract
import com.norrorel.modulemain.mine.mvp.presenter.EditPayPassWordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class EditPayPasswordActivity : BaseMvpActivity<EditPayPassWordContract.Model, EditPayPassWordContract.View, EditPayPassWordContract.Presenter>(), EditPayPassWordContract.View {
    companion object {
        /**
         * Starts the step given by itentType. editData carries what has been gathered so far
         * (ogpassword from step 1, password from step 2) as a Serializable extra.
         */
        fun start(activity: Activity, itentType: Int, editData: EditPayPassWordEntity) {
            activity.startActivity(Intent(activity, EditPayPasswordActivity::class.java).putExtra("itentType", itentType).putExtra("data", editData))
        }

        const val EDIT_TYPE_1 = 1    //编辑支付密码初始界面 验证身份
        const val EDIT_TYPE_2 = 2    //第一次输入密码
        const val EDIT_TYPE_3 = 3    //第二次输入密码进行验证
    }

    override fun createPresenter(): EditPayPassWordContract.Presenter = EditPayPassWordPresenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_set_password
    /**
     * The presenter calls this when step 1's old password is accepted. It records that password as
     * ogpassword and moves on to step 2.
     */
    override fun verifySuccess() {
        data?.ogpassword = mPassword
        start(this, EDIT_TYPE_2, data!!)
        finish()
    }

    /**
     * The presenter calls this after the final submit. The "refresh" event goes out on the Bus
     * before this screen closes.
     */
    override fun setSuccess() {
        ToastUtils.showShort("设置成功")
        Bus.send("refresh")
        finish()
    }

    override fun initView() {
        super<BaseMvpActivity>.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "修改支付密码"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background);
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        // An itentType outside 1 to 3, including the default 0 when the extra is missing, leaves
        // the layout's own text in place.
        when (itentType) {
            EDIT_TYPE_1 -> {
                findViewById<TextView>(R.id.tv_title_context).text = "请输入原支付密码验证身份"
                // Only step 1 shows the reset link, which leaves this flow for
                // ResetPayPasswordActivity.
                findViewById<TextView>(R.id.tv_reset_pay_password).visibility = View.VISIBLE
            }
            EDIT_TYPE_2 -> {
                findViewById<TextView>(R.id.tv_title_context).text = "请设置六位数支付密码"
                findViewById<TextView>(R.id.tv_reset_pay_password).visibility = View.GONE
            }
            EDIT_TYPE_3 -> {
                findViewById<TextView>(R.id.tv_title_context).text = " 请再次输入以确认"
                findViewById<TextView>(R.id.tv_reset_pay_password).visibility = View.GONE
                findViewById<Button>(R.id.btn_next).text = "完成"
            }
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            commit()
        }
        findViewById<TextView>(R.id.tv_reset_pay_password).setOnClickListener {
            startActivityThenFinishSelf(ResetPayPasswordActivity::class.java)
        }
    }

    /**
     * Holds the last value read from the code box on each commit, so in verifySuccess it is the
     * password that was sent for checking.
     */
    private var mPassword: String? = null
    /**
     * Every step first needs exactly 6 characters after trimming. A 5-digit entry only shows a
     * toast and stays on the screen.
     */
    fun commit() {
        mPassword = findViewById<CodeEditView>(R.id.code_edit_view).text.toString().trim()
        if (itentType == EDIT_TYPE_1) {
            if (mPassword!!.length != 6) {
                ToastUtils.showShort("请输入6位数支付密码")
                return
            }
            presenter.verifyPassWord(mPassword!!)
        } else if (itentType == EDIT_TYPE_2) {
            if (mPassword!!.length != 6) {
                ToastUtils.showShort("请输入6位数支付密码")
                return
            }
            data?.password = mPassword
            start(this, EDIT_TYPE_3, data!!)
            finish()
        } else if (itentType == EDIT_TYPE_3) {
            if (mPassword!!.length != 6) {
                ToastUtils.showShort("请输入6位数支付密码")
                return
            }
            // On a mismatch the box is cleared and the user stays on step 3. data.password from
            // step 2 is kept, so only the confirmation has to be typed again.
            if (!mPassword.equals(data?.password)) {
                ToastUtils.showShort("俩次密码输入不一致，请重新输入")
                findViewById<CodeEditView>(R.id.code_edit_view).clearText()
                return
            }
            // Sends the old password, the new one and its confirmation, and the last two are equal
            // here. The !! operators throw if step 1 or 2 left the entity unfilled.
            presenter.editPayPassWord(data?.ogpassword!!, data?.password!!, mPassword!!)
        }
    }

    override fun initData() {
    }

    /**
     * Both values are read from the launch intent on every access. getIntExtra gives 0 when the
     * extra is absent, and 0 matches no step.
     */
    private val itentType: Int
        get() = intent.getIntExtra("itentType", 0)
    private val data: EditPayPassWordEntity
        get() = intent.getSerializableExtra("data") as EditPayPassWordEntity
}
