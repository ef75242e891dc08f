/*
 * Collects a feedback text, a name and a phone number, validates them and passes them to the
 * presenter for submission. initView styles the title and status bar area, and initEvent wires the
 * back button, the live character counter and the submit button. When the presenter reports
 * success through onSuccess, the toast is shown and every input plus the counter is reset.
 */
package com.norrorel.modulemain.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.IdeaContract
import com.norrorel.modulemain.mine.mvp.presenter.IdeaPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_idea.*

class IdeaActivity : BaseMvpActivity<IdeaContract.Model, IdeaContract.View, IdeaContract.Presenter>(),IdeaContract.View {
    // Updates the character counter below the feedback text
    private val etTextWatcher by lazy {
        // The counter shows the untrimmed length, so "hi  " reads "4/150". The 150 is only
        // displayed text and is not enforced here.
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {

                if(TextUtils.isEmpty(s.toString())){
                    tv_nub.text="0/150"
                }else{
                    tv_nub.text=s.toString().length.toString()+"/150"
                }
            }
        }
    }

    override fun createPresenter(): IdeaContract.Presenter = IdeaPresenter()
    override fun getActivityLayoutId()= R.layout.activity_idea

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess() {
        ToastUtils.showShort("意见反馈成功")
        // Clearing the text also fires the watcher, which writes "0/150" as well.
        edt_text.setText(null)
        tv_nub.text="0/150"
        edt_name.setText(null)
        edt_phone.setText(null)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text="意见反馈"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the placeholder to full screen width and the status bar height, so the colored
        // view fills the area behind the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        // The watcher is lazy, so this registers one shared instance.
        edt_text.addTextChangedListener(etTextWatcher) //EditText添加监听
        tv_commit.setOnClickListener {
            commit()
        }
    }

    // Checks stop at the first failure, in this order: feedback, name, empty phone, then phone
    // format. Values are trimmed first, so whitespace-only input counts as empty.
    private fun commit() {
        val feedback=edt_text.text.toString().trim()
        if(TextUtils.isEmpty(feedback)){
            ToastUtils.showShort("请输入反馈内容")
            return
        }
        val name=edt_name.text.toString().trim()
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort("请输入您的姓名")
            return
        }
        val phone=edt_phone.text.toString().trim()
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入您的手机号码")
            return
        }
        if(!RegexUtils.isMobileSimple(phone)){
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        // The trimmed values are sent here. Success comes back through onSuccess.
        presenter.feedbackProblem(1,name,phone,feedback)
    }
}
