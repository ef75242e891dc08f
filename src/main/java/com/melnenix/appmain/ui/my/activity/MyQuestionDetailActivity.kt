/*
 * Shows the details of one question: it sets a fixed page title, then reads the QuestionListBean
 * passed as the serializable intent extra "data" and puts its question_name and question_desc into
 * the two text views.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_my_question_detail.*

class MyQuestionDetailActivity : BaseMvpViewActivity(){
    override fun getActivityLayoutId(): Int = R.layout.activity_my_question_detail

    override fun initEvent() {
    }

    override fun initData() {
        tv_title.text="问题解答"
        //传过来的实体类
        val bean = intent.getSerializableExtra("data") as QuestionListBean
        if (bean!=null){
            tv_question_detail_title.text=bean.question_name
            tv_question_detail_des.text=bean.question_desc
        }

    }
}
