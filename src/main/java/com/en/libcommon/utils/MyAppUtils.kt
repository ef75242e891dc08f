/*
 * Asks the server's update check for the newest release and compares its inner_version with the
 * installed app's version code. Both entry points run the request through RxHelper.io_main and act
 * on the current top activity when the reply arrives. The ICallBack overload shows UpdateDialog or
 * a toast and then reports to the caller. The lambda overload passes the release straight to
 * DownloadManager, or calls noNeedUpdate when there is nothing newer. hasUpdate is the only shared
 * state, and only the ICallBack overload sets it.
 */
package com.en.libcommon.utils

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.R
import com.en.libcommon.dialog.UpdateDialog
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.provider.AgreementApiService
import java.util.Date

object MyAppUtils {

    /**
     * Set to true by the ICallBack overload once a newer inner_version is seen; nothing in this
     * object sets it back to false.
     */
    var hasUpdate: Boolean = false  //是否检测到新版本

    /**
     * 检查更新
     */
    fun checkUpdate(param: ICallBack) {
        // After the dialog or the toast, success calls param.onSuccess whether or not an update
        // exists; request errors go to param.onFail instead.
        HttpManager.instance.createApi(AgreementApiService::class.java)
            .updateCheck("2")
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<ConfigEntity>() {
                override fun onLoadingStart() {
                }

                override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                    if (entity == null) {
                        // The exception is thrown inside the observer callback, so param.onSuccess
                        // is not reached for an empty body.
                        throw NullPointerException()
                    }
                    // inner_version is a string parsed as Long, so "105" against installed 104
                    // opens the dialog, while "104" shows the toast; a null or non-numeric value
                    // throws before either.
                    if (entity.inner_version!!.toLong() > AppUtils.getAppVersionCode()) {
                        hasUpdate = true
                        // hasUpdate is already true at this point, even when no activity is
                        // available to host the dialog.
                        if (ActivityUtils.getTopActivity() != null) {
                            val activity = ActivityUtils.getTopActivity()
                            UpdateDialog(activity, entity).show()
                        }
                    }else {
                        ToastUtils.showShort("已是最新版本")
                    }
                    param.onSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    // The error code string is parsed with toInt, so a null code passes null and a
                    // non-numeric code throws NumberFormatException.
                    param.onFail(code?.toInt(),error)

                }

                override fun onLoadingFinish() {
                }
            })
    }

    /**
     * 检查更新
     */
    fun checkUpdate(showLoading: (() -> Unit)? = null, disMissLoading: (() -> Unit)? = null, noNeedUpdate: (() -> Unit)? = null) {
        // Here request errors are ignored, and only the loading hooks and noNeedUpdate reach the
        // caller.
        HttpManager.instance.createApi(AgreementApiService::class.java)
                .updateCheck("2")
                .compose(RxHelper.io_main())
                .subscribe(object : RxHttpObserver<ConfigEntity>() {
                    override fun onLoadingStart() {
                        showLoading?.invoke()
                    }

                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                        if (entity == null) {
                            // Unlike the ICallBack overload, a null body ends quietly without
                            // calling noNeedUpdate.
                            return
                        }
                        if (entity.inner_version!!.toLong() > AppUtils.getAppVersionCode()) {
                            if (ActivityUtils.getTopActivity() != null) {
                                val activity = ActivityUtils.getTopActivity()
                                // 未传入回调时，状态为 4 的版本不自动下载
                                if (noNeedUpdate != null || entity.status != 4)
                                    // A download starts only when a top activity exists. A status
                                    // 2 release makes the upgrade forced, and the status!! unwrap
                                    // throws if status is null.
                                    DownloadManager.getInstance(activity).apply {
                                        // The dialog buttons and the progress bar both take
                                        // colorTextGray2.
                                        val configuration = UpdateConfiguration()
                                                .setForcedUpgrade(entity.status!! == 2)
                                                .setDialogButtonColor(activity.resources.getColor(R.color.colorTextGray2)) //设置按钮的颜色
                                                .setDialogProgressBarColor(activity.resources.getColor(R.color.colorTextGray2)) //设置进度条的颜色

                                        // The millisecond timestamp gives each download its own
                                        // file name. setApkVersionCode converts inner_version with
                                        // toInt, so a value outside Int range throws here, even
                                        // though the comparison above used Long.
                                        setApkName("norrorel_business_" + Date().time + ".apk") //设置下载的APK的名称
                                                .setApkUrl(entity.app_url) //设置下载地址
                                                .setSmallIcon(R.mipmap.shangjia) //设置下载小图标
                                                .setApkVersionCode(entity.inner_version!!.toInt()) //设置版本号
                                                .setApkVersionName(entity.version_no) //设置版本名
                                                .setApkDescription(entity.app_des) //设置更新描述
                                                .setApkSize(entity.filesize) //设置APK大小
                                                .setApkMD5(entity.filemd5) //设置更新文件的MD5
                                                .setConfiguration(configuration) //支持自定义相关配置
                                                .download() //最后一步：开始下载
                                    }
                            }
                        } else {
                            // Runs only when the server version is not newer; unlike the other
                            // overload, no toast is shown.
                            noNeedUpdate?.invoke()
                        }
                    }

                    override fun onError(error: String?, code: String?) {
                    }

                    override fun onLoadingFinish() {   //加载完成
                        // Pairs with showLoading from onLoadingStart.
                        disMissLoading?.invoke()
                    }
                })
    }
}
