/*
 * Shows a live camera scanner and returns the first decoded code to the activity that started it.
 * Permissions are requested on start and again on each restart, and the camera starts only when
 * all are granted; it is stopped in onStop. The QRCodeView delegate callbacks report either a
 * decode or a camera open error. A decode puts the text under result in the reply intent and
 * closes the screen, and a tap on the flash label flips the torch, tracked by isClick.
 */
package com.melnenix.appmain.ui.home.activity

import android.hardware.Camera
import android.os.Vibrator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.wigth.QRCodeView
import com.melnenix.appmain.ui.wigth.ZXingView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeScanningCodeActivity : BaseMvpViewActivity(), QRCodeView.Delegate {
    /**
     * Starts as false, so the first tap turns the torch on.
     */
    private var isClick: Boolean? = false

    var rxPermission: RxPermissions? = null

    private var camera: Camera? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_scanning_code
    }

    override fun initData() {
        type()
        // The flash toggle uses this reference; it is read again on each tap.
        camera = findViewById<ZXingView>(R.id.zxingview).getmCamera();
    }

    override fun initEvent() {
        findViewById<ZXingView>(R.id.zxingview).setDelegate(this)
        findViewById<ImageView>(R.id.iv_close_scanning_code).setOnClickListener {

            onBackPressed()
        }
        // Toggles the flashlight
        findViewById<TextView>(R.id.tv_open_close_camera).setOnClickListener {
            // The camera is read again from the view on each tap; with no camera the tap does
            // nothing and isClick is unchanged.
            camera = findViewById<ZXingView>(R.id.zxingview).getmCamera() ?: return@setOnClickListener
            var parameters = camera!!.parameters
            // A null isClick would take the else branch and switch the torch off.
            if (isClick == false) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera!!.parameters = parameters
                isClick = true
            } else {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera!!.parameters = parameters
                isClick = false
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        findViewById<ZXingView>(R.id.zxingview).startSpot()
        var intent = intent
        // Reuses this activity's own launching intent as the reply, so any extras it already held
        // go back too.
        intent.putExtra("result", result)
        setResult(RESULT_OK, intent);
        finish()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    fun type() {
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        // RxPermissions emits one value that is true only when all three permissions are granted.
        rxPermission!!.request(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        ).subscribe {
            if (it) {
                findViewById<ZXingView>(R.id.zxingview).startCamera()
                findViewById<ZXingView>(R.id.zxingview).showScanRect()
                findViewById<ZXingView>(R.id.zxingview).startSpot()
            } else {
                showToast("相机权限已被禁止")
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "错误", Toast.LENGTH_SHORT).show()
    }

    override fun onStop() {
        // The camera is stopped before super.onStop; onRestart starts it again through type.
        findViewById<ZXingView>(R.id.zxingview).stopCamera()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Reset with the restart so the next tap turns the torch on again.
        isClick = false
        type()
    }

    override fun onDestroy() {
        findViewById<ZXingView>(R.id.zxingview).onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        finish()
    }
}
