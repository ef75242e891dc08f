/*
 * Holds the identity-record fields returned by realIdentified; every field is a read-only nullable
 * String that starts as null.
 */
package com.melnenix.appmain.ui.login.ridermvp.bean

class RealIdentifienBean {

    val name: String? = null;
    val identity_card: String? = null;
    val front_img: String? = null;
    val reverse_side_img: String? = null;
    val user_id: String? = null;
    val updated_at: String? = null;
    val created_at: String? = null;

}
