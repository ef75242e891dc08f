/*
 * Shows a centered guide dialog before an image upload, picking a sample picture, hint lines and a
 * button label from the type code. Each branch looks up image_head, tv_text1/2/3 and tv_add in the
 * inflated view and sets them. Whatever the type, the tv_add button runs action and then
 * dismisses. The store-photo types hide tv_text1 and tv_text2 and show tv_text3, while the ID card
 * types fill tv_text1 and tv_text2 and leave tv_text3 as the layout sets it.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class OpenPicDialog(context: Context, type: Int, var action: () -> Unit) :
    BaseDialog(context) {
    /**
     * Type codes passed as `type`. A value that matches none of them leaves the layout unchanged,
     * but the upload button still works.
     */
    companion object {
        const val TYPE_SHOP_COVER = 1 //门店封面弹框
        const val TYPE_SHOP_BG = 3 //店内环境弹框
        const val TYPE_IDCARD_FACE = 4 //身份证正面
        const val TYPE_IDCARD_BACK = 5 //身份证反面
        const val TYPE_BUSINESS = 6 //营业证书弹框
        const val TYPE_LICENCE = 7 //许可证提示

    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_open_pic, null)
        setContentView(view)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // Store cover: uses sample drawable mendian, a single framing hint in tv_text3 and the
        // generic upload label.
        if (type == TYPE_SHOP_COVER) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.mendian)
            val tvText3 = view.findViewById<TextView>(R.id.tv_text3)
            tvText3.visibility = View.VISIBLE
            tvText3.text = "需拍出完整门匾,门框 (建议正对门2米处拍摄）"
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.visibility = View.GONE
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.visibility = View.GONE
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "立即上传"
        } else if (type == TYPE_SHOP_BG) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.dianlei)
            val tvText3 = view.findViewById<TextView>(R.id.tv_text3)
            tvText3.visibility = View.VISIBLE
            tvText3.text = "需真实反映用餐环境（收银台，座椅等）"
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.visibility = View.GONE
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.visibility = View.GONE
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "立即上传"
        } else if (type == TYPE_IDCARD_FACE) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.zhenmian)
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.text = "需清晰拍出身份证正面信息"
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.text = "可使用临时身份证"
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "上传正面照"
        } else if (type == TYPE_IDCARD_BACK) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.fanmian)
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.text = "需清晰拍出身份证反面信息"
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.text = "可使用临时身份证"
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "上传反面照"
        } else if (type == TYPE_BUSINESS) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.yinyezhihao)
            val tvText3 = view.findViewById<TextView>(R.id.tv_text3)
            tvText3.visibility = View.VISIBLE
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.visibility = View.GONE
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.visibility = View.GONE
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "立即上传"
        } else if (type == TYPE_LICENCE) {
            val imageHead = view.findViewById<ImageView>(R.id.image_head)
            imageHead.setBackgroundResource(R.drawable.xukezherng)
            val tvText3 = view.findViewById<TextView>(R.id.tv_text3)
            tvText3.visibility = View.VISIBLE
            val tvText1 = view.findViewById<TextView>(R.id.tv_text1)
            tvText1.visibility = View.GONE
            val tvText2 = view.findViewById<TextView>(R.id.tv_text2)
            tvText2.visibility = View.GONE
            val tvAdd = view.findViewById<TextView>(R.id.tv_add)
            tvAdd.text = "立即上传"
        }
        // This lookup goes through the dialog rather than `view`, which finds the button because
        // `view` is the content view set above. The action fires before dismiss.
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            action()
            dismiss()
        }
    }


}
