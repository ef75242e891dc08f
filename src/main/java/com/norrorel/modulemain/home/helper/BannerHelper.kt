/*
 * Feeds each banner image through the shared loadImage helper with radio = 4.
 */
package com.norrorel.modulemain.home.helper

import android.content.Context
import android.widget.ImageView

import com.xx.baseuilibrary.util.loadImage
import com.youth.banner.loader.ImageLoader

/**
 * 加载图片
 */
class BannerHelper : ImageLoader()
{
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?)
    {
        // Requires a non-null view and a String path; any other path type fails the cast.
        imageView!!.loadImage( (path as String), radio = 4 )
    }
}
