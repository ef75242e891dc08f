/*
 * Extension helpers for Android views: Glide image loading, decimal formatting, HTML text, layout
 * size changes, coloured or clickable substrings and strike-through. loadImage and
 * loadImageWithCallback choose how to pass the source on, and both end in private start functions
 * that share one set of request options from getGlideRequestOptions. The span helpers read the
 * TextView's current text, so that text must be set before they are called.
 */
package com.xx.baseuilibrary.util

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.xx.baseuilibrary.R

fun ImageView.loadImage(any: Any?, place: Int = R.drawable.mis_default_error, error: Int = R.drawable.mis_default_error, isCircle: Boolean = false, radio: Int = 0) {
    //如果是网络图片,则限制读取的大小
    val source = any ?: ""
    if (source is String) {
        when {
            source.startsWith("http") -> {
                // post defers the load until after layout, so width holds the measured size rather
                // than 0; a width of 300 yields "...?x-oss-process=image/resize,w_300".
                post {
                    val url = "$source?x-oss-process=image/resize,w_$width"
                    startLoadImage(url, place, error, isCircle, radio, this)
                }
            }
            else -> //本地直接读取
                startLoadImage(source, place, error, isCircle, radio, this)
        }
    } else {
        //本地直接读取
        startLoadImage(source, place, error, isCircle, radio, this)
    }
}

/**
 * Same branching as loadImage, but the source is non-null and the caller hears the outcome through
 * success or failure.
 */
fun ImageView.loadImageWithCallback(any: Any, place: Int = R.drawable.mis_default_error, error: Int = R.drawable.mis_default_error, isCircle: Boolean = false, radio: Int = 0, success: () -> Unit, failure: () -> Unit) {
    val source = any
    if (source is String) {
        when {
            source.startsWith("http") -> {
                post {
                    val url = "$source?x-oss-process=image/resize,w_$width"
                    startLoadImageWithCallBack(url, place, error, isCircle, radio, this, success, failure)
                }
            }
            else -> //本地直接读取
                startLoadImageWithCallBack(source, place, error, isCircle, radio, this, success, failure)
        }
    } else {
        //本地直接读取
        startLoadImageWithCallBack(source, place, error, isCircle, radio, this, success, failure)
    }
}

private fun startLoadImage(u: Any, place: Int, error: Int, isCircle: Boolean, radio: Int, imageView: ImageView) {
    Glide.with(imageView.context).load(u).apply(getGlideRequestOptions(place, error, isCircle, radio)).into(imageView)
}

private fun startLoadImageWithCallBack(u: Any, place: Int, error: Int, isCircle: Boolean, radio: Int, imageView: ImageView, success: () -> Unit, failure: () -> Unit) {
    // With a custom target Glide no longer sets the view itself, so each callback sets the
    // drawable first and only then notifies the caller.
    Glide.with(imageView.context).load(u).apply(getGlideRequestOptions(place, error, isCircle, radio)).into(object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
            success()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // errorDrawable here comes from the error resource in the shared request options.
            imageView.setImageDrawable(errorDrawable)
            failure()
        }
    })
}

/**
 * Builds the placeholder, error image, full disk caching and optional shape transforms used by
 * both start functions.
 */
private fun getGlideRequestOptions(place: Int, error: Int, isCircle: Boolean, radio: Int): RequestOptions {
    val requestOptions = RequestOptions().apply {
        dontAnimate()
        placeholder(place)//开始占位图
        error(error)
        diskCacheStrategy(DiskCacheStrategy.ALL)
        if (isCircle) {
            transform(CircleCrop())
        }
        if (radio != 0) {
            // radio is in dp and converted to pixels, so radio 8 on a density-2 screen gives 16 px
            // corners after a centre crop.
            transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(radio.toFloat())))
        }
    }
    return requestOptions
}

fun Number.format(digits: Int): String {
    // Formats in the default locale with the given decimals, so 3.14159.format(2) gives "3.14", or
    // "3,14" in locales that use a comma.
    return java.lang.String.format("%." + digits + "f", this.toDouble())
}

fun TextView.setHtmlText(content: String) {
    text = Html.fromHtml(content)
}

/** The same, for callers that pass the view first. */
@JvmName("setViewWidthHeight")
fun setWidthHeight(view: View, w: Int, h: Int) = view.setWidthHeight(w, h)

fun View.setWidthHeight(w: Int, h: Int) {
    // MATCH_PARENT passed as h becomes WRAP_CONTENT and WRAP_CONTENT becomes MATCH_PARENT; other
    // heights and every width are applied unchanged.
    val h = when (h) {
        ViewGroup.LayoutParams.MATCH_PARENT -> {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        ViewGroup.LayoutParams.WRAP_CONTENT -> {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        else -> {
            h
        }
    }
    // Needs the view to already have layout params; assigning them back makes the view request a
    // new layout.
    val params = layoutParams
    params.height = h
    params.width = w
    layoutParams = params
}

fun TextView.setSpannableStringClick(spannableString: String, color: Int, onClick: () -> Unit) {
    val raw = text.toString()
    // Only the first occurrence is styled; if the substring is absent the text is left as it was.
    // For "Agree to Terms" and "Terms" the span covers 9 to 14.
    if (raw.contains(spannableString)) {
        val spannableStringBuilder = SpannableString(raw)
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), raw.indexOf(spannableString), raw.indexOf(spannableString) + spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, raw.indexOf(spannableString), raw.indexOf(spannableString) + spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableStringBuilder
        // A ClickableSpan only receives taps when LinkMovementMethod is set, and a highlight
        // colour of 0 hides the tap highlight.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }
}

fun TextView.drawable(drawableLeft: Drawable?, drawableTop: Drawable? = null, drawableRight: Drawable? = null, drawableBottom: Drawable? = null) {
    // Each drawable is drawn at its intrinsic size; a null side shows nothing.
    return setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom)
}

fun TextView.setSpannableString(spannableString: String, color: Int) {
    val raw = text.toString()
    // Same first-occurrence colouring as setSpannableStringClick, without the click handling.
    if (raw.contains(spannableString)) {
        val spannableStringBuilder = SpannableString(raw)
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), raw.indexOf(spannableString), raw.indexOf(spannableString) + spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableStringBuilder
    }
}

fun TextView.isShowCenterLine(isShow: Boolean = true) {
    // Sets or clears strike-through alone, keeping the paint's other flags.
    paint.flags = if (isShow) paint.flags or Paint.STRIKE_THRU_TEXT_FLAG else paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
