/*
 * Shows sales analysis as a list backed by one shared adapter. On start it asks the presenter for
 * module 1 with type 2, and the result comes back through analysisSellView, which fills the
 * adapter. A drop-down popup anchored to the left tips icon offers five module entries, and
 * picking one sends the same request with that module number and closes the popup. While the popup
 * is open, bgAlpha dims the activity window, and the popup's dismiss listener restores it. The
 * other two view callbacks from the contract do nothing here.
 */
package com.melnenix.appmain.ui.my.activity

import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.MySellCountAdapter
import com.melnenix.appmain.ui.my.bean.MyAnalysisCfBean
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBusinessAnalysisContract
import com.melnenix.appmain.ui.my.mvp.persenter.AnalysisPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_sell_count.*

class MySellCountActivity : BaseMvpActivity<MyBusinessAnalysisContract.AnalysisModel, MyBusinessAnalysisContract.AnalysisView, MyBusinessAnalysisContract.AnalysisPersenter>(),MyBusinessAnalysisContract.AnalysisView {
    override fun analysisInfoView(data: ArrayList<MyAnalysisCfBean>) {

    }

    // Chooses how to merge incoming rows: a pull-to-refresh replaces the list and stops the
    // spinner, a load-more appends the rows and marks loading as ended, and any other call
    // replaces the list outright.
    override fun analysisSellView(data: ArrayList<MyAnalysisSellBean>) {
        if (swip_refresh_sell.isRefreshing){
            swip_refresh_sell.isRefreshing=false
            sellAdapter.setNewData(data)
        }else{
            if (sellAdapter.isLoading){
                sellAdapter.addData(data)
                sellAdapter.loadMoreEnd()
            }else{
                sellAdapter.setNewData(data)
                sellAdapter.notifyDataSetChanged()
            }
        }
        // This runs after merging, so an empty first result or an empty refresh shows the no-data
        // layout.
        if (sellAdapter.data.isEmpty()){
            sellAdapter.emptyView= LayoutInflater.from(this ).inflate(R.layout.layout_no_data, null)
        }
    }

    override fun analysisView(data: ArrayList<MyAnalysisCfBean>) {

    }

    override fun createPresenter(): MyBusinessAnalysisContract.AnalysisPersenter =AnalysisPersenter()
    private var sellAdapter=MySellCountAdapter()
    override fun getActivityLayoutId(): Int=R.layout.activity_sell_count

    override fun initEvent() {
        iv_left_tips_imgs.setOnClickListener{
            val inflate = LayoutInflater.from(this).inflate(R.layout.common_rlv, null)
            val listLl = inflate.findViewById<LinearLayout>(R.id.rlv_common_list)
            val window= PopupWindow()
            bgAlpha(0.8f)
            window.contentView=inflate
            // The width is a fixed 350 pixels, and the height follows the content.
            window.width=350
            window.height=ViewGroup.LayoutParams.WRAP_CONTENT
            window.isTouchable=true
            window.isFocusable=true;
            // A transparent background drawable is set together with outside touch so that a tap
            // outside the popup can dismiss it.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
            // 设置外部可触摸，PopupWindow窗口在已经显示出来情况下，外部能够接受触屏事件。
            window.isOutsideTouchable=true;
            window.animationStyle = R.style.popwin_anim_style_zoom;
            window.showAsDropDown(iv_left_tips_imgs,0,0)
            // Restores full opacity whenever the popup closes, whether an entry was tapped or the
            // user touched outside it.
            window.setOnDismissListener(object :PopupWindow.OnDismissListener{
                override fun onDismiss() {
                    bgAlpha(1f)
                }
            })

            val list=ArrayList<String>()
            list.add("团购")
            list.add("休闲娱乐")
            list.add("酒店住宿")
            list.add("电影演出")
            list.add("外卖")
            for (i in list.indices){
                val inflate = LayoutInflater.from(this).inflate(R.layout.common_text, null)
                val commonTv = inflate.findViewById<TextView>(R.id.tv_common_text)
                listLl.addView(inflate)
                commonTv.text=list[i]
                inflate.setOnClickListener{
                    val map=HashMap<String,String>()
                    // Module numbers are one-based positions in the list, so tapping the third
                    // entry sends module "3" with type "2". The first entry repeats the request
                    // made in initData.
                    map["module"]="${i+1}"
                    map["type"]="2"
                    presenter.analysisSellf(map)
                    window.dismiss()

                }
            }

        }
        iv_left_back.setOnClickListener{
            finish()
        }
    }

    override fun initData() {
        tv_center_title.text="销量分析"
        iv_left_tips_imgs.visibility= View.VISIBLE
        tv_right_title.visibility=View.GONE
        iv_left_tips_imgs.setImageDrawable(resources.getDrawable(R.mipmap.my_right_san))
        val map=HashMap<String,String>()
        map["module"]="1"
        map["type"]="2"
        presenter.analysisSellf(map)
        rlv_sell.layoutManager=LinearLayoutManager(this)
        rlv_sell.adapter=sellAdapter
    }
    // Sets the alpha of the whole activity window and adds the dim-behind flag. A value of 0.8
    // dims the window while the popup is shown, and 1 restores it.
    fun  bgAlpha( bgAlpha:Float) {
        val window = window
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }
}
