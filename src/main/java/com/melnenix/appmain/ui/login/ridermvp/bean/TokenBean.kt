/*
 * Holds a single mutable token string that starts out empty.
 */
package com.melnenix.appmain.ui.login.ridermvp.bean

class TokenBean {

    var token :String = "";

}
