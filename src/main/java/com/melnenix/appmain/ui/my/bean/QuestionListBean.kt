package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

class QuestionListBean : Serializable{

    var question_id: String? = null
    var question_name: String? = null
    /**
     * The note below calls the id a feedback id. All three may be null.
     */
    var question_desc: String? = null

//    {
//        "question_id (string, optional): 意见反馈id ,
//        "question_name (string, optional): 名称 ,
//        "question_desc (string, optional): 描述 ,
//    }
}
