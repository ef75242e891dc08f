/*
 * Holds a single mutable login flag, which starts as false until a sender sets it.
 */
package com.melnenix.appmain.ui.event

class LoginEvent {

    var isLogin : Boolean = false

}
