/*
 * Offsets are worked out per child from its adapter position and the type of layout manager. When
 * a color is set, onDraw fills the gap below or to the right of each visible child, using the one
 * Paint built at construction.
 */
package com.xx.baseuilibrary.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a list or grid: leftRight pixels between neighbours side by side,
 * topBottom pixels between rows; none after the last item of a list. A non-zero color paints the
 * gaps (divider lines).
 */
class SpacesItemDecoration @JvmOverloads constructor(
    private val leftRight: Int,
    private val topBottom: Int,
    private val color: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@SpacesItemDecoration.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Without an adapter the count is 0, so no position counts as the last one.
        val count = parent.adapter?.itemCount ?: 0
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = manager.spanCount
                val column = manager.spanSizeLookup.getSpanIndex(position, spanCount)
                // Splitting leftRight by column keeps every cell the same width. With 3 spans and
                // leftRight 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so each
                // gap between neighbours adds up to 30.
                outRect.left = column * leftRight / spanCount
                outRect.right = leftRight - (column + 1) * leftRight / spanCount
                // Only rows after the first get a top gap, so the grid starts flush.
                if (manager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = topBottom
            }
            is LinearLayoutManager -> {
                val isLast = position == count - 1
                if (manager.orientation == RecyclerView.HORIZONTAL) {
                    if (!isLast) outRect.right = leftRight
                    outRect.top = topBottom
                    outRect.bottom = topBottom
                } else {
                    if (!isLast) outRect.bottom = topBottom
                    outRect.left = leftRight
                    outRect.right = leftRight
                }
            }
            else -> outRect.set(leftRight, topBottom, leftRight, topBottom)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (color == 0) return
        // GridLayoutManager is a LinearLayoutManager, so it is excluded here and painted like a
        // vertical list, with one band under each child.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL &&
                parent.layoutManager !is GridLayoutManager
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (horizontal) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + leftRight).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + topBottom).toFloat(), paint)
            }
        }
    }
}
