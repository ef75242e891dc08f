/*
 * Shows the user's wallet: the withdrawable balance, an auto-withdraw switch and a wallet-auth
 * switch, plus links to related wallet screens and a QR scanner. On start, initData asks the
 * presenter for the wallet and the user info, and the presenter's callbacks (getWalletSuccess,
 * userInfo) set the views. When the user taps a switch, the change goes to the presenter, and the
 * failure callbacks flip the switch back. Scanning asks for the camera permission, opens
 * CaptureActivity with request code 1002, and sends the decoded text to presenter.bindQrCode.
 */
package com.norrorel.modulemain.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.activity.wallet.CheckingListActivity
import com.norrorel.modulemain.mine.activity.wallet.RemainingListActivity
import com.norrorel.modulemain.mine.activity.wallet.UserPayActivity
import com.norrorel.modulemain.mine.activity.wallet.WithdrawalActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.AccountCentreActivity
import com.norrorel.modulemain.mine.entity.MyWalletEntity
import com.norrorel.modulemain.mine.mvp.contract.MyWalletContract
import com.norrorel.modulemain.mine.mvp.presenter.MyWalletPresenter
import com.norrorel.modulemain.mine.widget.WithdrawalInstructionsDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

class MyWalletActivity :
    BaseMvpActivity<MyWalletContract.Model, MyWalletContract.View, MyWalletContract.Presenter>(),
    MyWalletContract.View {

    /**
     * Built lazily on first use, which is when the user turns auto-withdraw on. The first callback
     * unchecks switchMoney again, and the second sends "1" to enable auto-withdraw.
     */
    private val withdrawalInstructionsDialog: WithdrawalInstructionsDialog by lazy {
        WithdrawalInstructionsDialog(mContext, {
            findViewById<Switch>(R.id.switchMoney).isChecked = false
        }, {
            presenter.autoWithdraw("1")
        })
    }

    override fun createPresenter(): MyWalletContract.Presenter {
        return MyWalletPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "我的钱包"

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)

        findViewById<View>(R.id.view_status_bar)
            .setBackgroundResource(R.color.title_background)
        // Because the status bar is set transparent with light-mode icons, this view is sized to
        // screen width by status-bar height and filled with the title colour.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<RelativeLayout>(R.id.rl_del_bar)
            .setBackgroundResource(R.color.title_background)


    }

    /**
     * Both requests answer through the View callbacks below, which set the switches in code.
     */
    override fun initData() {
        presenter.getWallet()
        presenter.userInfo()
    }

    override fun initEvent() {

        findViewById<Switch>(R.id.tvWalletEncryption).setOnCheckedChangeListener { buttonView, isChecked ->


                if (!buttonView.isPressed)
                    return@setOnCheckedChangeListener
                // Checked maps to 1 and unchecked to 0.
                if (findViewById<Switch>(R.id.tvWalletEncryption).isChecked) {
                    presenter.setWalletAuth(1)

                } else {
                    presenter.setWalletAuth(0)
                }



        }
        findViewById<Switch>(R.id.switchMoney).setOnCheckedChangeListener { buttonView, isChecked ->


                if (!buttonView.isPressed)
                    return@setOnCheckedChangeListener
                // Turning the switch on sends nothing yet: the dialog either confirms with
                // autoWithdraw("1") or cancels and unchecks the switch. Turning it off sends "0"
                // at once.
                if (findViewById<Switch>(R.id.switchMoney).isChecked) {

                    withdrawalInstructionsDialog.show()
                } else {
                    presenter.autoWithdraw("0")
                }


        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_acconut).setOnClickListener {
            startActivity(AccountCentreActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_bangzhu).setOnClickListener {
            //帮助
            startActivity(HelperActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_daodian_pay).setOnClickListener {
            startActivity(UserPayActivity::class.java)

        }


        findViewById<TextView>(R.id.tv_yuer).setOnClickListener {
            startActivity(RemainingListActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_tixian).setOnClickListener {
            WithdrawalActivity.start(this)
        }

        findViewById<TextView>(R.id.tv_duizhang).setOnClickListener {
            startActivity(CheckingListActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_bind_qr_code).setOnClickListener {
            checkPermission()
        }


    }

    private fun checkPermission() {
        // The rationale handler always asks again. A grant opens the scanner, and a denial only
        // shows a toast.
        PermissionUtils.permission("CAMERA")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    qrCode()
                }

                override fun onDenied() {
                    showToast("照相机权限被拒绝，扫一扫功能无法使用")
                }
            })
            .rationale { _, shouldRequest -> shouldRequest.again(true) }
            .request()
    }

    fun qrCode() {
        val intent = Intent(mContext, CaptureActivity::class.java)
        // The three colours are passed as resource ids, not colour values.
        val zxingConfig = ZxingConfig().apply {
            isPlayBeep = false
            isShake = true
            isDecodeBarCode = true
            isShowFlashLight = false
            isShowAlbum = true
            reactColor = R.color.colorblue
            frameLineColor = R.color.colorblue
            scanLineColor = R.color.colorblue
            isFullScreenScan = true
        }
        intent.putExtra("zxingConfig", zxingConfig)
        // 1002 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 1002)

    }

    override fun getWalletSuccess(bean: MyWalletEntity) {
        findViewById<TextView>(R.id.tv_price).text = bean.can_deposit
        // For example, is_auto 1 checks the switch and any other value unchecks it. The listener
        // ignores this because it is not a tap.
        findViewById<Switch>(R.id.switchMoney).isChecked = bean.is_auto == 1
    }

    /**
     * On failure the switch is flipped back to its state before the tap. For example, the user
     * turns it off, the request fails, and it shows on again.
     */
    override fun autoWithdraw(success: Boolean) {
        if (!success) {
            findViewById<Switch>(R.id.switchMoney).isChecked = !findViewById<Switch>(R.id.switchMoney).isChecked
        }
    }

    /**
     * Same rollback as autoWithdraw, for the wallet-auth switch.
     */
    override fun setWalletAuth(success: Boolean) {
        if (!success) {
            findViewById<Switch>(R.id.tvWalletEncryption).isChecked = !findViewById<Switch>(R.id.tvWalletEncryption).isChecked
        }
    }

    override fun checkPayPassword(success: Boolean) {

    }

    override fun bindQrCode() {
    }

    override fun userInfo(userInfoEntity: UserInfoEntity) {
        // Checked only when is_wallet_auth is 1.
        findViewById<Switch>(R.id.tvWalletEncryption).isChecked =
            userInfoEntity.is_wallet_auth == 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK reloads the wallet, whatever the request code, including a scan that
        // returns OK.
        if (resultCode == RESULT_OK) {
            presenter.getWallet()
        }
        if (requestCode == 1002 && data != null) {
            // A scan result with data is expected to carry the decoded text under the key
            // codedContent.
            val codedContent = data.getStringExtra("codedContent")!!
            presenter.bindQrCode(codedContent)
        }
    }

}
