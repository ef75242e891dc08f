/*
 * Shows a financial bill screen whose list is rebuilt from presenter results. On start it asks the
 * presenter for type "1". A popup opened from the header's left icon lets the user ask again for
 * type "1", "2" or "3", and each of those requests is meant to end in analysisInfoView, which
 * clears and redraws the list. While the popup is open the window is dimmed through bgAlpha, and
 * the popup's dismiss listener restores full opacity.
 */
package com.melnenix.appmain.ui.my.activity

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.melnenix.appmain.ui.my.mvp.persenter.AnalysisPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_financial_bill.*

/**
 * 财务账单
 */
class MyFinancialBillActivity : BaseMvpActivity<MyBusinessAnalysisContract.AnalysisModel, MyBusinessAnalysisContract.AnalysisView, MyBusinessAnalysisContract.AnalysisPersenter>(),
    MyBusinessAnalysisContract.AnalysisView {

    override fun analysisSellView(data: java.util.ArrayList<MyAnalysisSellBean>) {
    }


    override fun analysisView(data: java.util.ArrayList<MyAnalysisCfBean>) {}

    override fun analysisInfoView(data: java.util.ArrayList<MyAnalysisCfBean>) {

        // Clearing first makes each response replace the previous rows instead of adding to them,
        // so a switch of type shows only the new data.
        ll_analysis_cflist.removeAllViews()
        if (data.size != 0) {
            for (x in 0 until data.size) {
                var mAnalysisCfBean = data.get(x)

                // Beans whose times list is null or empty add no rows at all, even when they carry
                // datas.
                if (mAnalysisCfBean.times != null && mAnalysisCfBean.times!!.size != 0) {
                    for (i in 0 until mAnalysisCfBean.times!!.size) {
                        var time = mAnalysisCfBean.times!!.get(i)
                        // One outer row is inflated per time string and attached before its text
                        // and inner list are filled; the views update in place, so the order does
                        // not matter.
                        var view = LayoutInflater.from(this).inflate(R.layout.item_analysis_list, null)
                        var tv_time = view.findViewById<TextView>(R.id.tv_analysis_time)
                        var ll_cf_list = view.findViewById<LinearLayout>(R.id.ll_item_cf_list)
                        ll_analysis_cflist.addView(view)

                        tv_time.text = time

                        // Every time row of a bean gets that bean's full datas list: a bean with 2
                        // times and 3 datas yields 2 rows, each holding the same 3 title and
                        // amount lines, so 6 inner views in all.
                        if (mAnalysisCfBean.datas != null && mAnalysisCfBean.datas!!.size != 0) {
                            // The row was just inflated, so this only drops whatever the item
                            // layout itself placed in its inner container.
                            ll_cf_list.removeAllViews()
                            for (i in 0 until mAnalysisCfBean.datas!!.size) {

                                var infoBean = mAnalysisCfBean.datas!!.get(i)
                                var cf_list_view =LayoutInflater.from(this).inflate(R.layout.item_cf_order_list,null)
                                var cf_order =cf_list_view.findViewById<TextView>(R.id.tv_analysis_rec)
                                var cf_price =cf_list_view.findViewById<TextView>(R.id.tv_analysis_price)
                                ll_cf_list.addView(cf_list_view)
                                cf_order.text = infoBean.title
                                // The amount is shown exactly as the bean holds it; no formatting
                                // happens here.
                                cf_price.text =infoBean.amount
                            }
                        }

                    }
                }
            }
        }
    }

    override fun createPresenter(): MyBusinessAnalysisContract.AnalysisPersenter {
        return AnalysisPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_financial_bill
    }

    // Turns the header's left icon into the trigger for the filter popup and hides the right
    // title, then loads type "1" as the default view.
    override fun initData() {
        tv_center_title.text = "财务账单"
        iv_left_tips_imgs.visibility = View.VISIBLE
        tv_right_title.visibility = View.GONE
        iv_left_tips_imgs.setImageDrawable(resources.getDrawable(R.mipmap.my_right_san))
        var mAnalysisrMap = HashMap<String, String>()
        mAnalysisrMap.put("type", "1")
        getPresenter().analysisInfof(mAnalysisrMap)
    }

    override fun initEvent() {
        iv_left_tips_imgs.setOnClickListener {
            // A new view and popup are built on every tap and no reference is kept, so each popup
            // lives until it is dismissed.
            val customView = LayoutInflater.from(this).inflate(R.layout.dialog_query_bill, null)

            val tv_day1 = customView.findViewById<TextView>(R.id.tv_analysis_day1)
            val tv_day2 = customView.findViewById<TextView>(R.id.tv_analysis_day2)
            val tv_day3 = customView.findViewById<TextView>(R.id.tv_analysis_day3)

            val popupWindow = PopupWindow()
            // The window is dimmed before showing. The dismiss listener below restores it, so any
            // way of closing the popup, including the option clicks, brings opacity back.
            bgAlpha(0.8f)
            popupWindow.contentView = customView
            // This width is in pixels, so the popup's physical size changes with screen density;
            // the height follows the content.
            popupWindow.width = 350
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.isTouchable = true
            popupWindow.isFocusable = true
            // The transparent drawable draws no frame of its own. Together with the
            // outside-touchable and focusable settings, it lets a tap outside close the popup,
            // which also fires the alpha restore.
            popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow.isOutsideTouchable = true

            popupWindow.animationStyle = R.style.popwin_anim_style_zoom
            popupWindow.showAsDropDown(iv_left_tips_imgs, 0, 0)
            popupWindow.setOnDismissListener { bgAlpha(1.0f) }
            // Each option sends its own type value in the same form of request that initData
            // makes, then dismisses the popup.
            tv_day1.setOnClickListener {
                var mAnalysisrMap = HashMap<String, String>()
                mAnalysisrMap.put("type", "1")
                getPresenter().analysisInfof(mAnalysisrMap)
                popupWindow.dismiss()
            }
            tv_day2.setOnClickListener {
                var mAnalysisrMap = HashMap<String, String>()
                mAnalysisrMap.put("type", "2")
                getPresenter().analysisInfof(mAnalysisrMap)
                popupWindow.dismiss()
            }
            tv_day3.setOnClickListener {
                var mAnalysisrMap = HashMap<String, String>()
                mAnalysisrMap.put("type", "3")
                getPresenter().analysisInfof(mAnalysisrMap)
                popupWindow.dismiss()
            }
        }


        iv_left_back.setOnClickListener { onBackPressed() }
    }


    // Changes the alpha of the whole activity window. Reassigning window.attributes is what
    // applies the modified value to the screen.
    fun bgAlpha(bgAlpha: Float) {
        val win = window
        val lp = win.attributes
        lp.alpha = bgAlpha
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }


    // Finishes the screen directly instead of using the default back handling; the iv_left_back
    // click also ends up here.
    override fun onBackPressed() {
        finish()
    }
}
