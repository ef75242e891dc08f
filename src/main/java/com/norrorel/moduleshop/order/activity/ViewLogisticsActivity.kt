/*
 * Shows one shipment's tracking details, passed in as a serializable intent extra: the carrier
 * name, a status label and the waybill number in text views, plus the tracking entries in a
 * vertical list drawn by LogisticsAdapter. Callers open it through starter, which stores the
 * entity under the "data" key that mLogisticsData reads back. The base activity's initView,
 * initData and initEvent hooks set up the transparent status bar, fill the views and wire the back
 * button.
 */
package com.norrorel.moduleshop.order.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.adapter.LogisticsAdapter
import com.norrorel.moduleshop.order.entity.OrderLogisticsInfoEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class ViewLogisticsActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_view_logistics
    /**
     * This getter has no backing field, so each access reads and casts the extra again. A missing
     * extra makes the cast to a non-null type throw.
     */
    private val mLogisticsData:OrderLogisticsInfoEntity
        get() = intent.getSerializableExtra("data") as OrderLogisticsInfoEntity

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Adds a top margin equal to the status bar height to the back button so it sits below the
        // transparent bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<TextView>(R.id.tv_back))
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_express_name).text ="承运公司：${mLogisticsData.logistics.logistics_name}"


        var stateStr=""
        // Maps state codes "0" through "7" to fixed labels. Any other value leaves stateStr empty,
        // so only the prefix is shown.
        when(mLogisticsData.state){
            "0"->{
                stateStr="在途"
            }
            "1"->{
                stateStr="揽收"

            }
            "2"->{
                stateStr="疑难"
            }
            "3"->{
                stateStr="签收"
            }
            "4"->{
                stateStr="退签"

            }
            "5"->{
                stateStr="派件"

            }
            "6"->{
                stateStr="退回"
            }
            "7"->{
                stateStr="转投"
            }


        }
        findViewById<TextView>(R.id.tv_express_state).text ="物流状态：${stateStr}"



        findViewById<TextView>(R.id.tv_express_no).text ="运单编号：${mLogisticsData.logistics.logistics_num}"
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager =
                LinearLayoutManager(mContext)
            val adapter = LogisticsAdapter()
            adapter.setNewData(mLogisticsData.list)
            adapter.bindToRecyclerView(this)
        }
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
    }


    companion object{
        fun starter(context: Context,data:OrderLogisticsInfoEntity){
            context.startActivity(Intent(context,ViewLogisticsActivity::class.java).putExtra("data",data))
        }
    }


}
