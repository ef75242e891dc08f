/*
 * Adds or edits one SKU variant of an alliance goods item. The spec definitions come from the
 * "data" extra, and an optional existing SKU comes from "specData". Up to three spec rows are
 * shown, each with a bottom-list picker, next to stock and price fields and one cover image that
 * is uploaded in two steps. The imgUrl field is shared by the image tap, clear and submit
 * handlers. On submit, add() validates the form and returns a SkuBean, with the caller's position,
 * through setResult before finishing.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.en.httputil.config.EasyPhotoGlideEngine
import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.glideLoad
import com.en.libcommon.mvvm.ktx.imageWatcher
import com.en.libcommon.utils.UploadImageUtil
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import java.io.Serializable

class AllianceSpecPriceAddActivity : BaseMvpViewActivity() {

    /**
     * URL of the uploaded cover image; empty means no image, which makes the image tap open the
     * album and makes add() refuse to submit.
     */
    private var imgUrl :String = ""

    override fun getActivityLayoutId() =R.layout.activity_alliance_spec_price_add

    /**
     * Re-reads and casts the "data" extra on every call, so the caller must always supply it; a
     * missing extra makes the cast throw.
     */
    fun getData():AllianceSpecEntity{
        return intent.getSerializableExtra("data") as AllianceSpecEntity
    }

    /**
     * Returns null when no "specData" extra was sent; a non-null result puts the screen in edit
     * mode, prefilling every field.
     */
    private fun getSpecData(): AllianceGoodsDetailsEntity.SkuBean? {
        return if(intent.getSerializableExtra("specData") != null){
            intent.getSerializableExtra("specData") as AllianceGoodsDetailsEntity.SkuBean
        }else{
            null
        }
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Row visibility is later read by add() to decide which spec values to send. For example,
        // size 2 hides row 3, so two SpecBeans are returned; any other size leaves all three rows
        // visible.
        when(getData().spec.size){
            1->{
                findViewById<TextView>(R.id.txt_label2).visibility = View.GONE
                findViewById<TextView>(R.id.txt_label3).visibility = View.GONE
                findViewById<TextView>(R.id.txt_value2).visibility = View.GONE
                findViewById<TextView>(R.id.txt_value3).visibility = View.GONE
            }
            2->{
                findViewById<TextView>(R.id.txt_label3).visibility = View.GONE
                findViewById<TextView>(R.id.txt_value3).visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.txt_label1).text = getData().spec[0].k

        if(getSpecData()!=null){
            // Existing values are matched to rows by index, so spec[0] of the SKU fills row 1, and
            // so on.
            findViewById<TextView>(R.id.txt_value1).text = getSpecData()!!.spec[0].v
            findViewById<EditText>(R.id.edt_count).setText(getSpecData()!!.sku_stock.toString())
            findViewById<EditText>(R.id.edt_price).setText(getSpecData()!!.sku_cost_price)
            findViewById<EditText>(R.id.edt_sala_price).setText(getSpecData()!!.sku_retail_price)
            imgUrl = getSpecData()!!.sku_cover_img
            findViewById<ImageView>(R.id.img_goods).glideLoad(imgUrl, radio = 5)

            // Only rows the existing SKU actually has are filled; the rest keep their layout
            // placeholder.
            if(getSpecData()!!.spec.size>=2){
                findViewById<TextView>(R.id.txt_value2).text = getSpecData()!!.spec[1].v
            }
            if(getSpecData()!!.spec.size==3){
                findViewById<TextView>(R.id.txt_value3).text = getSpecData()!!.spec[2].v
            }

            // Relabels the submit button for edit mode; the submit handler is the same in both
            // modes.
            findViewById<TextView>(R.id.txt_add).text = "保存"
        }

        // Each picker writes the chosen option text straight into its value TextView, which add()
        // later reads back as the spec value.
        findViewById<TextView>(R.id.txt_value1).setOnClickListener {
            XPopup.Builder(this)
                .maxHeight(1000)
                .asBottomList("请选择${getData().spec[0].k}",getData().spec[0].options.toTypedArray()){ pos, text ->
                    findViewById<TextView>(R.id.txt_value1).text = text
                }
                .show()
        }
        // Rows 2 and 3 get a label and a picker only when the spec list is long enough, matching
        // the visibility set above.
        if(getData().spec.size>=2){
            findViewById<TextView>(R.id.txt_label2).text = getData().spec[1].k
            findViewById<TextView>(R.id.txt_value2).setOnClickListener {
                XPopup.Builder(this)
                    .maxHeight(1000)
                    .asBottomList("请选择${getData().spec[1].k}",getData().spec[1].options.toTypedArray()){ pos, text ->
                        findViewById<TextView>(R.id.txt_value2).text = text
                    }
                    .show()
            }
        }
        if(getData().spec.size==3){
            findViewById<TextView>(R.id.txt_label3).text = getData().spec[2].k
            findViewById<TextView>(R.id.txt_value3).setOnClickListener {
                XPopup.Builder(this)
                    .maxHeight(1000)
                    .asBottomList("请选择${getData().spec[2].k}",getData().spec[2].options.toTypedArray()){ pos, text ->
                        findViewById<TextView>(R.id.txt_value3).text = text
                    }
                    .show()
            }
        }
        // No image yet: pick and upload one; otherwise preview the current image
        findViewById<ImageView>(R.id.img_goods).setOnClickListener {
            if(imgUrl.isEmpty()){
                EasyPhotos.createAlbum(this, true, EasyPhotoGlideEngine)
                    .setFileProviderAuthority("com.melnenix.businessside.FileProvider")
                    .setPuzzleMenu(false)
                    .setCount(1)
                    .setCameraLocation(0)
                    .start(object : SelectCallback() {
                        @RequiresApi(Build.VERSION_CODES.N)
                        @SuppressLint("CheckResult")
                        override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                            // Only the first selected photo is used, which matches setCount(1).
                            photos?.apply {
                                if (isNotEmpty()) {
                                    showLoadingDialog("上传图片中")
                                    // The local file is first sent through UploadImageUtil, and
                                    // the string it emits is then passed to uploadPic. The outer
                                    // error handler hops to the UI thread with runOnUiThread,
                                    // while the inner chain is moved to the main thread by
                                    // RxHelper.io_main().
                                    UploadImageUtil.instance.uploadImage(this[0].path)
                                        .subscribe({ s: String ->
                                            val factory = HttpManager.instance.createApi(ApiServicer::class.java)
                                            factory.uploadPic(s)
                                                .compose(RxHelper.io_main())
                                                .subscribe({ uploadPicEntity: BaseResponseEntity<ConfigEntity> ->
                                                    dismissLoadingDialog()
                                                    // Storing the server URL enables submission and
                                                    // switches later image taps to preview; the close
                                                    // button is shown so the image can be cleared.
                                                    imgUrl = uploadPicEntity.data!!.url.toString()
                                                    findViewById<ImageView>(R.id.img_goods).glideLoad(imgUrl)
                                                    findViewById<ImageView>(R.id.img_close).visibility = View.VISIBLE
                                                }, { _: Throwable ->
                                                    dismissLoadingDialog()
                                                })
                                        }, { _: Throwable ->
                                            runOnUiThread { dismissLoadingDialog() }
                                        })
                                }
                            }
                        }
                    })
            }else{
                // With an image already set, tapping shows it in the image viewer instead of
                // picking a new one.
                findViewById<ImageView>(R.id.img_goods).imageWatcher(imgUrl)
            }

        }

        // Clearing resets imgUrl to empty and restores the add placeholder. The next image tap
        // opens the album again, and add() rejects submission until a new upload succeeds.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            imgUrl = ""
            findViewById<ImageView>(R.id.img_goods).glideLoad(R.mipmap.img_alliance_add)
            findViewById<ImageView>(R.id.img_close).visibility = View.GONE
        }

        // Submission goes through add(), which may return early with a toast instead of finishing.
        findViewById<TextView>(R.id.txt_add).setOnClickListener {
            add()
        }

    }

    private fun add(){
        // A value row still showing the placeholder text "请选择" counts as unselected; the check
        // compares the displayed text only.
        if(findViewById<TextView>(R.id.txt_value1).text=="请选择"){
            showToast("请选择${getData().spec[0].k}")
            return
        }
        // Rows hidden in initData are skipped, so a one-spec item checks only row 1.
        if(findViewById<TextView>(R.id.txt_value2).visibility==View.VISIBLE){
            if(findViewById<TextView>(R.id.txt_value2).text=="请选择"){
                showToast("请选择${getData().spec[1].k}")
                return
            }
        }
        if(findViewById<TextView>(R.id.txt_value3).visibility==View.VISIBLE){
            if(findViewById<TextView>(R.id.txt_value3).text=="请选择"){
                showToast("请选择${getData().spec[2].k}")
                return
            }
        }
        // Stock and cost price must be non-blank after trimming, but the retail price may be left
        // empty; no numeric format is checked.
        if(findViewById<EditText>(R.id.edt_count).text.toString().trim().isEmpty()){
            showToast("请输入库存")
            return
        }
        if(findViewById<EditText>(R.id.edt_price).text.toString().trim().isEmpty()){
            showToast("请输入价格")
            return
        }
        // The image check comes last, so missing spec values or fields are reported before a
        // missing image.
        if(imgUrl.isEmpty()){
            showToast("请上传图片")
            return
        }
        val intent = Intent()
        // The spec list is built in row order with keys from the definitions, so its length equals
        // the number of visible rows, from one to three.
        val arrayList = ArrayList<AllianceGoodsDetailsEntity.SkuBean.SpecBean>()
        val specBean = AllianceGoodsDetailsEntity.SkuBean.SpecBean()
        specBean.k = getData().spec[0].k
        specBean.v = findViewById<TextView>(R.id.txt_value1).text.toString()
        arrayList.add(specBean)
        if(findViewById<TextView>(R.id.txt_value2).visibility==View.VISIBLE){
            val specBean2 = AllianceGoodsDetailsEntity.SkuBean.SpecBean()
            specBean2.k = getData().spec[1].k
            specBean2.v = findViewById<TextView>(R.id.txt_value2).text.toString()
            arrayList.add(specBean2)
        }
        if(findViewById<TextView>(R.id.txt_value3).visibility==View.VISIBLE){
            val specBean3 = AllianceGoodsDetailsEntity.SkuBean.SpecBean()
            specBean3.k = getData().spec[2].k
            specBean3.v = findViewById<TextView>(R.id.txt_value3).text.toString()
            arrayList.add(specBean3)
        }
        val skuBean = AllianceGoodsDetailsEntity.SkuBean()
        skuBean.id = getSpecData()?.id?:0 /*0==新增，id==修改*/
        skuBean.sku_cover_img = imgUrl
        // Prices and stock are copied as the raw untrimmed text of the fields, even though the
        // checks above trimmed them.
        skuBean.sku_cost_price = findViewById<EditText>(R.id.edt_price).text.toString()
        skuBean.sku_retail_price = findViewById<EditText>(R.id.edt_sala_price).text.toString()
        skuBean.sku_stock = findViewById<EditText>(R.id.edt_count).text.toString()
        skuBean.spec = arrayList

        // The bean is sent as Serializable under "dataAdd" for the calling screen to read back.
        intent.putExtra("dataAdd",skuBean as Serializable)
        // The caller's "position" extra is echoed back unchanged, or -1 when none was sent, so the
        // caller can tell which list entry to replace.
        intent.putExtra("position",getIntent().getIntExtra("position",-1))
        // The result code is the literal 1, not RESULT_OK, so the caller must check for 1.
        setResult(1,intent)
        finish()
    }

    /**
     * Sets up a white status bar that fits the system windows and adjusts for the keyboard so the
     * input fields stay reachable.
     */
    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
