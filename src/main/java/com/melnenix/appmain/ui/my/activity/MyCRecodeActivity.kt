/*
 * Shows a list filled by sellAdapter and lets the user switch category from a dropdown on the left
 * icon. initData attaches the adapter and requests module "1" with type "1". The dropdown is a
 * PopupWindow of five labels; tapping one requests the matching module and closes the popup.
 * Results arrive in analysisSellView, which replaces or appends adapter data depending on the
 * refresh or load-more state, then sets an empty view if nothing is left. bgAlpha dims the
 * activity window while the popup is open.
 */
package com.melnenix.appmain.ui.my.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.MySellCountAdapter
import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.melnenix.appmain.ui.my.mvp.persenter.AnalysisPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.ArrayList
import java.util.HashMap

/**
@describe 浏览记录
 */
class MyCRecodeActivity : BaseMvpActivity<MyBusinessAnalysisContract.AnalysisModel, MyBusinessAnalysisContract.AnalysisView,
        MyBusinessAnalysisContract.AnalysisPersenter>(), MyBusinessAnalysisContract.AnalysisView {
    override fun createPresenter(): MyBusinessAnalysisContract.AnalysisPersenter = AnalysisPersenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_sell_count
    /**
     * One adapter lives as long as the activity; analysisSellView reads its loading state and data
     * to choose between replacing and appending.
     */
    private val sellAdapter: MySellCountAdapter = MySellCountAdapter()

    override fun initData() {
        findViewById<TextView>(R.id.tv_center_title).text = "浏览记录"
        findViewById<ImageView>(R.id.iv_left_tips_imgs).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_left_tips_imgs).setImageDrawable(resources.getDrawable(R.mipmap.my_right_san))
        findViewById<RecyclerView>(R.id.rlv_sell).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_sell).adapter = sellAdapter
        // Module "1" is also what a tap on the first dropdown label sends, so the first screen
        // matches that entry.
        val param = HashMap<String, String>()
        param["module"] = "1"
        param["type"] = "1"
        presenter.analysisSellf(param)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_tips_imgs).setOnClickListener {
            val contentView = LayoutInflater.from(this).inflate(R.layout.common_rlv, null)
            val rlvCommon = contentView.findViewById<LinearLayout>(R.id.rlv_common_list)
            val window = PopupWindow()
            // The window is dimmed before the popup shows, and the dismiss listener below restores
            // alpha 1.0, so every way of closing the popup undoes the dimming, outside taps
            // included.
            bgAlpha(0.8f)
            window.contentView = contentView
            // Width is a raw pixel count, so the popup's on-screen size changes with screen
            // density; its height follows the rows.
            window.width = 350
            window.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.isTouchable = true
            window.isFocusable = true
            // A background drawable is set together with focusable and outside-touchable, so a tap
            // outside or the back key closes the popup.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isOutsideTouchable = true
            window.animationStyle = R.style.popwin_anim_style_zoom
            window.showAsDropDown(findViewById(R.id.iv_left_tips_imgs), 0, 0)
            window.setOnDismissListener {
                bgAlpha(1.0f)
            }
            val analysisList = ArrayList<String>()
            analysisList.add("团购")
            analysisList.add("休闲娱乐")
            analysisList.add("酒店住宿")
            analysisList.add("电影演出")
            analysisList.add("外卖")
            // Each tap on the icon builds a new popup with new rows, so rows never pile up across
            // openings.
            for (i in analysisList.indices) {
                val rowView = LayoutInflater.from(this).inflate(R.layout.common_text, null)
                val tvCommonText = rowView.findViewById<TextView>(R.id.tv_common_text)
                rlvCommon.addView(rowView)
                tvCommonText.text = analysisList[i]
                // The module sent is the 1-based index of the label. Tapping the third label
                // (index 2) sends module "3", and type stays "1" for every entry.
                val position = i
                rowView.setOnClickListener {
                    val param = HashMap<String, String>()
                    param["module"] = (position + 1).toString()
                    param["type"] = "1"
                    presenter.analysisSellf(param)
                    window.dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            finish()
        }
    }

    /**
     * 背景变灰色 bgAlpha() 0.0f-1.0f
     */
    fun bgAlpha(bgAlpha: Float) {
        // Changes to the attributes object take effect only once it is assigned back to the
        // window. The dim flag is added on every call, whatever the alpha.
        val window = window
        val attributes = window.attributes
        attributes.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = attributes
    }

    override fun analysisView(data: ArrayList<MyAnalysisCfBean>) {
    }

    override fun analysisInfoView(data: ArrayList<MyAnalysisCfBean>) {

    }

    override fun analysisSellView(data: ArrayList<MyAnalysisSellBean>) {
        // A pull-to-refresh stops the spinner and replaces the data. A pending load-more appends
        // the page and ends the load-more state. Any other delivery, such as the first load or a
        // category switch, replaces the data outright.
        if (findViewById<SwipeRefreshLayout>(R.id.swip_refresh_sell).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.swip_refresh_sell).isRefreshing = false
            sellAdapter.setNewData(data)
        } else if (sellAdapter.isLoading) {
            sellAdapter.addData(data)
            sellAdapter.loadMoreEnd()
        } else {
            sellAdapter.setNewData(data)
            sellAdapter.notifyDataSetChanged()
        }
        // This runs after the branches, so it sees the adapter's final contents; a new empty
        // layout is inflated each time the list comes back empty.
        if (sellAdapter.data.isEmpty()) {
            val empty = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null)
            sellAdapter.emptyView = empty
        }
    }
}
