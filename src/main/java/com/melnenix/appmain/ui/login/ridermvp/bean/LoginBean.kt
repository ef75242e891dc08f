/*
 * Serializable data class holding the login response fields sign_logins, sign_apis,
 * certifition_status and reject_reason.
 */
package com.melnenix.appmain.ui.login.ridermvp.bean

import java.io.Serializable

data class LoginBean(var sign_logins: String, var sign_apis: String,var certifition_status:String, var reject_reason:String):Serializable
