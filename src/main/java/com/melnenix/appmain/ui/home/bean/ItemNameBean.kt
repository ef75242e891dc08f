/*
 * Holds an item's name, price, stock, weight and volume as nullable strings.
 */
package com.melnenix.appmain.ui.home.bean

class ItemNameBean(var name:String?,var price:String?,var stock:String?,var weight:String?,var volume:String?)
