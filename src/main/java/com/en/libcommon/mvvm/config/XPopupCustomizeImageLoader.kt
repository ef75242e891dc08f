package com.en.libcommon.mvvm.config

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Loads the image viewer's pictures with Glide, with the given placeholder and error images.
 */
class XPopupCustomizeImageLoader(@DrawableRes private val place: Int, @DrawableRes private val error: Int) :
    XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).placeholder(place).error(error).into(imageView)
    }
}
