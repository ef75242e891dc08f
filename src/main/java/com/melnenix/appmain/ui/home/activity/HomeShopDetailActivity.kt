/*
 * Shows one shop's listings as two swipeable tabs of fragments, with the tab titles chosen by the
 * isSpell extra. initData reads shop_id, cate_id, shop_name and isSpell from the launching intent.
 * It builds two fragment instances that differ only in their second argument, then hands them and
 * the titles to the pager adapter and links the TabLayout to the pager. shop_id and cate_id stay
 * in fields so that the right-title click in initEvent can pass them on to HomeShopDataActivity.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.widget.ImageView
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.BaseVpFragmentAdapter
import com.melnenix.appmain.ui.home.fragment.HomeShopDetailStateShelvesFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeShopDetailActivity : BaseMvpViewActivity() {

    /**
     * Fragments in tab order: index 0 is the "1" fragment and index 1 is the "0" fragment,
     * matching titles by position.
     */
    private lateinit var list: ArrayList<Fragment>
    private lateinit var baseVpAdapter: BaseVpFragmentAdapter
    private lateinit var titles: Array<String>
    /**
     * Filled in initData and read later by the right-title click, so initData must run before that
     * click can fire.
     */
    private var shop_id: String? = null
    private var cate_id: String? = null

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_detail
    }

    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        cate_id = intent.getStringExtra("cate_id")
        val shop_name = intent.getStringExtra("shop_name")
        val isSpell = intent.getStringExtra("isSpell")

        findViewById<TextView>(R.id.tv_center_title).text = "$shop_name"

        // Only "2" selects the second pair of titles. "1", "3", "4" and "5" all use the same first
        // pair. HomeShopManageActivity sends "1" to "4" to this screen.
        if ("1" == isSpell) {
            titles = arrayOf("已上架商品", "未上架商品")
        } else if ("2" == isSpell) {
            titles = arrayOf("已上架团购", "未上架团购")
        } else if ("3" == isSpell) {
            titles = arrayOf("已上架商品", "未上架商品")
        }else if ("4" == isSpell) {
            titles = arrayOf("已上架商品", "未上架商品")
        }else if ("5" == isSpell) {
            titles = arrayOf("已上架商品", "未上架商品")
        }

        // Both fragments get the same shop, category and isSpell, and differ only in the second
        // argument: "1" for the first tab and "0" for the second.
        list = arrayListOf(
                HomeShopDetailStateShelvesFragment.sInstance(shop_id!!, "1", isSpell, cate_id!!),
                HomeShopDetailStateShelvesFragment.sInstance(shop_id!!, "0", isSpell, cate_id!!))

        // The adapter pairs list[i] with titles[i], so both arrays must stay the same length and
        // order.
        baseVpAdapter = BaseVpFragmentAdapter(supportFragmentManager, list, titles)
        val vp_shop_detail = findViewById<ViewPager>(R.id.vp_shop_detail)
        vp_shop_detail.adapter = baseVpAdapter
        //TabLayout 关联ViewPager
        findViewById<TabLayout>(R.id.tablayout_title).setupWithViewPager(findViewById<ViewPager>(R.id.vp_shop_detail))
        // 设置当前的 ViewPager
        vp_shop_detail.currentItem = 0
    }

    override fun initEvent() {
        //返回
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_right_title).setOnClickListener {
            val intent = Intent(this@HomeShopDetailActivity,HomeShopDataActivity::class.java)
            intent.putExtra("shop_id",shop_id)
            intent.putExtra("cate_id",cate_id)
            startActivity(intent)
        }
    }

    /**
     * The back icon also routes here, so both system back and the icon close the screen with
     * finish().
     */
    override fun onBackPressed() {
        finish()
    }

    fun openSwipeBack(): Boolean {
        return false
    }
}
