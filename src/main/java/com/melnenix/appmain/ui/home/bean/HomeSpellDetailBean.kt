/*
 * Declares a class with no fields or members beyond what Any provides.
 */
package com.melnenix.appmain.ui.home.bean

class HomeSpellDetailBean {
}
