/*
 * Collects a courier choice and a tracking number for one order and submits them through the
 * presenter. initData reads order_sn, type and spell from the launching intent. Tapping the
 * courier name field opens a centred popup of couriers; on the first open the list is requested
 * from the presenter, and it is cached in list once logisticaOrdetLstV delivers a non-empty
 * result. Picking a row stores its id in logistics_id and shows its name in the field. The submit
 * button checks both fields and sends order_sn, logistics_id, the tracking number and type; when
 * logisticsOrderV reports success, the screen opens MallOrderActivity and finishes.
 */
package com.melnenix.appmain.ui.order.activity

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.adapter.LogisticsInfoadaprer
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.melnenix.appmain.ui.order.mvp.contract.LogisticsOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.LogisticsOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 *    物流信息设置
 */
class MallOrderFillLogisticsInfoActivity : BaseMvpActivity<LogisticsOrderContract.LogisticsOrderModel, LogisticsOrderContract.LogisticsOrderView, LogisticsOrderContract.LogisticsOrderPersenter>(),LogisticsOrderContract.LogisticsOrderView {

    /**
     * Holds the id of the courier picked in the popup and stays null until a row is tapped, so
     * submitting needs a pick from the list, not just text in the field.
     */
    private var logistics_id:String? = null
    private var order_sn:String? = null
    private var type:String? = null
    private var spell:String? = null

    /**
     * A single adapter instance is shared by every popup opened, so data set through
     * logisticaOrdetLstV reaches whichever popup is currently showing.
     */
    var logisticsAdapter = LogisticsInfoadaprer("1")
    /**
     * Cache of the courier list; while it is still empty, each popup open requests the list again.
     */
    var list = ArrayList<LogisticaOrderListBean>()

    override fun logisticaOrdetLstV(data: ArrayList<LogisticaOrderListBean>) {
        // An empty response leaves both the cache and the adapter untouched, so the next popup
        // open fetches again.
        if(data.size != 0) {
            list = data
            logisticsAdapter.setNewData(data)
        }
    }

    override fun createPresenter(): LogisticsOrderContract.LogisticsOrderPersenter = LogisticsOrderPersenter()

    /**
     * Called after the presenter reports a successful submit; dataBean is not read.
     */
    override fun logisticsOrderV(dataBean: String) {
        startActivity(MallOrderActivity::class.java)
        finish()
    }

    private fun refresh() {
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_mall_order_logistics

    override fun initData() {
        val textView = findViewById<TextView>(R.id.tv_title)
        textView.text = "填写物流信息"
        // The launcher must supply order_sn and type, because both are force-unwrapped when the
        // submit button is tapped.
        order_sn = intent.getStringExtra("order_sn")
        type     = intent.getStringExtra("type")
        spell    = intent.getStringExtra("spell")
    }

    override fun initEvent() {
        //提交物流信息
        val tvClickSubmitLogistics = findViewById<TextView>(R.id.tv_click_submit_logistics)
        tvClickSubmitLogistics.setOnClickListener {
            val et_logistics_no = findViewById<EditText>(R.id.et_logistics_no)
            val logistics_no = et_logistics_no.text.toString().trim()

            val et_input_logistics_name = findViewById<TextView>(R.id.et_input_logistics_name)
            val input_logistics_name = et_input_logistics_name.text.toString().trim()

            // The name is checked before the number, so when both are empty only the name toast is
            // shown.
            if (TextUtils.isEmpty(input_logistics_name)){
                ToastUtils.showShort("物流订单名称不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(logistics_no)){
                ToastUtils.showShort("物流订单号不能为空")
                return@setOnClickListener
            }
            presenter.logisticsOrderP(order_sn!!,logistics_id!!,logistics_no,type!!)
        }

        //选择物流名称
        val tvClickLogistics = findViewById<TextView>(R.id.et_input_logistics_name)
        tvClickLogistics.setOnClickListener {

            // Dims the activity while the popup is open; the dismiss listener below sets the alpha
            // back to 1.
            bgAlpha(0.5f) // 设置activity背景半透明
            // Each tap inflates a new layout and builds a new PopupWindow; only the adapter and
            // the cached list carry over between opens.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_lotistics_view, null)
            val rlv_log: RecyclerView = view.findViewById(R.id.rlv_log) as RecyclerView
            //设置RecyclerView 和 adapter
            rlv_log.layoutManager = LinearLayoutManager(this)

            //实例化popupwindow
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = view
            //设置
            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.isTouchable = true
            popupWindow.isFocusable = true
            // A background set together with isOutsideTouchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle = R.style.popwin_anim_style_zoom
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

            rlv_log.adapter = logisticsAdapter

            popupWindow.setOnDismissListener {
                bgAlpha(1f) // 设置activity背景回来
            }

            //请求网络
            if(list.size != 0){
                // Reuses the cached list when there is one; otherwise the presenter fetch ends in
                // logisticaOrdetLstV, which fills the adapter while the popup is already showing.
                logisticsAdapter.setNewData(list)
            }else{
                presenter.logisticaOrderListP()
            }

            //点击选项
            logisticsAdapter.setOnItemClickListener { adapter, view, position ->
                //选中的是那一个
                val item = logisticsAdapter.data[position] as LogisticaOrderListBean
                // 物流id
                logistics_id  = item.id
                val tvClickStartTime = findViewById<TextView>(R.id.et_input_logistics_name)
                tvClickStartTime.text = item.logistics_name
                // The item listener is replaced on every open, so this dismiss always targets the
                // popup created by the most recent tap.
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Changes the alpha of the activity's own window and adds FLAG_DIM_BEHIND. For example, 0.5f
     * makes the whole screen half transparent behind the popup, and 1f restores it.
     */
    internal fun bgAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }
}
