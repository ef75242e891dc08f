/*
 * Serializable group of dishes under a title, tied to ids, holding its dish rows as
 * DishesDataBean.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable
import java.util.ArrayList

class HomeAddDishesBean : Serializable{
    var _id:String?=""
    var  buy_id:String?=""
    var dishes_title:String?=null
    /**
     * Starts as an empty list, never null.
     */
    var dishes_data:ArrayList<DishesDataBean> = ArrayList()

    class DishesDataBean(
        var  _id:String?,
        var dishes_name:String?,
        var dishes_num:String?,
        var dishes_price:String?,
        var dishes_spec:String?) :Serializable{
        // Items are considered equal when their dish names match
        override fun equals(other: Any?): Boolean {
            return (other as DishesDataBean).dishes_name==dishes_name
        }

        // Constant hash stays consistent with the name-based equals.
        override fun hashCode(): Int {
            return 1
        }
    }
}
