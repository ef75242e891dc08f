package com.en.libcommon.mvvm.entity

/**
 * Reply of Common/imageUpload: the address of the stored image.
 */
class UploadImageBean(val url: String)
