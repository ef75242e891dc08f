package com.norrorel.modulelogin.entity

/**
 * Reply of Login/loginSms and Login/loginPassword. new_custom is 0 for a returning user.
 */
class LoginEntity {
    var token: String = ""
    var alias: String? = null
    var new_custom: Int = 0
}
