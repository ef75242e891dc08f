/*
 * Declares a class with no fields, so its instances carry no data.
 */
package com.melnenix.appmain.ui.order.bean

class SpellDetailBean {
}
