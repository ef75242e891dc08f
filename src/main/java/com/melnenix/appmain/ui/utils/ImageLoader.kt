/*
 * Each loader returns without doing anything when the context or the view is null, then starts a
 * Glide request that loads url into the view. The loaders differ only in the transform they apply.
 */
package com.melnenix.appmain.ui.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Glide loading for the older version's pictures. */
object ImageLoader {
    @JvmStatic
    fun loadToUrl(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        // With no transform, the picture is laid out by the view's own scale type.
        Glide.with(context).load(url).into(imageView)
    }

    /** A round picture (ID card previews, heads). */
    @JvmStatic
    fun loadAvatar(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** A centre-cropped picture (pop-up thumbnails). */
    @JvmStatic
    fun loadToUr3(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView)
    }
}
