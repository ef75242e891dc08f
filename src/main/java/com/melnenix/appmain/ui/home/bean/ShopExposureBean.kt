/*
 * Pairs a nullable exposure name with a nullable Int image value.
 */
package com.melnenix.appmain.ui.home.bean

class ShopExposureBean (var exposureName: String?,var exposureImgs: Int?)
