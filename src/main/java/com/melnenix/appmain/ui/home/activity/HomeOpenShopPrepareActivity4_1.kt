/*
 * Shows the fourth and last shop-opening step, a read-only summary of the collection details held
 * in the OpenShopBean passed under "data". The back icon returns that bean with result code 10014.
 * The hardware back key instead opens a new HomeOpenShopPrepareActivity4 with the bean and closes
 * this screen. The confirm button opens MainActivity and then finishes.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * 首页开店准备
 */
class HomeOpenShopPrepareActivity4_1 : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_prepare4_1
    }

    private var shopBean: OpenShopBean? = null
    override fun initData() {
        findViewById<TextView>(R.id.tv_center_title).text = "4/4收款信息"
        findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
        // Nullable cast: a missing extra leaves shopBean null and the five text views as the
        // layout defines them.
        shopBean = (intent.getSerializableExtra("data") as OpenShopBean?)
        if (shopBean != null) {
            findViewById<TextView>(R.id.tv_fr_name).text = shopBean!!.legal_name
            findViewById<TextView>(R.id.tv_sfz_num).text = shopBean!!.legal_card
            findViewById<TextView>(R.id.tv_skzh_num).text = shopBean!!.account_bank
            findViewById<TextView>(R.id.tv_kfh_name).text = shopBean!!.account_name
            findViewById<TextView>(R.id.tv_phone_num).text = shopBean!!.shop_contact
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener { v ->
            val resultIntent = Intent(this, HomeOpenShopPrepareActivity4::class.java)
            resultIntent.putExtra("data", shopBean)
            setResult(10014, resultIntent)
            finish()
        }
        findViewById<TextView>(R.id.tv_go_to_open_next_shop4_1).setOnClickListener { v ->
            startActivity(MainActivity::class.java)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val backIntent = Intent(this, HomeOpenShopPrepareActivity4::class.java)
            backIntent.putExtra("data", shopBean)
            // Unlike the back icon, this starts step four again with the bean rather than
            // returning it as a result.
            startActivityForResult(backIntent, 10014)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
