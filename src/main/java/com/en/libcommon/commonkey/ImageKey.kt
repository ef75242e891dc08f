/*
 * Holds the "http" prefix that marks an image path as complete.
 */
package com.en.libcommon.commonkey

object ImageKey {
    /**
     * 图片开头为http。无需再修改
     */
    const val IMAGE_PATH = "http"
}
