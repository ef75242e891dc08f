/*
 * Handles the rider's real-name verification screen: it collects a name, an ID number and photos
 * of the ID card's front and reverse sides, then submits them through the presenter. Each card
 * tile opens a bottom dialog for choosing the camera or the gallery. The permission request then
 * starts the `camera` helper, and its crop result is uploaded. The returned URL is stored in
 * `frontPath` or `reversePath` according to `type` and the two selection flags. When the intent
 * extra "update" is "1", the screen loads the earlier submission, shows the reject reason, and
 * resubmits through a separate presenter call.
 */
package com.melnenix.appmain.ui.login

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ReaIIDeatilBean
import com.melnenix.appmain.ui.login.ridermvp.bean.RealIdentifienBean
import com.melnenix.appmain.ui.login.ridermvp.contract.RealIdentifiedContract
import com.melnenix.appmain.ui.login.ridermvp.persenter.RealIdentifiedPersenter
import com.melnenix.appmain.ui.utils.IDCardUtils
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_real_indentified.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RiderRealIdentifiedActivity : BaseMvpActivity<RealIdentifiedContract.RealIdentifiedModel, RealIdentifiedContract.RealIdentifiedView, RealIdentifiedContract.RealIdentifiedPersenter>(),
        RealIdentifiedContract.RealIdentifiedView {
    /**
     * Source of the last photo: 1 for the camera and 2 for the gallery. It is set when a dialog
     * option is tapped and read in uploadIMsgV to route the uploaded URL.
     */
    private var type = 1
    var rxPermission: RxPermissions? = null
    /**
     * Server URLs of the uploaded card images, or the stored ones in update mode. Submission is
     * refused while either is null or empty.
     */
    var frontPath: String? = null
    var reversePath: String? = null
    var update: String? = null

    /**
     * Card-side flags, set together in the tile click listeners: tapping the first tile makes
     * isSelect true and isSelect1 false, and tapping the second tile does the reverse.
     */
    var isSelect: Boolean? = false;
    var isSelect1: Boolean? = false;

    /**
     * Pre-fills the form in update mode. It also copies the stored image URLs into the path
     * fields, so the user can resubmit without taking new photos.
     */
    override fun reaIIDeatifiDetailView(data: ReaIIDeatilBean) {
        et_input_user_name.setText(data.name)
        et_input_user_card_id.setText(data.identity_card)
        et_input_user_card_id.setText(data.identity_card)
        frontPath = data.front_img
        reversePath = data.reverse_side_img
        ImageLoader.loadToUrl(this, iv_card_i2, data.front_img)
        ImageLoader.loadToUrl(this, iv_card_i4, data.reverse_side_img)
        tv_refund_resonl.setText("拒绝理由：" + data.reject_reason)
    }

    override fun reaIIDentifiSubmitView(msg: String) {
        finish()
    }

    /**
     * Called with the URL of an uploaded image. In both `type` branches the flags send the first
     * tile's photo to frontPath and iv_card_i2, and the second tile's photo to reversePath and
     * iv_card_i4. The matching placeholder view is hidden.
     */
    override fun uploadIMsgV(data: CommonImgsBean) {

        if (type == 1) {
            if (isSelect1 == true) {
                reversePath = data.url
                iv_card_i4.visibility = View.VISIBLE
                iv_card_i3.visibility = View.GONE
                ImageLoader.loadAvatar(RiderRealIdentifiedActivity@ this, iv_card_i4, data.url)
            } else {
                frontPath = data.url
                iv_card_i2.visibility = View.VISIBLE
                iv_card_i1.visibility = View.GONE
                ImageLoader.loadAvatar(RiderRealIdentifiedActivity@ this, iv_card_i2, data.url)

            }
        } else if (type == 2) {
            if (isSelect == true) {
                frontPath = data.url
                iv_card_i2.visibility = View.VISIBLE
                iv_card_i1.visibility = View.GONE
                ImageLoader.loadAvatar(RiderRealIdentifiedActivity@ this, iv_card_i2, data.url)
            } else {
                reversePath = data.url
                iv_card_i4.visibility = View.VISIBLE
                iv_card_i3.visibility = View.GONE
                ImageLoader.loadAvatar(RiderRealIdentifiedActivity@ this, iv_card_i4, data.url)
            }
        }
    }

    override fun createPresenter(): RealIdentifiedContract.RealIdentifiedPersenter = RealIdentifiedPersenter()

    /**
     * Success of a first-time submission: RiderLoginActivity is opened and this screen closes.
     */
    override fun realIDentifiedView(data: RealIdentifienBean) {
        startActivityThenFinishSelf(RiderLoginActivity::class.java)
    }

    /**
     * 实名认证
     */
    override fun getActivityLayoutId(): Int = R.layout.activity_real_indentified

    override fun initData() {
        tv_center_title.text = "实名认证"
        tv_right_title.visibility = View.GONE
        update = intent.getStringExtra("update")
        // Only the exact string "1" turns on update mode. A missing extra gives null, so the
        // screen behaves as a first-time submission.
        if ("1" == update) {
            presenter.reaIIDeatilP()
            tv_refund_resonl.visibility = View.VISIBLE
            iv_card_i2.visibility = View.VISIBLE
            iv_card_i4.visibility = View.VISIBLE
            iv_card_i1.visibility = View.GONE
            iv_card_i3.visibility = View.GONE
        }
    }

    /**
     * Wraps the cropped file as a multipart part named "file" with media type image/png, using its
     * absolute path as the file name. A null file makes the `!!` throw.
     */
    private fun upload(file: File?) {
        var requestBody: RequestBody = RequestBody.create(MediaType.parse("image/png"), file)
        // MultipartBody.Part，这里的partName是用file
        var body = MultipartBody.Part.createFormData("file", file!!.getAbsolutePath(), requestBody);
        presenter.uploadIMsgP(body, "AndroidBuss");
    }

    override fun initEvent() {
        iv_left_back.setOnClickListener { startActivity(RiderLoginActivity::class.java) }
        // pictures() only shows the dialog, so these flags are already set before the user picks a
        // source.
        ll_id_card_z1.setOnClickListener {
            pictures()
            isSelect = true;
            isSelect1 = false;
        }
        ll_id_card_z2.setOnClickListener {
            pictures()
            isSelect1 = true;
            isSelect = false;
        }
        tv_submit_audit.setOnClickListener {
            val userIdCard = et_input_user_card_id.text.toString()
            val userName = et_input_user_name.text.toString()
            // Checks run in this order: both images, then the name, then the ID number. Only the
            // first failure is reported.
            if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(reversePath)) {
                ToastUtils.showShort("身份证正反面拍照不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("用户名不能为空")
                return@setOnClickListener
            }
            // Submission goes ahead only when IDCardUtils accepts the number.
            val IDCardValidate = IDCardUtils.is18ByteIdCardComplex(userIdCard)
            if (IDCardValidate) {
                // Update mode sends a map with the keys name, card_id, front_img and reverse_img
                // to reaIIDentifiSubmitP. A first submission passes the same four values as
                // arguments instead.
                if ("1" == update) {
                    val params = HashMap<String, String>()
                    params.put("name", userName)
                    params.put("card_id", userIdCard)
                    params.put("front_img", frontPath!!)
                    params.put("reverse_img", reversePath!!)
                    presenter.reaIIDentifiSubmitP(params)
                } else {
                    presenter.realIdentifiedPersenter(userName,
                            userIdCard, frontPath!!, reversePath!!)
                }
            } else {
                ToastUtils.showShort("身份证不对,请输入正确身份证号码")
            }
        }
    }

    //拍照或者相册选图
    var camera: ImageChooseHelper2 = ImageChooseHelper2.Builder().setUpActivity(this).setAuthority("com.melnenix.businessside.FileProvider").setDirPath(Environment.getExternalStorageDirectory().absolutePath).isCrop(true)
            .setCompressQuality(100).setSize(120, 120).setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                override fun onFinish(bitmap: Bitmap?, targetFile: File?) {
                    upload(targetFile)
                }
            }).create()

    private fun pictures() {
        val dialogView = LayoutInflater.from(RiderRealIdentifiedActivity@ this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(RiderRealIdentifiedActivity@ this, R.style.DialogBlackBgStyle)
        dialog.setContentView(dialogView)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()

        // Each option both calls type() and sets the field. The field is set again inside type()
        // once permissions are granted.
        dialogView.findViewById<TextView>(R.id.tv_takeing_pictures1).setOnClickListener { type(1);type = 1;dialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.tv_takeing_pictures2).setOnClickListener { type(2);type = 2;dialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.tv_close_select).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.tv_goods_gallery).visibility = View.GONE
    }

    /**
     * Creates RxPermissions on first use. The granted value is true only when storage read,
     * storage write and camera are all allowed. The parameter shadows the field, so the field is
     * written through this.type.
     */
    fun type(type: Int) {
        if (rxPermission == null)
            rxPermission = RxPermissions(this)
        rxPermission!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe { granted ->
            if (granted) {
                when (type) {
                    1 -> {
                        camera.startCamearPic()
                        this.type = 1;
                    }
                    2 -> {
                        camera.startImageChoose()
                        this.type = 2;
                    }
                }
            } else {
                showToast("相机权限已被禁止")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are not forwarded, so the earlier image paths stay as they
        // were.
        if (resultCode == RESULT_OK)
            camera.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back returns to RiderLoginActivity, closes this screen, and consumes the key. Other keys
        // keep their default handling.
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            this.startActivity(RiderLoginActivity::class.java)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
