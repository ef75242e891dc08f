/*
 * Shows the signed-in shop's profile page. The page sets up the title bar and shows or hides rows
 * by the stored shop type, sends each row to a screen, dialog or action, and asks the presenter
 * for user info on every resume. getUserInfoSuccess stores the returned entity in fields (mData,
 * settingStatus, imagePath, servicePhone, isCheckPayPassWord) and copies several values into
 * SPUtils and SpConstant. Click handlers read those fields later, so what they do depends on a
 * load having finished. The presenter answers the logout and pay-password requests through
 * exitSuccess and checkPayPassword.
 */
package com.norrorel.modulemain.mine

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.en.libcommon.dialog.MyAlertDialog
import com.en.libcommon.dialog.PayDialog
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.en.libcommon.utils.MyAppUtils
import com.en.libcommon.web.WebViewActivity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.widget.SelectShopTypeDialog
import com.norrorel.modulemain.mine.activity.BasicInfoActivity
import com.norrorel.modulemain.mine.activity.IdeaActivity
import com.norrorel.modulemain.mine.activity.MyWalletActivity
import com.norrorel.modulemain.mine.activity.PersonalQRCodeActivity
import com.norrorel.modulemain.mine.activity.set.SettingActivity
import com.norrorel.modulemain.mine.activity.wallet.UserPayActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.EditPayPasswordActivity
import com.norrorel.modulemain.mine.activity.wallet.account_centre.ResetPayPasswordActivity
import com.norrorel.modulemain.mine.entity.EditPayPassWordEntity
import com.norrorel.modulemain.mine.mvp.contract.UserInfoContract
import com.norrorel.modulemain.mine.mvp.presenter.UserInfoPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseMvpFragment<UserInfoContract.Model, UserInfoContract.View, UserInfoPresenter>(), UserInfoContract.View {
    override fun createPresenter(): UserInfoPresenter = UserInfoPresenter()
    // Built on first show and reused after that. Confirming asks the presenter to log out, and a
    // successful logout arrives in exitSuccess.
    private val exitDialog: MyAlertDialog by lazy {
        MyAlertDialog(mContext, "您确定要退出登录？") {
            presenter.exitLogin()
        }
    }

    /**
     * 服务电话
     */
    private var servicePhone: String? = null
    // Cover image URL from the latest load. It is also written to SPUtils under shop_cover_image.
    private var imagePath: String? = null

    // True when the last load had is_wallet_auth == 1. The wallet row then asks for the pay
    // password before it opens the wallet.
    private var isCheckPayPassWord = false
    private var mData: UserInfoEntity? = null

    override fun getFragmentLayoutId(): Int = R.layout.fragment_mine

    // The status bar is made transparent, and the placeholder view is sized to screen width by
    // status bar height so the black header sits behind it.
    override fun initView(view: View?) {
        getView()!!.findViewById<TextView>(R.id.tv_tab_title).text = "我的"
        getView()!!.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        getView()!!.findViewById<View>(R.id.view_status_bar)
            .setBackgroundResource(R.drawable.shape_black_bg)


        getView()!!.findViewById<View>(R.id.view_status_bar).run {
            setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rl_del_bar)
            .setBackgroundResource(R.drawable.shape_black_bg)

        // This runs once, when the view is created. STORE_QRCODE shops keep the basic-info and
        // store-QR rows and lose the settings row; every other shop type gets the reverse.
        if (SpConstant.shopType != SelectShopTypeDialog.STORE_QRCODE) {
            getView()!!.findViewById<TextView>(R.id.tv_basic_info).visibility = View.GONE
            getView()!!.findViewById<View>(R.id.line_basic_info).visibility = View.GONE
            getView()!!.findViewById<TextView>(R.id.tv_store_qrcode).visibility = View.GONE
            getView()!!.findViewById<View>(R.id.line_store_qrcode).visibility = View.GONE
        } else {
            getView()!!.findViewById<TextView>(R.id.tv_seting).visibility = View.GONE
            getView()!!.findViewById<View>(R.id.line_seting).visibility = View.GONE
        }

    }

    // Shop status from the last load. While it is null, taps on the settings row are ignored.
    private var settingStatus: Int? = null

    override fun initEvent(view: View?) {

        // There are three paths. With no pay password, a tip dialog offers the reset screen. With
        // a pay password and wallet auth, PayDialog collects the password for
        // presenter.checkPayPassword, and the result comes back in checkPayPassword(success).
        // Otherwise the wallet opens directly.
        getView()!!.findViewById<TextView>(R.id.tv_wallet).setOnClickListener {
            if (!SpConstant.hasPayPwd()) {
                TipDialog(mContext, "你还没设置支付密码,还去设置把", "取消", "去设置") {
                    // Only a dialog result of 1 goes to the reset route; any other result just
                    // closes the dialog.
                    if (it == 1) ARouter.getInstance().build("/main/ResetPayPasswordActivity").navigation()
                }.show()
            } else {
                if (isCheckPayPassWord) {
                    PayDialog(activity!!) {
                        presenter.checkPayPassword(it)
                    }.show()
                } else {
                    startActivity(MyWalletActivity::class.java)
                }
            }
        }
        getView()!!.findViewById<TextView>(R.id.tv_idea).setOnClickListener {
            startActivity(IdeaActivity::class.java)
        }
        getView()!!.findViewById<TextView>(R.id.tv_business).setOnClickListener {
            checkPermission()
        }
        getView()!!.findViewById<TextView>(R.id.tv_about).setOnClickListener {
            AgreementUtils.instance.getAgreement("2", "about_us") { url ->
                WebViewActivity.start(mContext, "关于我们", url)
            }

        }
        getView()!!.findViewById<TextView>(R.id.tv_versions).setOnClickListener {
            // The first two lambdas show and hide the loading dialog around the update check; the
            // third shows the already-latest toast.
            MyAppUtils.checkUpdate({ showLoadingDialog() }, { dismissLoadingDialog() }) { ToastUtils.showShort("已是最新版本") }
        }

        getView()!!.findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            exitDialog.show()
        }

        getView()!!.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Copies the invite code of the last loaded entity, so it needs a finished load.
            ExtraUtil.copy2Clipboard(mContext, mData!!.invite_code)
        }

        getView()!!.findViewById<TextView>(R.id.tv_seting).setOnClickListener {
            if (settingStatus != null) {
                // 1 opens settings, 2 and -1 show review-state toasts, and any other status, for
                // example 0, reports the shop data as incomplete.
                when (settingStatus) {
                    1 -> {
                        startActivity(SettingActivity::class.java)
                    }
                    2 -> {
                        ToastUtils.showShort("店铺审核中")
                    }
                    -1 -> {
                        ToastUtils.showShort("店铺审核未通过")
                    }
                    else -> {
                        ToastUtils.showShort("店铺资料待完成")
                    }
                }
            }

        }

        getView()!!.findViewById<ImageView>(R.id.image_head).setOnClickListener {
            // The viewer gets a single-item list starting at index 0, once imagePath is loaded.
            val path = imagePath ?: return@setOnClickListener
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(path), 0)
        }

        // If a pay password exists, the edit screen opens in EDIT_TYPE_1 with an empty entity. If
        // not, the reset screen opens so one can be created.
        getView()!!.findViewById<TextView>(R.id.tv_changePayPassword).setOnClickListener { v: View? ->
            if (SpConstant.hasPayPwd()) {
                val bean = EditPayPassWordEntity()
                EditPayPasswordActivity.start(activity!!, EditPayPasswordActivity.EDIT_TYPE_1, bean)
            } else {
                startActivity(ResetPayPasswordActivity::class.java)
            }
        }

        // The forgot-password route gets type 1 and the phone number from tv_account's text, which
        // getUserInfoSuccess fills with contact_information.
        getView()!!.findViewById<TextView>(R.id.tv_password).setOnClickListener { v: View? ->
            ARouter.getInstance().build("/login/ForgetPasswordActivity").withInt("type", 1).withString("phone", tv_account.text.toString().trim())
                .navigation(mContext)
        }

        getView()!!.findViewById<TextView>(R.id.tv_basic_info).setOnClickListener {
            val intent = Intent(mContext, BasicInfoActivity::class.java)
            startActivity(intent)
        }

        getView()!!.findViewById<TextView>(R.id.tv_store_qrcode).setOnClickListener {
            startActivity(UserPayActivity::class.java)
        }
        getView()!!.findViewById<TextView>(R.id.tv_personal_qrcode).setOnClickListener {
            PersonalQRCodeActivity.starter(mContext, mData!!)
        }

    }

    // Refetching on every resume shows changes made on other screens, such as a new pay password,
    // when the user comes back.
    override fun onResume() {
        super.onResume()
        presenter.getUserInfo()
    }

    override fun initData() {
    }

    override fun getUserInfoSuccess(bean: UserInfoEntity) {
        // Each load overwrites all cached fields, so the click handlers always act on the newest
        // response.
        isCheckPayPassWord = bean.is_wallet_auth == 1
        mData = bean
        settingStatus = bean.status
        imagePath = bean.shop_cover_image

        // These keys live in the default SPUtils store and are wiped by the clear in exitSuccess.
        SPUtils.getInstance().put("shop_cover_image", imagePath)
        SPUtils.getInstance().put("shop_title", bean.shop_title)

        image_head.loadImage(imagePath!!, 0, R.mipmap.img_default_photo, true, 0)
        tv_name.text = bean.shop_title
        tv_invite_id.text = "邀请码:  ${bean.invite_code}"

        tv_account.text = bean.contact_information

        // Built from the installed app's version name, not from the response.
        var versionName = "当前版本v${AppUtils.getAppVersionName()}"
        tv_versions.text = versionName

        servicePhone = bean.service_mobile

        // Stores pay_password == 1 in SpConstant; the wallet and change-password rows branch on
        // SpConstant.hasPayPwd().
        SpConstant.setPayPwd(bean.pay_password == 1)
        SpConstant.shopName = bean.shop_title
        SpConstant.shopAvatar = bean.shop_cover_image
        SpConstant.shopId = bean.shop_id

    }

    // Opens the login screen first, then clears the default SPUtils store, logs out of EMUtils,
    // sets isFistLogin to false, removes push notifications and finishes the host activity.
    override fun exitSuccess() {
        ARouter.getInstance().build("/login/LoginPhoneActivity").navigation()
        SPUtils.getInstance().clear()
        EMUtils.exitLogin()
        SpConstant.isFistLogin = false
        JPushInterface.clearAllNotifications(mContext)
        JPushInterface.clearLocalNotifications(mContext)
        finishActivity()
    }

    // On false the wallet stays closed and nothing else happens here.
    override fun checkPayPassword(success: Boolean) {
        if (success) {
            startActivity(MyWalletActivity::class.java)
        }
    }


    /**
     * 检测拨打电话权限
     */
    private fun checkPermission() {
        // Asks for CALL_PHONE. A grant shows a confirm dialog before dialing the service number; a
        // denial shows a toast.
        PermissionUtils.permission(Manifest.permission.CALL_PHONE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    TipDialog(mContext, "是否电话联系客服？", "我再想想", "呼叫") {
                        // The call is placed only when the dialog returns 1 and the loaded user
                        // info gave servicePhone.
                        if (it == 1) servicePhone?.let { phone -> PhoneUtils.call(phone) }
                    }.show()

                }

                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }
            })
            .rationale(object : PermissionUtils.OnRationaleListener {
                override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                    // The rationale step always continues the request with again(true), so no
                    // explanation screen is shown before the system prompt returns.
                    shouldRequest!!.again(true)
                }
            })
            .request()
    }

}
