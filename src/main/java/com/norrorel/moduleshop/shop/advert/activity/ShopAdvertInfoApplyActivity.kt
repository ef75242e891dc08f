/*
 * Lets a shop fill in a new advert application or edit an existing one, including picking goods,
 * changing each item's cover image and choosing one cover image for the advert. The boolean extra
 * isCompile sets the mode. New mode builds its parameters from the date list, total price and type
 * passed in the intent. Edit mode calls loadData, which asks the presenter for the advert, and the
 * presenter answers through setData, which seeds the parameters. All handlers write into the
 * shared map mMap, which is sent unchanged to presenter.submit or presenter.alterAdvert, and the
 * success callbacks either open payment or close with RESULT_OK.
 */
package com.norrorel.moduleshop.shop.advert.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.dialog.TipDialog
import com.google.gson.Gson
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.adapter.ShopAdvertInfoApplyAdapter
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopGoodsJsonEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertInfoApplyContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopAdvertInfoApplyPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_shop_advert_info_apply.*

import java.text.SimpleDateFormat

class ShopAdvertInfoApplyActivity :
    BaseMvpLoadActivity<LinearLayout, ShopAdvertInfoApplyEntity, ShopAdvertInfoApplyContract.Model, ShopAdvertInfoApplyContract.View, ShopAdvertInfoApplyPresenter>(),
    ShopAdvertInfoApplyContract.View {

    companion object {
        const val REQUEST_OK = 10010

        /**
         * Every extra that the getters below read is written here, so a new extra has to be added
         * in both places. dateList and totalPrice are read in new mode, and advert_id is read only
         * by edit-mode loading.
         */
        fun starter(
            context: Context,
            isCompile: Boolean,
            dateList: ArrayList<String>?,
            totalPrice: String?,
            advert_id: String?,
            type: Int
        ) {
            context.startActivity(
                Intent(context, ShopAdvertInfoApplyActivity::class.java)
                    .putExtra("isCompile", isCompile)
                    .putExtra("dateList", dateList)
                    .putExtra("totalPrice", totalPrice)
                    .putExtra("advert_id", advert_id)
                    .putExtra("type", type)
            )
        }
    }

    private lateinit var mAdapter: ShopAdvertInfoApplyAdapter
    /**
     * Holds the request parameters that every handler shares: module, time, goods, image,
     * imagePath, id and type. goods holds comma-joined ids after goods are picked, and a Gson JSON
     * array after a cover edit or setData, depending on which path wrote it last.
     */
    var mMap = HashMap<String, String>()
    /**
     * Stays -1 until an adapter child is clicked, and is read when the result of the cover-edit
     * screen comes back.
     */
    private var goodsIndex = -1 //修改了哪个商品封面图
    /**
     * Built on first use, which happens only after the permission check passes. The choice is
     * handed to mImageChooseHelper, and its result comes back through the last branch of
     * onActivityResult.
     */
    private val picDialog: DefSeletPicDialog by lazy {
        DefSeletPicDialog(mContext) {
            when (it) {
                DefSeletPicDialog.TYPE_CAMERA -> mImageChooseHelper.startCamearPic()
                DefSeletPicDialog.STATUS_PHOTO -> mImageChooseHelper.startImageChoose()
            }
        }
    }

    override fun createPresenter(): ShopAdvertInfoApplyPresenter = ShopAdvertInfoApplyPresenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_shop_advert_info_apply

    //如果是true,修改并重新提交申请
    private fun isCompile() = intent.getBooleanExtra("isCompile", false)
    /**
     * These getters read the intent again on every access. With no type extra, the value is -1,
     * which matches neither 5 nor 2, so no section is hidden.
     */
    private val mType get() = intent.getIntExtra("type", -1)
    private val mDateList get() = intent.getStringArrayListExtra("dateList")
    private val mTotalPrice get() = intent.getStringExtra("totalPrice")
    private val mAdvert_id get() = intent.getStringExtra("advert_id")

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener { finishActivity() }
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets the mode flag, so list items can render differently when editing.
        mAdapter = ShopAdvertInfoApplyAdapter(R.layout.item_shop_advert_info_apply, null, isCompile())
        recyclerView.adapter = mAdapter

        if (!isCompile()) {
            if (mType == 5) {
                tv_tab_title.text = "首页广告"
                tv_2.text = "上传封面图"
                ll_goods.visibility = View.GONE
            } else if (mType == 2) {
                tv_tab_title.text = "推荐专区"
                tv_2.text = "添加商品"
                ll_cover1.visibility = View.GONE
                ll_cover2.visibility = View.GONE
            }
            tv_submit.text = "提交订单"
            // Joins the dates with a separator and then cuts off the last character, so dates A
            // and B become "A、B".
            val buffer = StringBuffer()
            for (date in mDateList) {
                buffer.append(date)
                buffer.append("、")
            }
            tv_advert_date.text = "广告日期:   ${buffer.toString().substring(0, buffer.toString().length - 1)}"
            tv_order_price.text = "￥$mTotalPrice"
            image_delete1.visibility = View.GONE
            // The module parameter is simply the type number as text.
            mMap["module"] = mType.toString()
            // Converts each date from yyyy-MM-dd to yyyyMMdd and joins the results with commas.
            // The trailing comma is cut when the value is stored below.
            val buffer2 = StringBuffer()
            for (date in mDateList) {
                val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                val simpleDateFormat2 = SimpleDateFormat("yyyyMMdd")
                buffer2.append(
                    TimeUtils.millis2String(
                        TimeUtils.string2Millis(date, simpleDateFormat1),
                        simpleDateFormat2
                    )
                )
                buffer2.append(",")
            }
            mMap["time"] = buffer2.toString().substring(0, buffer2.toString().length - 1)
        } else {
            // Edit mode hides the progress, date and price rows, because those values come only
            // from intent extras in new mode.
            tv_tab_title.text = "修改申请信息"
            tv_submit.text = "重新提交申请"
            ll_jindu.visibility = View.GONE
            ll_tv_jindu.visibility = View.GONE
            line4.visibility = View.GONE
            tv_advert_date.visibility = View.GONE
            ll_order_price.visibility = View.GONE
            if (mType == 5) {
                ll_goods.visibility = View.GONE
            } else if (mType == 2) {
                ll_cover1.visibility = View.GONE
                ll_cover2.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        super.initData()
        // Edit mode has to fetch the advert first, while new mode already has everything from its
        // extras and shows content right away.
        if (isCompile()) loadData(true)
        else showContent()
    }

    override fun initEvent() {
        tv_add.setOnClickListener {
            // The chosen goods come back in onActivityResult under
            // ShopAdvertGoodsListActivity.REQUEST_CODE.
            val intent = Intent(mContext, ShopAdvertGoodsListActivity::class.java)
            startActivityForResult(intent, ShopAdvertGoodsListActivity.REQUEST_CODE)
        }
        image_delete1.setOnClickListener {
            image_delete1.visibility = View.GONE
            iv_add.visibility = View.VISIBLE
            iv_cover1.visibility = View.INVISIBLE
            // Both image keys are cleared, so the preview click does nothing and the request
            // carries an empty image.
            mMap["image"] = ""
            mMap["imagePath"] = ""
        }
        iv_cover1.setOnClickListener {
            // A locally picked file is preferred over the stored URL. Picking a file clears image
            // and setData clears imagePath, so usually only one of them is set.
            when {
                !TextUtils.isEmpty(mMap["imagePath"]) -> ImageWatcherActivity.startWatcher(
                    mContext,
                    arrayListOf(mMap["imagePath"]!!),
                    0
                )
                !TextUtils.isEmpty(mMap["image"]) -> ImageWatcherActivity.startWatcher(
                    mContext,
                    arrayListOf(mMap["image"]!!),
                    0
                )
            }
        }
        iv_add.setOnClickListener {
            showOpenDemoDialog()
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            goodsIndex = position
            val intent = Intent(mContext, ShopAdvertAlterGoodsActivity::class.java)
            intent.putExtra("goodsName", mAdapter.data[position].goods_title)
            startActivityForResult(intent, ShopAdvertAlterGoodsActivity.REQUEST_CODE)
        }
        tv_submit.setOnClickListener {
            // Edit mode asks for confirmation before resubmitting, while new mode submits
            // directly.
            if (isCompile()) alterAdvertDialog()
            else presenter.submit(mMap, mType.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replaces the whole goods list and stores the ids comma-joined, so ids 3 and 7 become
        // "3,7".
        if (requestCode == ShopAdvertGoodsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val list = data!!.getSerializableExtra("goodsList") as ArrayList<ShopAdvertInfoApplyEntity.GoodsBean>
            val buffer2 = StringBuffer()
            for (bean in list) {
                buffer2.append(bean.id)
                buffer2.append(",")
            }
            val substring = buffer2.toString().substring(0, buffer2.toString().length - 1)
            mMap["goods"] = substring
            mAdapter.setNewData(list)
        } else if (requestCode == ShopAdvertAlterGoodsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val list = mAdapter.data
            val bean = list[goodsIndex]
            bean.cover_image = data!!.getStringExtra("goodsImageUrl")
            mAdapter.setNewData(list)
            val goodsData = ArrayList<ShopGoodsJsonEntity>()
            for (bean in mAdapter.data) {
                val entity = ShopGoodsJsonEntity()
                entity.goods_id = bean.id
                entity.image = bean.cover_image
                goodsData.add(entity)
            }
            val json = Gson().toJson(goodsData)
            mMap["goods"] = json
        } else mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    private val mImageChooseHelper by lazy {
        // Built lazily so it is tied to this activity. It does not crop, keeps quality at 100 and
        // sizes images to 600 by 450.
        ImageChooseHelper.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
            .isCrop(false)
            .setCompressQuality(100)
            .setSize(600, 450)
            .setOnFinishChooseImageListener { _, file ->
                mMap["image"] = ""
                mMap["imagePath"] = file.absolutePath
                iv_cover1.loadImage(file, radio = 5)
                iv_cover1.visibility = View.VISIBLE
                iv_add.visibility = View.GONE
                image_delete1.visibility = View.VISIBLE
            }
            .create()
    }

    private fun showOpenDemoDialog() {
        checkPermission()
    }

    //检查权限
    private fun checkPermission() {
        // Asks for storage and camera permissions, and the rationale callback asks again. The
        // picture dialog opens only once access is granted.
        PermissionUtils.permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    picDialog.show()
                }

                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }

            }).rationale { _, request ->
                request.again(true)
            }.request()
    }

    private fun alterAdvertDialog() {
        TipDialog(mContext, "是否重新提交申请？", "取消", "确认") {
            // The presenter is called only when the dialog callback passes 1; any other value does
            // nothing.
            if (it == 1) presenter.alterAdvert(mMap, mType.toString())
        }.show()
    }

    override fun loadData(refresh: Boolean) {
        // The refresh flag is ignored, and the advert is always fetched by the id from the intent.
        presenter.getAdvertInfo(mAdvert_id)
    }

    override fun setData(data: ShopAdvertInfoApplyEntity?) {
        // The data is assumed to be non-null. The loaded goods fill the list, and the existing
        // image is shown with its delete button.
        mAdapter.setNewData(data!!.goods)
        image_delete1.visibility = View.VISIBLE
        iv_cover1.loadImage(data.advert.image, radio = 5)
        mMap["id"] = mAdvert_id

        // A type of 6 is sent as "1", and every other type is sent as "2".
        if (mType == 6) mMap["type"] = "1"
        else mMap["type"] = "2"

        // Seeds image from the server and clears imagePath, so a resubmit without a new pick sends
        // the existing image.
        val image = data.advert.image
        mMap["image"] = image
        mMap["imagePath"] = ""
        // Builds goods in the same JSON shape as the cover-edit branch, so an unchanged resubmit
        // keeps every item's current cover.
        val goodsData = ArrayList<ShopGoodsJsonEntity>()
        for (bean in data.goods) {
            val entity = ShopGoodsJsonEntity()
            entity.goods_id = bean.id
            entity.image = bean.cover_image
            goodsData.add(entity)
        }
        val json = Gson().toJson(goodsData)
        mMap["goods"] = json
        showContent()
    }

    override fun onSubmitSuccess(advert_id: String?) {
        // Opens payment with the new advert id and the total price from the intent, then closes
        // this screen.
        ARouter.getInstance().build("/takeout/AdvertPaymentActivity")
            .withString("advert_id", advert_id)
            .withString("totalPrice", mTotalPrice)
            .navigation(mContext)
        finish()
    }

    override fun onAlterSuccess() {
        // Reports RESULT_OK to the caller and closes the screen.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
