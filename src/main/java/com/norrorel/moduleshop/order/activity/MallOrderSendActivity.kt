/*
 * Lets the user pick a courier company and enter a waybill number for an order, then submits both
 * through MallOrderSendPresenter. initData asks the presenter for the courier list, and
 * getDataSuccess builds a popup whose selection fills expressItem and the name label. The waybill
 * number can be typed or scanned; scanning first needs camera permission, then opens
 * CaptureActivity and writes the returned codedContent into the input. commit checks both fields
 * and, depending on the type extra, sends a new shipment or changes an existing one; sendSuccess
 * sets RESULT_OK and closes.
 */
package com.norrorel.moduleshop.order.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.ExpressEntity
import com.norrorel.moduleshop.order.mvp.contact.MallOrderSendContract
import com.norrorel.moduleshop.order.mvp.presenter.MallOrderSendPresenter
import com.norrorel.moduleshop.order.widgit.NamePopupWindow
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

class MallOrderSendActivity : BaseMvpActivity<MallOrderSendContract.Model, MallOrderSendContract.View, MallOrderSendContract.Presenter>(), MallOrderSendContract.View {

    override fun createPresenter(): MallOrderSendContract.Presenter {
        return MallOrderSendPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_mall_order_send
    }

    /**
     * Reads the order id from the launching intent; the cast throws if the order_id extra is
     * absent, so callers must always supply it.
     */
    private fun getMID():String{
        return intent.getStringExtra("order_id") as String
    }
    /**
     * Returns -1 when no type extra was passed; commit treats -1 as a first shipment and any other
     * value as a courier change.
     */
    private fun getType():Int{
        return intent.getIntExtra("type", -1)
    }

    /**
     * Stays null until a non-empty courier list arrives, so taps on the courier name before then
     * do nothing.
     */
    private var mDialog: NamePopupWindow? = null
    /**
     * Holds the courier picked in the popup; it starts as an empty entity and is sent along with
     * the waybill number.
     */
    private var expressItem : ExpressEntity = ExpressEntity()

    override fun getDataSuccess(list: List<ExpressEntity>?) {
        // A null or empty list leaves mDialog null, so no picker is ever offered.
        if(list == null || list.size == 0){
            return
        }
        mDialog = NamePopupWindow(mContext, list) {
            expressItem = it
            val tvName = findViewById<TextView>(R.id.tv_express_name)
            tvName.text = it.logistics_name
        }
    }

    override fun sendSuccess() {
        ToastUtils.showShort("发货成功")

        // RESULT_OK lets the screen that started this one know the shipment went through.
        setResult(Activity.RESULT_OK)

        finish()
    }

    override fun initView() {
        super.initView()

        val tvTitle = findViewById<TextView>(R.id.tv_tab_title)
        tvTitle.text = ("填写快递信息")

        //根布局背景为白色
        val llTabRoot = findViewById<LinearLayout>(R.id.ll_title_root)
        llTabRoot.setBackgroundColor(Color.WHITE)

        BarUtils.setStatusBarColor(this,Color.TRANSPARENT); //沉浸式状态栏

        BarUtils.setStatusBarLightMode(this, true)

        val viewStatusBar = findViewById<View>(R.id.view_status_bar)
        viewStatusBar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        presenter.getData()
    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        //扫描
        findViewById<ImageView>(R.id.image_sao).setOnClickListener {
            //检测相机权限
            checkPermission()
        }
        //提交
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            commit()
        }
        //选择快递公司
        findViewById<TextView>(R.id.tv_express_name).setOnClickListener {
            if(mDialog != null){
                mDialog!!.showPopupWindow(findViewById<View>(R.id.line))
            }
        }

    }

    //提交
    private fun commit() {
        val tvName = findViewById<TextView>(R.id.tv_express_name)
        // The label text, not expressItem, decides whether a courier counts as chosen; the popup
        // selection is what sets it.
        if(TextUtils.isEmpty(tvName.text.toString())){
            ToastUtils.showShort("请选择快递公司")
            return
        }

        val etWaybillNo = findViewById<EditText>(R.id.et_express_no)
        val expressNo = etWaybillNo.text.toString()
        if(TextUtils.isEmpty(expressNo)){
            ToastUtils.showShort("请输入快递单号")
            return
        }
        // For example, an intent with no type extra gives -1 and calls sendOredr; type 1 calls
        // changeSendOredr with the same arguments.
        if(getType() == -1){
            //发货
            presenter.sendOredr(getMID(),expressNo,expressItem)
        }else{
            //修改快递
            presenter.changeSendOredr(getMID(),expressNo,expressItem)
        }
    }

    //扫一扫
    private fun sao() {
        val intent = Intent(this, CaptureActivity::class.java)
        val config = ZxingConfig()
        config.isPlayBeep = false//是否播放扫描声音
        config.isShake = false//是否震动
        config.isDecodeBarCode = true//是否扫描条形码
        config.isShowAlbum = false//是否显示相册
        config.isShowFlashLight = false
        config.reactColor = R.color.bg_green
        config.frameLineColor = R.color.bg_green
        config.scanLineColor = R.color.bg_green
        config.isFullScreenScan = false//是否全屏扫描

        intent.putExtra("zxingConfig", config)
        // The scanner's result comes back through onActivityResult.
        startActivityForResult(intent,1002)
    }

    /**
     * 检测相机权限 --> 扫一扫
     */
    private fun checkPermission() {
        PermissionUtils.permission("android.permission.CAMERA")
            .callback(object : PermissionUtils.SimpleCallback{
                override fun onDenied() {
                    showToast("照相机权限被拒绝，扫一扫功能无法使用")
                }

                override fun onGranted() {
                    sao()
                }
            }).rationale { _, shouldRequest ->
                // 再次请求权限
                shouldRequest!!.again(true)
            }.request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned intent is treated as a scan result, whatever the request code; a missing
        // codedContent leaves the field empty.
        if(data != null){
            //扫描结果回调
            val content = data.getStringExtra("codedContent")//将扫描出的信息显示出来
            val etWaybillNo = findViewById<EditText>(R.id.et_express_no)
            etWaybillNo.setText(content)
        }
    }
}
