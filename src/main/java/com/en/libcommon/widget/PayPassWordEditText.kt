/*
 * The view draws six adjoining square boxes itself, in place of the EditText's text and caret, and
 * fills them from the left with the characters typed so far. A length filter caps the text at six
 * characters, and the input type is always plain number, so only the mode decides between dots and
 * digits. After every change, the single listener receives the text and whether all six boxes are
 * filled. setInputMode empties the field, so the listener also hears the empty text.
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
 * Six-box entry of the pay popup: in input mode 1 (pay password) each character shows as a dot,
 * in any other mode (SMS code) as itself. The listener hears every change and whether all boxes
 * are filled.
 */
class PayPassWordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val codeLength = 6
    /**
     * The view starts in password mode, so it shows dots until setInputMode picks another mode.
     */
    private var inputMode = MODE_PASSWORD
    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    private var listener: ((String, Boolean) -> Unit)? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.parseColor("#CCCCCC")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
    }
    private val box = RectF()

    init {
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        // Any inputType given in XML is overwritten here.
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        isLongClickable = false
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // The flag is true exactly at six characters. For example, "12345" gives false and
                // "123456" gives true; the filter prevents more.
                listener?.invoke(text, text.length == codeLength)
            }
        })
    }

    fun setOnTextChangeListener(listener: (String, Boolean) -> Unit) {
        this.listener = listener
    }

    /** 1: pay password (dots); other values: SMS code (digits shown). Clears the boxes. */
    fun setInputMode(mode: Int) {
        inputMode = mode
        // Clearing runs the watcher, so the listener receives "" and false.
        clearText()
        // Asks for a redraw so the boxes are drawn in the new mode.
        invalidate()
    }

    fun clearText() {
        setText("")
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: ""
        val innerWidth = (width - paddingLeft - paddingRight).toFloat()
        // Example: width 300, height 60, no padding gives 300/6 = 50 against 60, so size is 50 and
        // top is (60-50)/2 = 5.
        val size = minOf(innerWidth / codeLength, (height - paddingTop - paddingBottom).toFloat())
        val left0 = paddingLeft + (innerWidth - size * codeLength) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        textPaint.textSize = size / 2
        for (i in 0 until codeLength) {
            // There is no gap, so neighbouring boxes share an edge.
            val left = left0 + i * size
            box.set(left, top, left + size, top + size)
            canvas.drawRect(box, boxPaint)
            if (i < text.length) {
                // Every mode other than 1 draws the digits themselves.
                if (inputMode == MODE_PASSWORD) {
                    canvas.drawCircle(box.centerX(), box.centerY(), size / 8, textPaint)
                } else {
                    val baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                    canvas.drawText(text[i].toString(), box.centerX(), baseline, textPaint)
                }
            }
        }
    }

    companion object {
        private const val MODE_PASSWORD = 1
    }
}
