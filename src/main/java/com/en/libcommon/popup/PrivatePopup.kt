/*
 * Shows a privacy-consent popup whose message links two bracketed titles to agreement pages.
 * onCreate builds a spannable string and puts a clickable span over each title. A tap fetches the
 * agreement through AgreementUtils and opens the result in WebViewActivity. Confirm closes the
 * popup and calls the callback, while cancel ends the process.
 */
package com.en.libcommon.popup

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.en.libcommon.R
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.lxj.xpopup.core.CenterPopupView

class PrivatePopup(
    context: Context,
    val confirm: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_private
    }

    override fun onCreate() {
        super.onCreate()
        //找到相应的关键字，设置高亮
        val content = "本应用尊重并保护所有用户的个人隐私权，为了给你提供更精准，更个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读《用户协议》和《隐私政策》"
        val style = SpannableStringBuilder()
        //设置文字
        style.append(content)
        //设置部分文字点击事件
        val user = content.indexOf("《")
        val privacy = content.lastIndexOf("《")
        val userClickableSpan = object : ClickableSpan() {
            override fun onClick(tv: View) {
                AgreementUtils.instance.getAgreement("2", "register_agreement") {
                    WebViewActivity.start(
                        context,
                        "用户协议",
                        it
                    )
                }
            }

            // Both spans repaint their text in the highlight color and drop the default link
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_f5c400)
                ds.isUnderlineText = false    //去除超链接的下划线
            }
        }
        // Each title is six characters long with its brackets, so a title starting at index n is
        // covered from n up to n + 6, exclusive.
        style.setSpan(userClickableSpan, user, user + 6, 0)
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(tv: View) {
                AgreementUtils.instance.getAgreement("2", "privacy_protocol") {
                    WebViewActivity.start(
                        context,
                        "隐私政策",
                        it
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_f5c400)
                ds.isUnderlineText = false    //去除超链接的下划线
            }
        }
        style.setSpan(privacyClickableSpan, privacy, privacy + 6, 0)
        //配置给TextView
        findViewById<TextView>(R.id.txt_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.txt_content).setText(style, TextView.BufferType.SPANNABLE)

        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            System.exit(1)
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            dismiss()
            confirm()
        }
    }
}
