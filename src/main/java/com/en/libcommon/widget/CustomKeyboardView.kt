/*
 * Builds the pad in code: four rows of three equal cells, read from the key list row by row, so
 * the bottom row is a blank cell, 0 and delete. Taps edit the bound field's text directly,
 * appending a digit or removing the last character. Until bindToEditTextView is called, taps do
 * nothing.
 */
package com.en.libcommon.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Number pad (1-9, 0 and delete) that types into the EditText it is bound to, in place of the
 * system keyboard.
 */
class CustomKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var editText: EditText? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#D2D5DB"))
        // The index is row*3+column. For example, row 3, column 2 gives index 11, the delete key.
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        for (row in 0 until 4) {
            val line = LinearLayout(context)
            line.orientation = HORIZONTAL
            for (column in 0 until 3) {
                // Zero width with weight 1 gives three equal columns. The 1 px margins let the
                // grey background show as grid lines.
                line.addView(keyView(keys[row * 3 + column]), LayoutParams(0, dp(54f), 1f).apply { setMargins(1, 1, 1, 1) })
            }
            addView(line, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Keys type into editText from now on; the system keyboard is not shown for it. */
    fun bindToEditTextView(editText: EditText) {
        this.editText = editText
        editText.showSoftInputOnFocus = false
    }

    private fun keyView(key: String): TextView {
        val view = TextView(context)
        view.text = key
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.parseColor("#333333"))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        view.setBackgroundColor(if (key.isEmpty() || key == DELETE) Color.parseColor("#D2D5DB") else Color.WHITE)
        // The blank cell gets no click listener, so it stays inert.
        if (key.isNotEmpty()) view.setOnClickListener { press(key) }
        return view
    }

    private fun press(key: String) {
        val edit = editText ?: return
        val editable = edit.text ?: return
        if (key == DELETE) {
            // Delete always removes the last character, wherever the cursor is. It does nothing on
            // an empty field.
            if (editable.isNotEmpty()) editable.delete(editable.length - 1, editable.length)
        } else {
            // append goes through the field's input filters, so a length filter such as
            // CodeEditView's still caps the text.
            editable.append(key)
        }
    }

    /**
     * The result is truncated. For example, 54 dp at density 2.75 is 148.5 and becomes 148.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        private const val DELETE = "⌫"
    }
}
