package com.norrorel.lib_keyboard

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.XmlRes

/**
 * In-app keyboard shown at the bottom of parent for the EditTexts registered with it, in place of
 * the system keyboard. KEYBOARD_CUSTOM (4097) uses the keyboard XML set with setKeyboardCustom; a
 * key types its code's character, the delete key (-5) deletes, done (-4) and cancel (-3) hide it.
 */
@Suppress("DEPRECATION")
class KingKeyboard(private val context: Context, private val parent: ViewGroup) {

    private val keyboardView = KingKeyboardView(context)
    private val registered = LinkedHashMap<EditText, Int>()
    private var customKeyboard: Keyboard? = null
    private var editText: EditText? = null
    private var vibrationEnabled = false

    /** Look of the keys; set it back after changing it. */
    var keyboardViewConfig: KingKeyboardView.Config?
        get() = keyboardView.config
        set(value) {
            if (value != null) keyboardView.config = value
        }

    init {
        keyboardView.isPreviewEnabled = false
        keyboardView.visibility = View.GONE
        keyboardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onPress(primaryCode: Int) {
                if (vibrationEnabled) vibrate()
            }

            override fun onRelease(primaryCode: Int) {}

            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                onKeyCode(primaryCode)
            }

            override fun onText(text: CharSequence?) {
                val edit = editText ?: return
                if (text != null) edit.text?.replace(edit.selectionStart.coerceAtLeast(0), edit.selectionEnd.coerceAtLeast(0), text)
            }

            override fun swipeLeft() {}

            override fun swipeRight() {}

            override fun swipeDown() {}

            override fun swipeUp() {}
        })
        parent.addView(keyboardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setKeyboardCustom(@XmlRes xmlLayoutResId: Int) {
        customKeyboard = Keyboard(context, xmlLayoutResId)
    }

    fun setBackgroundResource(@DrawableRes resId: Int) {
        keyboardView.setBackgroundResource(resId)
    }

    fun setVibrationEffectEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    /** The keyboard of keyboardType shows for editText whenever it gets focus or is tapped. */
    fun register(editText: EditText, keyboardType: Int) {
        registered[editText] = keyboardType
        editText.showSoftInputOnFocus = false
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) show(v as EditText) else if (this.editText == v) hide()
        }
        editText.setOnClickListener { show(it as EditText) }
    }

    /** Gives view the focus and, if it is registered, shows its keyboard. */
    fun viewFocus(view: View) {
        view.requestFocus()
        if (view is EditText && registered.containsKey(view)) show(view)
    }

    fun hide() {
        keyboardView.visibility = View.GONE
    }

    fun isShow(): Boolean = keyboardView.visibility == View.VISIBLE

    /** Forgets the registered fields; the keyboard is not used afterwards. */
    fun onDestroy() {
        for (edit in registered.keys) {
            edit.onFocusChangeListener = null
            edit.setOnClickListener(null)
        }
        registered.clear()
        editText = null
        hide()
    }

    private fun show(edit: EditText) {
        val type = registered[edit] ?: return
        val keyboard = if (type == KEYBOARD_CUSTOM) customKeyboard else null
        if (keyboard == null) return
        editText = edit
        if (keyboardView.keyboard !== keyboard) keyboardView.keyboard = keyboard
        keyboardView.visibility = View.VISIBLE
    }

    private fun onKeyCode(primaryCode: Int) {
        val edit = editText ?: return
        val editable = edit.text ?: return
        val start = edit.selectionStart.coerceAtLeast(0)
        val end = edit.selectionEnd.coerceAtLeast(0)
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> {
                if (start != end) editable.delete(minOf(start, end), maxOf(start, end))
                else if (start > 0) editable.delete(start - 1, start)
            }
            Keyboard.KEYCODE_DONE, Keyboard.KEYCODE_CANCEL -> hide()
            else -> if (primaryCode > 0) editable.replace(minOf(start, end), maxOf(start, end), primaryCode.toChar().toString())
        }
    }

    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(20)
            }
        } catch (e: SecurityException) {
            // Without the VIBRATE permission the keys just do not buzz.
        }
    }

    companion object {
        /** Keyboard type of the XML keyboard set with setKeyboardCustom. */
        const val KEYBOARD_CUSTOM = 0x1001
    }
}
