/*
 * Declares an empty class with no properties or behaviour.
 */
package com.melnenix.appmain.ui.home.bean

class NotDataBean {
}
