/*
 * Serializable holder of a rule's id and name, both nullable.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable

class AddRuleBean : Serializable{
    var _id:String?=null
    var rule_name:String?=null
}
