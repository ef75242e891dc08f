/*
 * Holds an image type's id, name and count as non-null strings.
 */
package com.melnenix.appmain.ui.home.bean

class ImageListBean(var type_id: String,var type_name: String,var image_num: String)
