package com.norrorel.modulemain.mine.entity

import java.io.Serializable

/**
 * 重置支付密码 steps: phone, SMS code, then the new password (carried between the steps).
 */
class ResetPayPassWordEntity : Serializable {
    var mobile: String = ""
    var verify: String = ""
    var password: String = ""
}
