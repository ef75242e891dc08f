/*
 * Collects free-text feedback and submits it through the presenter, showing a loading dialog while
 * the request runs. Of the view callbacks shown, only myOpinionV acts: it hides the dialog, shows
 * a toast and closes the screen.
 */
package com.melnenix.appmain.ui.my.activity

import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.MyOpinionBean
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.my.mvp.contract.MyOpinionContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyOpinionPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_my_opinion.*

/**
 *意见反馈
 */
class MyOpinionActivity : BaseMvpActivity<MyOpinionContract.MyOpinionModel, MyOpinionContract.MyOpinionView, MyOpinionContract.MyOpinionPersenter>(), MyOpinionContract.MyOpinionView {

    override fun systemListInfoV(data: SystemInfoBean) {

    }

    override fun systemListV(data: java.util.ArrayList<SystemInfoBean>) {

    }

    override fun createPresenter(): MyOpinionContract.MyOpinionPersenter {
        return MyOpinionPersenter()
    }

    // Closing relies on the onBackPressed override below, which simply finishes the activity.
    override fun myOpinionV(data: MyOpinionBean) {
        dismissLoadingDialog()
        ToastUtils.showShort("添加成功")
        onBackPressed()
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_my_opinion
    }

    override fun initData() {
        tv_title.text = "意见反馈"
    }

    override fun initEvent() {
        tv_submit_opinion.setOnClickListener {
            // Trimming first makes input made only of spaces count as empty, so it is rejected
            // with a toast before any request is sent.
            var content = et_add_opinion.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("反馈意见不能为空")
            } else {
                // The loading dialog is dismissed in myOpinionV once the submission result comes
                // back.
                showLoadingDialog("正在提交中...")
                getPresenter().myOpinionP(content)
            }
        }

    }

    override fun onBackPressed() {
        finish()
    }
}
