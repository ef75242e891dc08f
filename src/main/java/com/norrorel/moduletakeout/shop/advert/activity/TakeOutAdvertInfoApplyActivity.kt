/*
 * Runs the home-page advert application screen in one of two modes, chosen by the "isCompile"
 * extra. In new mode it builds the request from the passed dates and price, lets the user pick
 * goods and a cover image, and submits through the presenter. In edit mode it loads an existing
 * advert through the presenter, fills the same request, and resubmits after a confirmation dialog.
 * mMap is the shared request state. It is written by initView, the image helper callback, the
 * delete button, onActivityResult and setData, and it is read whole by presenter.submit or
 * presenter.alterAdvert. Presenter callbacks setData, onSubmitSuccess and onAlterSuccess close
 * each flow.
 */
package com.norrorel.moduletakeout.shop.advert.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.dialog.TipDialog
import com.google.gson.Gson
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.adapter.TakeOutAdvertInfoApplyAdapter
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutGoodsJsonEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertInfoApplyContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutAdvertInfoApplyPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_takeout_advert_info_apply.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

/**
 *Description: 广告申请页面
 */
class TakeOutAdvertInfoApplyActivity : BaseMvpLoadActivity<LinearLayout, TakeOutAdvertInfoApplyEntity, TakeOutAdvertInfoApplyContract.Model, TakeOutAdvertInfoApplyContract.View, TakeOutAdvertInfoApplyPresenter>(), TakeOutAdvertInfoApplyContract.View {

    companion object {
        /**
         * With isCompile true, the screen edits the advert named by advert_id. With false, it
         * starts a new application from dateList and totalPrice. The extra keys must match the
         * lazy readers below.
         */
        fun starter(context: Context, isCompile: Boolean, dateList: ArrayList<String>?, totalPrice: String?, advert_id: String?) {
            context.startActivity(Intent(context, TakeOutAdvertInfoApplyActivity::class.java)
                .putExtra("isCompile", isCompile)
                .putExtra("dateList", dateList)
                .putExtra("totalPrice", totalPrice)
                .putExtra("advert_id", advert_id))
        }

        const val REQUEST_OK = 10004
    }

    private lateinit var mAdapter: TakeOutAdvertInfoApplyAdapter
    /**
     * Holds the request fields sent to the presenter. The keys used are module, time, image,
     * imagePath, goods, id and type.
     */
    internal var mMap = HashMap<String, String>()
    /**
     * Row position of the goods item whose image is being changed. It is set by the row click
     * listener and read when the alter-goods result returns, so it must be set before that result
     * arrives.
     */
    private var goodsIndex: Int = -1

    override fun createPresenter() = TakeOutAdvertInfoApplyPresenter()
    override fun getActivityLayoutId() = R.layout.activity_takeout_advert_info_apply

    /**
     * The lazy readers resolve on first access, which happens after the activity has received its
     * intent.
     */
    private val isCompile by lazy {
        intent.getBooleanExtra("isCompile", false)
    }

    /**
     * Read only in the new-application branch of initView.
     */
    private val mDateList:ArrayList<String> by lazy {
        intent.getStringArrayListExtra("dateList")
    }

    private val mTotalPrice:String by lazy {
        intent.getStringExtra("totalPrice")
    }

    /**
     * Read only on edit-mode paths: loadData and setData.
     */
    private val mAdvert_id:String by lazy {
        intent.getStringExtra("advert_id")
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight()) // 设置头部安全区
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener {
            finishActivity()
        }
        //初始化recyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with no data and receives the mode flag. Goods arrive later from
        // onActivityResult or setData.
        mAdapter = TakeOutAdvertInfoApplyAdapter(R.layout.item_takeout_advert_info_apply, null ,isCompile)
        recyclerView.setAdapter(mAdapter)

        // Edit mode hides the progress, add button, cover description, date and price sections.
        // Because the add button is hidden, the goods list cannot be replaced through the goods
        // picker here.
        if (isCompile){
            tv_tab_title.text = "修改申请信息"
            ll_jindu.visibility = View.GONE
            ll_tv_jindu.visibility = View.GONE
            tv_add.visibility = View.GONE
            tv_cover_describe.visibility = View.GONE
            line_2.visibility = View.GONE
            tv_advert_date.visibility = View.GONE
            ll_order_price.visibility = View.GONE
            tv_submit.text = "重新提交申请"
            tv_add.visibility = View.GONE
        }else {
            tv_tab_title.text = "首页广告"
            ll_jindu.visibility = View.VISIBLE
            ll_tv_jindu.visibility = View.VISIBLE
            tv_add.visibility = View.VISIBLE
            tv_cover_describe.visibility = View.VISIBLE
            tv_advert_date.visibility = View.VISIBLE
            ll_order_price.visibility = View.VISIBLE
            tv_submit.text = "提交订单"
            tv_add.text = "添加"
            // Joins the dates with "、" for display and cuts off the trailing separator. For
            // example, [a, b] becomes "a、b".
            val buffer = StringBuffer()
            mDateList.forEach {
                buffer.append(it)
                buffer.append("、")
            }
            tv_advert_date.text = "广告日期:   "+buffer.toString().substring(0,buffer.toString().length-1)
            tv_order_price.text = "￥"+mTotalPrice

            // The delete icon starts hidden because no cover has been chosen yet.
            image_delete1.visibility = View.GONE
            // The module field is set to the string "4" for new applications.
            mMap["module"] = 4.toString()
            // Each date is parsed with the pattern yyyy-MM-dd, reformatted as yyyyMMdd and
            // comma-joined, and the trailing comma is removed. Two dates become
            // "yyyyMMdd,yyyyMMdd".
            val dateBuffer = StringBuffer()
            mDateList.forEach {
                val times = TimeUtils.string2Millis(it,SimpleDateFormat("yyyy-MM-dd"))
                val timesStr = TimeUtils.millis2String(times,SimpleDateFormat("yyyyMMdd"))
                dateBuffer.append(timesStr)
                dateBuffer.append(",")
            }
            mMap["time"] =  dateBuffer.toString().substring(0,dateBuffer.toString().length-1)
        }
    }

    /**
     * Edit mode fetches the advert through loadData, with the result arriving in setData. New mode
     * has nothing to load, so it shows content at once.
     */
    override fun initData() {
        super.initData()
        if (isCompile){
            loadData(true)
        }else{
           showContent()
        }
    }

    /**
     * 相机拍照返回回调
     */
    val mImageChooseHelper: ImageChooseHelper by lazy {
        // Configures camera and gallery picking with no crop, quality 100 and size 600x450. On
        // finish, the file path goes into imagePath and image is cleared, so the local file takes
        // priority over any earlier remote image.
        ImageChooseHelper.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com" + ".melnenix.businessside")
            .isCrop(false)
            .setCompressQuality(100)
            .setSize(600, 450)
            .setOnFinishChooseImageListener(ImageChooseHelper.OnFinishChooseImageListener { uri, file ->
                mMap["image"] = ""
                mMap["imagePath"] = file.absolutePath
                iv_cover1.loadImage(file)
                image_delete1.visibility = View.VISIBLE
            })
            .create()
    }

    /**
     * Created lazily on first show, which only happens after permissions are granted. The camera
     * choice calls startCamearPic and the photo choice calls startImageChoose.
     */
    private val picDialog: DefSeletPicDialog by lazy {
        DefSeletPicDialog(mContext) {
            if (it == DefSeletPicDialog.TYPE_CAMERA) {
                mImageChooseHelper.startCamearPic()
            } else if (it == DefSeletPicDialog.STATUS_PHOTO) {
                mImageChooseHelper.startImageChoose()
            }
        }
    }

    override fun initEvent() {

        // Opens the goods picker. Its result is handled in onActivityResult under
        // TakeOutAdvertGoodsListActivity.REQUEST_CODE.
        tv_add.setOnClickListener {
            val intent = Intent(mContext,TakeOutAdvertGoodsListActivity::class.java)
            startActivityForResult(intent,TakeOutAdvertGoodsListActivity.REQUEST_CODE)

        }

        // Clears both image keys, so the next tap on the cover opens the picker again.
        image_delete1.setOnClickListener {
            image_delete1.visibility = View.GONE
            iv_cover1.setImageResource(R.drawable.add)
            mMap["image"] = ""
            mMap["imagePath"] = ""
        }

        // A tap prefers the local file path, then the remote image URL. If both are empty, it goes
        // through the permission check to the picker dialog.
        iv_cover1.setOnClickListener {
            if (!TextUtils.isEmpty(mMap["imagePath"])){
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["imagePath"]!!), 0)
            }else if (!TextUtils.isEmpty(mMap["image"])){
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["image"]!!), 0)
            }else {
                showOpenDemoDialog()
            }
        }

        // A child click on any row records its position and opens the alter screen with the goods
        // title. The new image comes back in onActivityResult.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            goodsIndex = position
            val intent = Intent(mContext,TakeOutAdvertAlterGoodsActivity::class.java)
            val mData = mAdapter.data[position]
            intent.putExtra("goodsName",mData.goods_title)
            startActivityForResult(intent,TakeOutAdvertAlterGoodsActivity.REQUEST_CODE)
        }

        // Edit mode asks for confirmation first, while new mode submits immediately.
        tv_submit.setOnClickListener {
            if (isCompile){
                showDialog()
            }else{
                presenter.submit(mMap)
            }
        }

    }

    /**
     * Has three branches: the goods picker result, the alter-goods result, and everything else
     * forwarded to the image helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TakeOutAdvertGoodsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Stores goods as comma-joined ids, so ids 3 and 7 become "3,7". The returned list
            // then replaces the adapter data.
            val goodsList = data!!.getSerializableExtra("goodsList") as ArrayList<TakeOutAdvertInfoApplyEntity.GoodsBean>
            val buffer = StringBuffer()
            goodsList.forEach {
                buffer.append(it.id)
                buffer.append(",")
            }
            mMap["goods"] = buffer.substring(0,buffer.toString().length-1)
            mAdapter.setNewData(goodsList)
        }else if (requestCode == TakeOutAdvertAlterGoodsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            val mData = mAdapter.data
            val bean = mData[goodsIndex]
            bean.cover_image = data!!.getStringExtra("goodsImageUrl")
            mAdapter.setNewData(mData)
            val mList = ArrayList<TakeOutGoodsJsonEntity>()
            mAdapter.data.forEach {
                val mBean = TakeOutGoodsJsonEntity()
                mBean.goods_id = it.id
                mBean.image = it.cover_image
                mList.add(mBean)
            }
            val goodsJson = Gson().toJson(mList)
            mMap["goods"] = goodsJson
        }
        else {
            // Any other request code, including the helper's own camera and gallery requests, is
            // passed to the image helper.
            mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 显示打开照相机dialog
     */
    private fun showOpenDemoDialog() {
        // The picker dialog is reached only through the permission request.
        checkPermission()
    }

    /**
     * 申请存储和相机权限
     */
    private fun checkPermission() {
        // Requests storage read, camera and storage write together. A grant shows picDialog, a
        // denial shows a toast, and the rationale callback asks again.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }
                override fun onGranted() {
                    picDialog.show()
                }
            })
            .rationale { activity, shouldRequest -> shouldRequest.again(true) }
            .request()
    }

    /**
     * 提交修改
     **/
    private fun showDialog(){
        // Only callback position 1 sends mMap to presenter.alterAdvert; other positions do
        // nothing.
        TipDialog(mContext,"是否重新提交申请？","取消","确认",{ position->
            when(position){
                1->{
                     presenter.alterAdvert(mMap)
                }
            }
        } ).show()
    }

    /**
     * The refresh flag is not used. Every call requests the advert by mAdvert_id, and the
     * presenter delivers it to setData.
     */
    override fun loadData(refresh: Boolean) {
        presenter.getAdvertInfo(mAdvert_id)
    }

    /**
     * Fills the edit state: id, type "3", the server image, and an empty imagePath so the remote
     * image is shown on tap. Goods are stored as the same JSON array used after an alter result.
     * The delete icon is shown because a cover exists.
     */
    override fun setData(data: TakeOutAdvertInfoApplyEntity?) {
        showContent()
        mAdapter.setNewData(data!!.goods)
        image_delete1.visibility = View.VISIBLE
        iv_cover1.loadImage(data.advert.image)
        mMap["id"] = mAdvert_id
        mMap["type"] = 3.toString()
        mMap["image"] = data.advert.image
        mMap["imagePath"] = ""
        val mList = ArrayList<TakeOutGoodsJsonEntity>()
        data.goods.forEach {
            val mBean = TakeOutGoodsJsonEntity()
            mBean.goods_id = it.id
            mBean.image = it.cover_image
            mList.add(mBean)
        }
        val goodsJson = Gson().toJson(mList)
        mMap["goods"] = goodsJson
    }

    /**
     * After a new application is created, opens payment with the returned id and the total price,
     * then closes this screen.
     */
    override fun onSubmitSuccess(advert_id: String?) {
        AdvertPaymentActivity.starter(mContext,advert_id!!,mTotalPrice)
        finish()
    }
    /**
     * A successful edit returns RESULT_OK to the caller and closes this screen.
     */
    override fun onAlterSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
