/*
 * The view draws six square boxes in place of the EditText's own text and caret, because onDraw
 * never calls super. A length filter caps the text at six characters, and the caret is pinned to
 * the end, so typing only appends and deleting only removes the last character. A text watcher
 * passes each change to the listener set with setOnInputEndCallBack. When the length reaches six,
 * the watcher also passes the full code.
 */
package com.en.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Six-box code entry (SMS code or pay password): digits only; each typed character fills the next
 * box (shown as a dot when inputType is a number password). The listener hears every change and,
 * once all boxes are filled, the whole code.
 */
class CodeEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Hears the code as it is typed. */
    interface inputEndListener {
        /** All boxes are filled. */
        fun input(text: String?)

        /** The text changed. */
        fun afterTextChanged(text: String?)
    }

    private val codeLength = 6
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
    }
    private val box = RectF()
    private var listener: inputEndListener? = null

    init {
        // This replaces any filters from XML, so pasted text is cut to six characters.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        // If the XML inputType carries no number-class bit, the type becomes plain number. A
        // number password set in XML is kept, and that is what onDraw checks to draw dots.
        if (inputType and InputType.TYPE_CLASS_NUMBER == 0) inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setTextIsSelectable(false)
        isLongClickable = false
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                listener?.afterTextChanged(text)
                // This fires on every change that leaves six characters, including setText with a
                // six-digit value.
                if (text.length == codeLength) listener?.input(text)
            }
        })
    }

    fun setOnInputEndCallBack(listener: inputEndListener?) {
        this.listener = listener
    }

    /** Empties every box. */
    fun clearText() {
        setText("")
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays after the last character.
        val end = text?.length ?: 0
        // setSelection calls back into this method with both ends at the end of the text, so the
        // else branch ends the recursion.
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: ""
        val gap = 8 * resources.displayMetrics.density
        // Boxes are square and sized by whichever of the width share or the height is smaller.
        // Example: width 360, height 40, no padding, density 2 gives gap 16, width share
        // (360-80)/6 = 46.7, so size is 40.
        val size = minOf((width - paddingLeft - paddingRight - gap * (codeLength - 1)) / codeLength,
                (height - paddingTop - paddingBottom).toFloat())
        // Leftover width is split on both sides. In the example above, (360-240-80)/2 = 20.
        val left0 = paddingLeft + (width - paddingLeft - paddingRight - size * codeLength - gap * (codeLength - 1)) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        // Dots are drawn only when the variation is number password.
        val hidden = inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        textPaint.textSize = size / 2
        for (i in 0 until codeLength) {
            val left = left0 + i * (size + gap)
            box.set(left, top, left + size, top + size)
            // The box at index text.length, the next one to fill, is dark. When all six are
            // filled, no box is dark.
            boxPaint.color = if (i == text.length) Color.parseColor("#333333") else Color.parseColor("#CCCCCC")
            canvas.drawRoundRect(box, 4f, 4f, boxPaint)
            if (i < text.length) {
                if (hidden) {
                    canvas.drawCircle(box.centerX(), box.centerY(), size / 8, textPaint)
                } else {
                    // Subtracting half of ascent plus descent centres the glyph vertically in the
                    // box.
                    val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                    canvas.drawText(text[i].toString(), box.centerX(), baseline, textPaint)
                }
            }
        }
    }
}
