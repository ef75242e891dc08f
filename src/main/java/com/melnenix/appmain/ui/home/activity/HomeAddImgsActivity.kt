/*
 * Lets the user build a list of image URLs, starting from any list passed in the launching intent
 * and showing it in a three-column grid. Tapping any grid item opens a bottom dialog that offers a
 * gallery screen, a camera capture or the image picker. Camera and picker go through `type`, which
 * requests permissions and then hands control to the `camera` helper. The helper crops the chosen
 * image, and its listener passes the file to `upload`, which sends it through the presenter. The
 * presenter answers in `uploadImgsV`, which appends the returned URL to the shared `list`, and the
 * back button returns that list to the caller.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeIMsgAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeUploadImgsContract
import com.melnenix.appmain.ui.home.mvp.persenter.UploadIMsgPersenter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2
import java.io.File
import kotlinx.android.synthetic.main.activity_add_imgs.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * `onActivityResult` must keep forwarding results to `camera`, or captured and picked images never
 * reach `upload`.
 */
class HomeAddImgsActivity : BaseMvpActivity<HomeUploadImgsContract.UploadImgsModel, HomeUploadImgsContract.UploadImgsView, HomeUploadImgsContract.UploadIMsgPersenter>(), HomeUploadImgsContract.UploadImgsView {

    /**
     * Created on the first call to `type` and reused on later calls.
     */
    var rxPermission: RxPermissions? = null
    /**
     * Taken from the `imgs` extra and returned unchanged, but only when `list` is non-empty.
     */
    private var model: String? = null
    private var ImsgAdapter: HomeIMsgAdapter? = null
    /**
     * Holds the image URLs shown in the grid and returned on back; appended to by `uploadImgsV`.
     */
    private var list: ArrayList<String> = ArrayList()

    /**
     * Built during construction with cropping on, size 120 by 120 and quality 100; its listener
     * forwards the resulting file to `upload`.
     */
    var camera = ImageChooseHelper2.Builder().setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
            .isCrop(true)
            .setCompressQuality(100)
            .setSize(120, 120)
            .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                override fun onFinish(bitmap: Bitmap?, file: File?) {
                    upload(file)
                }
            })
            .create()

    override fun createPresenter(): HomeUploadImgsContract.UploadIMsgPersenter {
        return UploadIMsgPersenter()
    }

    /**
     * Throws if the response has a null `url`; otherwise it appends the URL and gives the whole
     * list to the adapter so the new image appears.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        var url = data.url
        list.add(url!!)
        ImsgAdapter!!.setData(list)
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_imgs
    }

    fun openSwipeBack(): Boolean {
        return false
    }

    override fun initData() {
        model = intent.getStringExtra("imgs")
        var imgs_list = intent.getStringArrayListExtra("imgs_list")
        // The incoming list replaces the default only when it is non-empty, so a missing or empty
        // extra keeps the empty list.
        if (imgs_list != null && imgs_list.size != 0) {
            list = imgs_list
        }
        tv_center_title.text = "首图"
        // The adapter is created after the possible replacement so that it starts with the
        // incoming list.
        ImsgAdapter = HomeIMsgAdapter(HomeAddImgsActivity@ this, list, 9)
        tv_right_title.visibility = View.GONE
        rlv_imgs_spell.layoutManager = GridLayoutManager(HomeAddImgsActivity@ this, 3)
        rlv_imgs_spell.adapter = ImsgAdapter
        ImsgAdapter!!.setOnItemClickListener(object : HomeIMsgAdapter.OnItemClickListener {
            // Every item opens the same dialog, whatever its position.
            override fun onItemClick(view: View?, position: Int) {
                pictures()
            }
        })
        ImsgAdapter!!.setOnClickDeletePic(object : HomeIMsgAdapter.IdeletePicCallBack {
            // Removes index `i` from the list the adapter passes in, then redraws the grid.
            override fun getPicPathCount(view: View?, i: Int, list: MutableList<String>?) {
                list!!.removeAt(i)
                ImsgAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Shows a full-width, content-height dialog pinned to the bottom of the screen, with three
     * options that each dismiss it after acting.
     */
    private fun pictures() {
        val view = LayoutInflater.from(HomeAddImgsActivity@ this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(HomeAddImgsActivity@ this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        lp.gravity = Gravity.BOTTOM
        dialog.show()
        val tv_goods_gallery: TextView = view.findViewById(R.id.tv_goods_gallery)
        val tv_takeing_pictures1: TextView = view.findViewById(R.id.tv_takeing_pictures1)
        val tv_takeing_pictures2: TextView = view.findViewById(R.id.tv_takeing_pictures2)
        tv_goods_gallery.setOnClickListener {
            // The gallery screen is started without a request code, so nothing it returns is
            // handled here.
            startActivity(HomeGoodsGalleryActivity::class.java)
            dialog.dismiss()
        }
        tv_takeing_pictures1.setOnClickListener {
            type(1)
            dialog.dismiss()
        }
        tv_takeing_pictures2.setOnClickListener {
            type(2)
            dialog.dismiss()
        }
    }

    /**
     * Sends the file as an `image/png` multipart part named `file`, using its absolute path as the
     * filename and `Android_B` as the second argument; the reply arrives in `uploadImgsV`.
     */
    private fun upload(file: File?) {
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        val fileBody = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestFile)
        presenter.uploadIMgsP(fileBody, "Android_B")
    }

    /**
     * An `id` of 1 starts a camera capture and any other value opens the image picker;
     * RxPermissions emits `true` only if all three permissions are granted.
     */
    fun type(id: Int) {
        if (rxPermission == null) {
            rxPermission = RxPermissions(HomeAddImgsActivity@ this)
        }
        rxPermission!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe {
                    if (it) {
                        if (id == 1) {
                            camera.startCamearPic()
                        } else {
                            camera.startImageChoose()
                        }
                    } else {
                        // If any of the three permissions is refused, a toast is shown and neither
                        // the camera nor the picker is opened.
                        showToast("相机权限已被禁止")
                    }
                }
    }

    override fun initEvent() {
        // Always sets result 10086 and finishes; the extras are added only when at least one image
        // is present.
        iv_left_back.setOnClickListener {
            val intent = Intent(HomeAddImgsActivity@ this, HomeAddSpellActivity::class.java)
            if (list != null && list.size != 0) {
                intent.putExtra("imgsList", list)
                intent.putExtra("model", model)
            }
            setResult(10086, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only `RESULT_OK` results are passed to the helper, so cancelled captures or picks are
        // dropped here.
        if (resultCode == Activity.RESULT_OK) {
            camera.onActivityResult(requestCode, resultCode, data)
        }
    }
}
