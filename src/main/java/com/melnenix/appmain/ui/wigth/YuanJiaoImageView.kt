/*
 * Clips each draw to a rounded rectangle of the view's current size with 8 dp corners, rebuilt on
 * every draw so size changes need no extra step.
 */
package com.melnenix.appmain.ui.wigth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView with rounded corners. */
class YuanJiaoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val path = Path()
    private val radius = 8 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        // Only what the ImageView draws inside the clip shows; restore drops the clip afterwards.
        super.onDraw(canvas)
        canvas.restore()
    }
}
