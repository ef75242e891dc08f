/*
 * A selectable list entry pairing a title with a flag; as a data class it compares by value.
 */
package com.melnenix.appmain.ui.home.bean

data class ProvinceChooseBean(var title: String = "", var isSelected: Boolean = false)
