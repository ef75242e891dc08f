/*
 * Shows a message in a toast built from a custom layout; the Context, Activity and Fragment
 * extensions all hand their context to one private helper that inflates, fills, positions and
 * shows it.
 */
package com.en.libcommon

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

// 扩展 Context
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    showViewToast(this,message,duration)
}


// 扩展 Activity
fun Activity.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    showViewToast(this,message,duration)
}

// 扩展 Fragment
fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
  // Null when the fragment is detached; the helper then shows nothing.
  showViewToast(context,message,duration)
}





private fun showViewToast(context: Context?, message: String, duration: Int = Toast.LENGTH_SHORT){
    context ?: return
    val toast = Toast(context)
    // 使用自定义视图显示吐司
    val toastView = View.inflate(context, R.layout.view_toast, null)
    val tvMessage = toastView.findViewById<TextView>(R.id.tvMessage)
    tvMessage.text = message
    toast.view = toastView

      val x =  0
    // Under CENTER gravity the toast is offset 200 pixels from the centre vertically.
    val y =  200

    // 设置位置：居中
    toast.setGravity(
        Gravity.CENTER,
        x, // X 轴偏移
        y // Y 轴偏移
    )
    toast.duration = duration
    toast.show()
}
