/*
 * Wraps a single nullable imgs string in a mutable property.
 */
package com.melnenix.appmain.ui.home.bean

class ImgsBean(var imgs: String?)
