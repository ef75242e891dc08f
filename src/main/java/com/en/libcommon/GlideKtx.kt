package com.en.libcommon

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.xx.baseuilibrary.R

/**
 * 加载图片到当前ImageView
 *
 * @param imagePath 图片的路径（网络获本地）
 * @param place 占位图
 * @param error 错误图
 * @param isCircle 是否设置成圆形
 * @param radio 圆角半径
 * @param transformation 缩放方式
 */
fun ImageView.glideLoad(imagePath: Any?, place: Int = R.mipmap.ic_place, error: Int = R.mipmap.ic_place, isCircle: Boolean = false, radio: Int = 0, transformation: Transformation<Bitmap>? = CenterCrop()) {
    // The request is tied to this view's lifecycle, and a new load into the same view replaces the
    // earlier one.
    Glide.with(this)
            .load(imagePath)
            .apply(getGlideRequestOptions(place, error, isCircle, radio, transformation))
            .into(this)

}
/**
 * 获取Glide的配置参数
 * @param isCircle 是否设置成圆形
 * @param radio 圆角半径
 * @param transformation 缩放方式
 *
 * @return 加载图片的配置参数
 */
private fun getGlideRequestOptions(
        place: Int,
        error: Int,
        isCircle: Boolean,
        radio: Int,
        transformation: Transformation<Bitmap>?
): RequestOptions {

    // With radio 0, the transformation argument, CenterCrop by default, is never applied, and only
    // isCircle adds a transform. With a nonzero radio, transformation and RoundedCorners(radio)
    // are applied together. For example, radio 8 with the defaults gives CenterCrop and then
    // 8-pixel corners.
    val options = RequestOptions()
    //设置图片的加载模式,跳过动画
    options.dontAnimate()
    //占位图
    options.placeholder(place)
    //错误图
    options.error(error)
    //硬盘缓存策略
    options.diskCacheStrategy(DiskCacheStrategy.ALL)
    //设置成圆形
    if (isCircle) options.transform(CircleCrop())
    //设置圆角半径
    if (radio != 0) options.transforms(transformation, RoundedCorners(radio))


    return options
}
