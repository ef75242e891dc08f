/*
 * onDraw paints the view background, then paints each key's background and either its label or its
 * icon, centered in the key's rectangle. The key's first code picks the background and icon, and
 * the label length picks the text size. Assigning config redraws every key; editing fields of the
 * current Config does not.
 */
package com.norrorel.lib_keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * Keyboard view of KingKeyboard: draws each key of its Keyboard itself with the look of its Config
 * (key and special-key backgrounds, text colour and sizes, delete icon).
 */
@Suppress("DEPRECATION")
class KingKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KeyboardView(context, attrs) {

    /** Look of the keys. */
    class Config {
        var keyBackground: Drawable? = null
        var specialKeyBackground: Drawable? = null
        var deleteDrawable: Drawable? = null
        var keyTextColor: Int = Color.BLACK
        /** Text size (px) of one-character keys. */
        var keyTextSize: Int = 0
        /** Text size (px) of keys with a longer label. */
        var labelTextSize: Int = 0

        fun setKeyBackground(drawable: Drawable?): Config = apply { keyBackground = drawable }

        fun setSpecialKeyBackground(drawable: Drawable?): Config = apply { specialKeyBackground = drawable }

        fun setDeleteDrawable(drawable: Drawable?): Config = apply { deleteDrawable = drawable }

        fun setKeyTextColor(color: Int): Config = apply { keyTextColor = color }

        fun setKeyTextSize(size: Int): Config = apply { keyTextSize = size }

        fun setLabelTextSize(size: Int): Config = apply { labelTextSize = size }
    }

    var config: Config = Config().apply {
        // The defaults scale by scaledDensity so they follow the user's font size setting: at 3.0,
        // keys get 60 px and long labels 48 px.
        keyTextSize = (20 * resources.displayMetrics.scaledDensity).toInt()
        labelTextSize = (16 * resources.displayMetrics.scaledDensity).toInt()
        keyBackground = ColorDrawable(Color.WHITE)
        specialKeyBackground = ColorDrawable(Color.parseColor("#D2D5DB"))
    }
        set(value) {
            field = value
            invalidateAllKeys()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas) {
        val keyboard = keyboard ?: return
        background?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        for (key in keyboard.keys) {
            val left = paddingLeft + key.x
            val top = paddingTop + key.y
            bounds.set(left, top, left + key.width, top + key.height)
            // Keys whose first code is negative, such as delete, done and cancel, are special; a
            // key with no codes is a normal key.
            val special = key.codes.isNotEmpty() && key.codes[0] < 0
            // Special keys fall back to the normal key background when no special one is set.
            val background = if (special) config.specialKeyBackground ?: config.keyBackground else config.keyBackground
            background?.let {
                it.state = key.currentDrawableState
                it.bounds = bounds
                it.draw(canvas)
            }
            // Only the delete key can use the config's drawable, and it falls back to the key's
            // own icon from the XML.
            val icon = if (key.codes.isNotEmpty() && key.codes[0] == Keyboard.KEYCODE_DELETE) config.deleteDrawable ?: key.icon else key.icon
            val label = key.label
            if (label != null && label.isNotEmpty()) {
                paint.color = config.keyTextColor
                paint.textSize = (if (label.length > 1) config.labelTextSize else config.keyTextSize).toFloat()
                // Shifts the baseline so the middle of ascent to descent sits on the key's
                // vertical centre.
                val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
                canvas.drawText(label.toString(), bounds.exactCenterX(), baseline, paint)
            } else if (icon != null) {
                // The icon width is its intrinsic width, or half the key height when it has none,
                // capped by the key's width and height: a 96 px icon in a 120 by 80 key gets 80.
                val size = minOf(icon.intrinsicWidth.takeIf { it > 0 } ?: key.height / 2, key.width, key.height)
                // Keeps the aspect ratio of the intrinsic size; an icon without one is drawn
                // square.
                val iconHeight = if (icon.intrinsicWidth > 0 && icon.intrinsicHeight > 0) size * icon.intrinsicHeight / icon.intrinsicWidth else size
                val x = bounds.centerX() - size / 2
                val y = bounds.centerY() - iconHeight / 2
                icon.setBounds(x, y, x + size, y + iconHeight)
                icon.draw(canvas)
            }
        }
    }
}
