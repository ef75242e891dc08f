/*
 * A screen for verifying codes, entered either by camera scan or by typing in a dialog. Both
 * routes end in `presenter.verify` with the code string. The presenter answers through
 * `verifySuccess`, which shows a toast, or `showMessage`, which shows a popup. Scanning first
 * needs the CAMERA permission: `checkPermission` launches the scanner through `sao` only when the
 * permission is granted, and the scanned text returns in `onActivityResult`. The right-hand title
 * text opens the verification history screen.
 */
package com.norrorel.modulegroup.verification

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.popup.MessagePopup
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.verification.activity.VerificationHistoryActivity
import com.norrorel.modulegroup.verification.mvp.contract.VerificationContract
import com.norrorel.modulegroup.verification.mvp.presenter.VerificationPresenter
import com.norrorel.modulegroup.verification.widgit.InPutVerificationDialog
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

class VerificationFragment : BaseMvpFragment<VerificationContract.Model, VerificationContract.View, VerificationContract.Presenter>(),
	VerificationContract.View {
	override fun getFragmentLayoutId(): Int =R.layout.fragment_group_verification

	override fun createPresenter(): VerificationContract.Presenter = VerificationPresenter()

	/**
	 * Built on the first tap of the manual-input view, after `mContext` is set; its callback sends
	 * the typed code to the same presenter call that a scan result reaches.
	 */
	private val inPutVerificationDialog by lazy {
		InPutVerificationDialog(mContext) { presenter.verify(it) }
	}


	/**
	 * Called by the presenter after a successful verification.
	 */
	override fun verifySuccess() {
		ToastUtils.showShort("核销成功")
	}

	/**
	 * Shows the presenter's text in a modal popup under a fixed title.
	 */
	override fun showMessage(message: String) {
		XPopup.Builder(mContext).asCustom(
			MessagePopup(mContext, "温馨提示", message)
		).show()

	}

	override fun initData() {
	}

	override fun initView(view: View?) {
		val tvTabTitle = requireView().findViewById<TextView>(R.id.tv_tab_title)
		tvTabTitle.text = "核销优惠券"
		val tvRight = requireView().findViewById<TextView>(R.id.tv_right)
		tvRight.text = "历史"
		requireView().findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
		// The status bar is made transparent but kept visible, so the layout's `view_status_bar`
		// spacer must take its place.
		BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
		BarUtils.setStatusBarVisibility(activity!!, true)
		requireView().findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(com.norrorel.modulegroup.R.color.verification_title_bg)
		requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(com.norrorel.modulegroup.R.color.verification_title_bg)
		val viewStatusBar = requireView().findViewById<View>(R.id.view_status_bar)
		// Sizes the spacer to full screen width by the status bar height, so the title bar starts
		// below the system bar; it shares the title bar's background so both read as one band.
		viewStatusBar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())

	}

	override fun initEvent(view: View?) {

	requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {

 // Back closes the whole hosting activity, not only this fragment.
 finishActivity()
}


requireView().findViewById<LinearLayout>(R.id.view_sao).setOnClickListener {

			// `sao` is reached only through the permission grant callback.
			checkPermission()
		}
	requireView().findViewById<TextView>(R.id.tv_hand_input).setOnClickListener {
			inPutVerificationDialog.show()
		}

		requireView().findViewById<TextView>(R.id.tv_right).setOnClickListener {
			startActivity(VerificationHistoryActivity::class.java)
		}
	}

	/**
	 * Configures the scanner with no beep, no vibration, barcode decoding on, no flashlight or
	 * album button and a framed rather than full-screen scan area, then passes that configuration
	 * under the `zxingConfig` extra.
	 */
	fun sao() {
		val intent = Intent(mContext, CaptureActivity::class.java)
		val config = ZxingConfig()
		config.setPlayBeep(false)//是否播放扫描声音
		config.setShake(false)//是否震动
		config.setDecodeBarCode(true)//是否扫描条形码
		config.setShowFlashLight(false)//是否显示手电筒
		config.setShowAlbum(false)//是否显示相册
		config.setReactColor(R.color.colorblue)//设置扫描框四个角的颜色
		config.setFrameLineColor(R.color.colorblue)//设置扫描框边框颜色
		config.setScanLineColor(R.color.colorblue)//设置扫描线的颜色
		config.setFullScreenScan(false)//是否全屏扫描
		intent.putExtra("zxingConfig", config)
		startActivityForResult(intent, 1002)
	}

	private fun checkPermission() {
		PermissionUtils.permission(Manifest.permission.CAMERA)
			.callback(object : PermissionUtils.SimpleCallback {
				override fun onGranted() {
					sao()
				}

				override fun onDenied() {
					showToast("照相机权限被拒绝，扫一扫功能无法使用")
				}

			})
			.rationale { activity, shouldRequest ->
				shouldRequest.again(true)
			}
			.request()
	}


	/**
	 * Any returned intent is read as a scan result, whatever the request or result code; a null
	 * intent does nothing, and the `codedContent` extra is expected to be present.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 扫码库返回的二维码内容
		if (data != null) {
			val data_s = data.getStringExtra("codedContent")
			presenter.verify(data_s!!)
		}
	}


}
