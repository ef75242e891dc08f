/*
 * Holds only a nullable type name, passed in at construction.
 */
package com.melnenix.appmain.ui.home.bean

class SettingShopTypeBean (var typeName: String?)
