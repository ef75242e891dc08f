/*
 * First page of the open-a-shop flow: it sets the title bar texts and keeps one OpenShopBean for
 * the whole flow. Tapping tv_prepare_data sends the current bean to the first preparation step
 * with request code 10010. The bean that comes back in the result replaces the stored one, so the
 * next launch starts from the updated data.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeMyWantOpenShopActivity : BaseMvpViewActivity() {
    /**
     * Starts empty and is replaced each time a 10010 result brings a bean back.
     */
    var shopBeans: OpenShopBean = OpenShopBean()

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mywant_open_shop
    }

    override fun initData() {
        val ivLeftTips = findViewById<ImageView>(R.id.iv_left_tips_imgs)
        ivLeftTips.visibility = View.VISIBLE

        val tvRightTitle = findViewById<TextView>(R.id.tv_right_title)
        tvRightTitle.text = "帮助"

        val tvCenterTitle = findViewById<TextView>(R.id.tv_center_title)
        tvCenterTitle.text = "我要开店"
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })

        findViewById<TextView>(R.id.tv_prepare_data).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(this@HomeMyWantOpenShopActivity, HomeOpenShopPrepareActivity1::class.java)
                intent.putExtra("data", shopBeans)
                // 10010 is matched in onActivityResult to pick up the edited bean.
                startActivityForResult(intent, 10010)

            }
        })
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any returned Intent for this request replaces the
        // bean.
        if (10010 == requestCode && data != null) {
            shopBeans = data.getSerializableExtra("data") as OpenShopBean
            Log.d("ccc", ">>" + Gson().toJson(shopBeans))
        }
    }
}
