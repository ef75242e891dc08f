/*
 * Builds a black full-screen layout in code, with a ViewPager and a page counter near the bottom,
 * then fills the pager from the intent's string list, loading each page with Glide. startWatcher
 * packs the list and the start index into the intent. onCreate clamps that index, moves the pager
 * to it and keeps the counter in step through a page-change listener. Each page view is created on
 * demand and removed when the pager drops it.
 */
package com.wanglu.photoviewerlibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/**
 * Full-screen viewer of images (paths or URLs), paged sideways, opened at one of them; a tap
 * closes it. Extras: "imgPath" (the list) and "currentIndex".
 */
class ImageWatcherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty list, so the pager has no pages and the counter is
        // hidden.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val current = intent.getIntExtra(EXTRA_INDEX, 0)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager(this)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val indicator = TextView(this)
        indicator.setTextColor(Color.WHITE)
        indicator.textSize = 16f
        val indicatorParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // 40dp converted to pixels by the screen density, truncated toward zero.
        indicatorParams.bottomMargin = (40 * resources.displayMetrics.density).toInt()
        root.addView(indicator, indicatorParams)
        setContentView(root)

        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { finish() }
                // Binding Glide to the activity ties each load to the activity's lifecycle.
                Glide.with(this@ImageWatcherActivity).load(images[position]).into(imageView)
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based: position 0 of 5 images reads 1/5.
                indicator.text = "${position + 1}/${images.size}"
            }
        })
        indicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        // Example: index 7 with 3 images becomes 2. With no images, maxOf keeps the range at 0..0,
        // so start is 0 and the counter text 1/0 is set but hidden.
        val start = current.coerceIn(0, maxOf(images.size - 1, 0))
        pager.currentItem = start
        indicator.text = "${start + 1}/${images.size}"
    }

    companion object {
        private const val EXTRA_IMAGES = "imgPath"
        private const val EXTRA_INDEX = "currentIndex"

        /** Opens the viewer on images at position (a null entry shows nothing). */
        @JvmStatic
        fun startWatcher(context: Context, images: List<String?>?, position: Int) {
            // Null entries become empty strings, and the result is copied into an ArrayList
            // because putStringArrayListExtra takes that type.
            val list = ArrayList(images?.map { it ?: "" } ?: emptyList())
            val intent = Intent(context, ImageWatcherActivity::class.java)
                    .putStringArrayListExtra(EXTRA_IMAGES, list)
                    .putExtra(EXTRA_INDEX, position)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
