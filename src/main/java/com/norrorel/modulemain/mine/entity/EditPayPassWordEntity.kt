package com.norrorel.modulemain.mine.entity

import java.io.Serializable

/**
 * 修改支付密码 steps: the old password, then the new one (carried between the steps).
 */
class EditPayPassWordEntity : Serializable {
    var ogpassword: String? = null
    var password: String? = null
}
