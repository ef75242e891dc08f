/*
 * Shows one of two fragments, a reservation list and a bulk list for one shop, inside fl_content,
 * and switches between them from two tab buttons. onCreate reads the extras and either builds both
 * fragments and shows the first, or, after recreation, finds them again by tag and restores which
 * one is visible. currentIndex is shared by the tab clicks, showFragment, restoreFragment and
 * onSaveInstanceState. currentFragment always points at the fragment to hide on the next switch.
 * Tags are the index as a string ("0" or "1"), set in showFragment and looked up on restore.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.fragment.HomeKTVBulkFragment
import com.melnenix.appmain.ui.home.fragment.HomeKTVReservationFragment
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeKTVlistActivity : BaseMvpViewActivity(){
    /**
     * Bundle key under which currentIndex survives recreation.
     */
    private val CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW"
    private var shop_id:String?=null
    /**
     * Position in fragments: 0 for the reservation tab, 1 for the bulk tab.
     */
    private var currentIndex: Int = 0
    /**
     * Starts as a blank Fragment and is replaced by the first fragment shown.
     */
    var currentFragment:Fragment = Fragment()
    var fragments:ArrayList<Fragment> = ArrayList()
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_ktv_list
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isSpell = intent.getStringExtra("isSpell")
        // shop_id must be present, since the !! calls below throw when the extra is missing.
        shop_id = intent.getStringExtra("shop_id")
        val cate_id= intent.getStringExtra("cate_id")
        if (savedInstanceState != null){
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0)
            // Empties the list before refilling it, so positions 0 and 1 line up with tags "0" and
            // "1".
            fragments.removeAll(fragments)
            fragments.add(supportFragmentManager.findFragmentByTag("0")!!)
            // A fragment is only added, and so tagged, the first time its tab is selected, so if
            // the bulk tab was never opened a new instance is built here.
            fragments.add(supportFragmentManager.findFragmentByTag("1")
                    ?: HomeKTVBulkFragment.sIntance("2",isSpell,shop_id!!,cate_id))
            restoreFragment()
        }else {
            fragments.add(HomeKTVReservationFragment.sIntance("1",isSpell,shop_id!!,cate_id))
            fragments.add(HomeKTVBulkFragment.sIntance("2",isSpell,shop_id!!,cate_id))
            // currentIndex is still 0 here, so the reservation fragment is added first.
            showFragment()
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.tv_click_yd).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each tab click sets the index, highlights its own button (background and white
                // text), dims the other, then switches the fragment.
                currentIndex = 0
                findViewById<TextView>(R.id.tv_click_yd).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_rider_history_rigth))
                findViewById<TextView>(R.id.tv_click_spell).setBackgroundDrawable(resources.getDrawable(R.drawable.shpae_input_bg))

                findViewById<TextView>(R.id.tv_click_yd).setTextColor(resources.getColor(R.color.colorWhite))
                findViewById<TextView>(R.id.tv_click_spell).setTextColor(resources.getColor(R.color.colorText3))
                showFragment()
            }
        })
        findViewById<TextView>(R.id.tv_click_spell).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                currentIndex = 1
                findViewById<TextView>(R.id.tv_click_spell).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_rider_history_rigth))
                findViewById<TextView>(R.id.tv_click_yd).setBackgroundDrawable(resources.getDrawable(R.drawable.shpae_input_bg))

                findViewById<TextView>(R.id.tv_click_yd).setTextColor(resources.getColor(R.color.colorText3))
                findViewById<TextView>(R.id.tv_click_spell).setTextColor(resources.getColor(R.color.colorWhite))
                showFragment()
            }
        })

        // Opens the shop's bulk data screen for the same shop_id.
        findViewById<TextView>(R.id.tv_right_title).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(this@HomeKTVlistActivity, HomeShopBulkDataActivity::class.java)
                intent.putExtra("shop_id", shop_id)
                startActivity(intent)
            }
        })
    }

    /**
     * Adds the selected fragment on first use and only shows it afterwards. Example: start at 0
     * adds tag "0"; tapping the second tab hides 0 and adds tag "1"; tapping the first again hides
     * 1 and shows 0.
     */
    private fun showFragment(){
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragments[currentIndex].isAdded) {
            transaction.hide(currentFragment)
                    .add(R.id.fl_content, fragments[currentIndex], "" + currentIndex)

        } else {
            transaction.hide(currentFragment)
                    .show(fragments[currentIndex])
        }
        // Must be updated before the next call, which hides whatever this holds.
        currentFragment = fragments[currentIndex]
        // Does not throw if state has already been saved, but a change made then is not kept in
        // that saved state.
        transaction.commitAllowingStateLoss()
    }

    fun openSwipeBack(): Boolean {
        return false
    }

    /**
     * After recreation, shows the saved tab and hides every other fragment that is already
     * attached, then points currentFragment at the visible one.
     */
    private fun restoreFragment() {
        val mFragTransaction = supportFragmentManager.beginTransaction()
        for (i in 0 until fragments.size) {
            if (i == currentIndex) {
                mFragTransaction.show(fragments[i])
            } else if (fragments[i].isAdded) {
                mFragTransaction.hide(fragments[i])
            }
        }
        // Plain commit is used here because this runs during onCreate, before any state is saved.
        mFragTransaction.commit()
        currentFragment = fragments[currentIndex]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so it is in the Bundle that onCreate reads back.
        outState.putInt(CURRENT_FRAGMENT, currentIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Closes the screen directly; the back arrow also ends up here.
        finish()
    }
}
