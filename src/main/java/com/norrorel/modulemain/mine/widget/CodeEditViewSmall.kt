package com.norrorel.modulemain.mine.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Small pay-password entry of the wallet dialogs: six hidden
 * digits; the listener hears every change and the complete entry.
 */
class CodeEditViewSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface inputEndListener {
        fun input(str: String?)
        fun afterTextChanged(inputString: String?)
    }

    private var mListener: inputEndListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                mListener?.afterTextChanged(text)
                if (text.length == LENGTH) mListener?.input(text)
            }
        })
    }

    fun setOnInputEndCallBack(listener: inputEndListener) {
        mListener = listener
    }

    fun clearText() {
        setText("")
    }

    companion object {
        private const val LENGTH = 6
    }
}
