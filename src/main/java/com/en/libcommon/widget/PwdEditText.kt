/*
 * Draws a row of six square outlined boxes and fills the first few with a dot, like a PIN entry
 * field. onMeasure derives the box size, gap and dot radius from the available width, onDraw lays
 * the boxes out from those values, and updateLength sets how many dots appear and requests a
 * redraw.
 */
package com.en.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class PwdEditText(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {


    private val mRect = Rect()
    private val mRectPaint = Paint()
    private val mPointPaint = Paint()
    private val borderColor = Color.parseColor("#999999")
    private val pointColor = Color.parseColor("#333333")
    private val mStrokeWidth = dp2px(1f)

    //边框宽度
    private var mBorderWidth = 0
    //边框距离
    private var mSpecWidth = 0
    //实心点的半径
    private var mPointRadius = 0

    private var currentLength = 0


    companion object {
        const val MAX_LENGTH = 6
    }

    init {
        mRectPaint.isAntiAlias = true
        mRectPaint.style = Paint.Style.STROKE
        mRectPaint.strokeWidth = mStrokeWidth.toFloat()
        mRectPaint.color = borderColor

        mPointPaint.isAntiAlias = true
        mPointPaint.color = pointColor
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWith = measureWidthOrHeight(widthMeasureSpec)

        // One fifth of the width is split into five gaps between the six boxes. For example, a
        // width of 1000 gives gaps of 40.
        mSpecWidth = (measuredWith.toFloat() / 5 / 5).toInt()
        // The other four fifths are shared by the boxes, so 1000 gives boxes of 133 and a dot
        // radius of 16.
        mBorderWidth = (measuredWith * 4f / 5 / MAX_LENGTH).toInt()
        mPointRadius = mBorderWidth / 8

        // Height adds the stroke width so the bottom border stroke is not clipped.
        setMeasuredDimension(measuredWith, mBorderWidth + mStrokeWidth)
    }


    override fun onDraw(canvas: Canvas?) {
        for (index in 0 until MAX_LENGTH) {
            // Box i spans from i*(gap+box)+stroke to i*gap+(i+1)*box. With the numbers above, box
            // 1 spans 173+stroke to 306.
            mRect.set(
                index * (mSpecWidth + mBorderWidth) + mStrokeWidth,
                mStrokeWidth,
                index * mSpecWidth + (index + 1) * mBorderWidth,
                mBorderWidth
            )
            canvas?.drawRect(mRect, mRectPaint)
            // Lengths above six fill every box, and zero or negative lengths fill none.
            if (index < currentLength){
                canvas?.drawCircle(mRect.left + mBorderWidth / 2f,mBorderWidth / 2f,mPointRadius.toFloat(),mPointPaint)
            }
        }
    }


    private fun measureWidthOrHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        val widthPixels = context.resources.displayMetrics.widthPixels
        // Without a size limit the screen width is used, and AT_MOST is also capped by the screen
        // width.
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> {
                widthPixels
            }
            MeasureSpec.EXACTLY -> {
                size
            }
            MeasureSpec.AT_MOST -> {
                min(widthPixels, size)
            }
            else -> {
                widthPixels
            }
        }
    }

    private fun dp2px(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * The value is not clamped; onDraw bounds its effect.
     */
    fun updateLength(length:Int){
        currentLength = length
        invalidate()
    }


}
