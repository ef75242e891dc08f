/*
 * Runs the account-cancellation screen: it shows the stored shop profile, collects a cancellation
 * reason and an agreement tick, and asks the presenter to log out. The radio group and the
 * free-text field write the chosen reason into tagContent, and updateSubmit enables the submit
 * button from that reason and the checkbox. Submitting checks both again, then asks for
 * confirmation in a popup before calling presenter.logout. When the presenter reports success
 * through logoutSuccess, the screen opens the success page, clears local state and push
 * notifications, and finishes.
 */
package com.norrorel.modulemain.mine.activity.set

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.InputMethodManager

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.AccountLogoutContract
import com.norrorel.modulemain.mine.mvp.presenter.AccountLogoutPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_account_logout.*

class AccountLogoutActivity : BaseMvpActivity<AccountLogoutContract.Model, AccountLogoutContract.View, AccountLogoutContract.Presenter>(), AccountLogoutContract.View {


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_account_logout
    }


    override fun initEvent() {

    }

    override fun initData() {
        tv_tab_title.text = "账号注销"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        iv_back.setOnClickListener { finish() }
        // The spans below use fixed character offsets into the layout's text, so they only fit
        // that exact string; if the text were shorter than 57 characters, setSpan would throw
        // IndexOutOfBoundsException.
        val sourceStr = txt_content.text.toString()
        val spannableString = SpannableString(sourceStr)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_fd5750)),
            13,
            21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_fd5750)),
            48,
            57,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        txt_content.text = spannableString

        img_user.loadImage(SpConstant.shopAvatar, R.mipmap.img_default_photo, R.mipmap.img_default_photo, false, 5)
        txt_user_name.text = SpConstant.shopName
        txt_user_id.text = "ID："+SpConstant.shopId.toString()

        // The two guards repeat the rules in updateSubmit, so a tap is rejected with a toast even
        // if the button was left enabled.
        txt_submit.singleClick {
            if(tagContent.isEmpty()){
                ToastUtils.showShort("请选择注销的原因")
                return@singleClick
            }
            if(!cb_logout.isChecked){
                ToastUtils.showShort("请勾选账号注销协议")
                return@singleClick
            }
            // With the fifth option, typed text replaces the option label as the reason. If the
            // field is empty, the label itself is sent.
            if(rg_logout.checkedRadioButtonId==R.id.rb_five){
                if(edt_content.text.toString().isNotEmpty()){
                    tagContent = edt_content.text.toString()
                }

            }
            // Nothing is sent until the user confirms in the popup. Cancelling keeps tagContent,
            // including any typed text copied into it above.
            XPopup.Builder(this)
                .asCustom(
                    ConfirmPopup(
                        context = this,
                        title = "温馨提示",
                        content = "是否注销小哥开店宝app账号？",
                        confirm = {
                            presenter.logout(tagContent)
                        })
                )
                .show()
        }
        // Ticking or unticking the agreement re-runs updateSubmit so the button follows the
        // checkbox.
        cb_logout.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSubmit()
        }
        txt_agreement.singleClick {
            // The link opens only after the agreement lookup calls back with its content, which is
            // then shown in the web view.
            AgreementUtils.instance.getAgreement("2","logoff_agreement") {
                WebViewActivity.start(this@AccountLogoutActivity, "注销协议", it)
            }
        }
        // Options one to four store their own label and lock the text field. Only the fifth
        // unlocks it, focuses it and asks the keyboard to appear. Any change ends in updateSubmit.
        rg_logout.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId==R.id.rb_one){
                tagContent = rb_one.text.toString()
                edt_content.isEnabled = false
            }else if(checkedId==R.id.rb_two){
                tagContent = rb_two.text.toString()
                edt_content.isEnabled = false
            }else if(checkedId==R.id.rb_three){
                tagContent = rb_three.text.toString()
                edt_content.isEnabled = false
            }else if(checkedId==R.id.rb_fore){
                tagContent = rb_fore.text.toString()
                edt_content.isEnabled = false
            }else if(checkedId==R.id.rb_five){
                edt_content.isEnabled = true
                tagContent = rb_five.text.toString()
                edt_content.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(edt_content, InputMethodManager.SHOW_IMPLICIT)
            }
            updateSubmit()
        }
    }


    // Holds the cancellation reason passed to presenter.logout; an empty string means no reason
    // has been chosen yet.
    var tagContent = ""

    // Submit is enabled only when a reason is set and the agreement is ticked; either missing
    // gives the disabled state and background.
    fun updateSubmit() {
        if(tagContent.isNotEmpty()&&cb_logout.isChecked){
            txt_submit.isEnabled = true
            txt_submit.setBackgroundResource(R.drawable.shape_r23_494f52)
        }else{
            txt_submit.isEnabled = false
            txt_submit.setBackgroundResource(R.drawable.shape_r23_494f52_no)
        }
    }

    override fun createPresenter(): AccountLogoutContract.Presenter {
        return AccountLogoutPresenter()
    }

    // Opens the success page first, then clears the default SPUtils preferences, leaves the
    // EMUtils login and sets the first-login flag. This screen finishes last.
    override fun logoutSuccess() {
        startActivity(LogoutSuccessActivity::class.java)
        SPUtils.getInstance().clear()
        EMUtils.exitLogin()
        SpConstant.isFistLogin = false
        //删除推送通知
        JPushInterface.clearAllNotifications(mContext)
        //删除极光推送本地缓存消息
        JPushInterface.clearLocalNotifications(mContext)
        finish()
    }

}
