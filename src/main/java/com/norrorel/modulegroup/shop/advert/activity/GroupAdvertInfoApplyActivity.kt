/*
 * Builds an advert application form that either creates a new order or edits an existing one,
 * depending on the isCompile extra. In create mode, initView fills mMap with module and time from
 * the intent extras, and submit passes mMap to presenter.submit. In edit mode, initData calls
 * loadData, setData seeds mMap with id, type, image and goods, and submit confirms through a
 * dialog before presenter.alterAdvert. mMap is the shared request body. It is written by initView,
 * setData, the image chooser, the delete click and onActivityResult, so the request always
 * reflects the last of these to run.
 */
package com.norrorel.modulegroup.shop.advert.activity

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
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.dialog.TipDialog
import com.google.gson.Gson
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.adapter.GroupAdvertInfoApplyAdapter
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.norrorel.modulegroup.shop.advert.entity.GroupGoodsJsonEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertInfoApplyContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupAdvertInfoApplyPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_group_advert_info_apply.*

import java.text.SimpleDateFormat

class GroupAdvertInfoApplyActivity : BaseMvpLoadActivity<LinearLayout, GroupAdvertInfoApplyEntity, GroupAdvertInfoApplyContract.Model, GroupAdvertInfoApplyContract.View, GroupAdvertInfoApplyPresenter>
    (), GroupAdvertInfoApplyContract.View {

    /**
     * Assigned in initView; initEvent, onActivityResult and setData all read it, so initView has
     * to run before any of them.
     */
    private lateinit var mAdapter: GroupAdvertInfoApplyAdapter
    /**
     * Request parameters sent to the presenter. The keys image and imagePath are exclusive: a
     * newly chosen file sets imagePath and blanks image, while setData sets image to the server
     * URL and blanks imagePath.
     */
    internal var mMap: HashMap<String, String> = HashMap()
    /**
     * Stays -1 until an item child is clicked; the alter-goods result uses it as the index of the
     * bean to update.
     */
    private var goodsIndex: Int = -1
    /**
     * Each of these getters reads the launching intent again on every access, so the values always
     * match what starter put in.
     */
    private val isCompile: Boolean
        get() = intent.getBooleanExtra("isCompile",false)

    private val mType: Int
        get() = intent.getIntExtra("type",-1)

    /**
     * Read only in create mode, where it is iterated, so a create-mode launch needs a dateList
     * extra.
     */
    private val mDateList: ArrayList<String>
        get() = intent.getStringArrayListExtra("dateList")

    private val mTotalPrice: String?
        get() = intent.getStringExtra("totalPrice")

    private val mAdvert_id: String?
        get() = intent.getStringExtra("advert_id")


    /**
     * Created on first use, when the permission grant shows it; the camera choice and the photo
     * choice are each handed to mImageChooseHelper.
     */
    private val picDialog: DefSeletPicDialog by lazy {
        DefSeletPicDialog(mContext) { type ->
            if (type == DefSeletPicDialog.TYPE_CAMERA) {
                mImageChooseHelper.startCamearPic()
            } else if (type == DefSeletPicDialog.STATUS_PHOTO) {
                mImageChooseHelper.startImageChoose()
            }
        }
    }

    /**
     * Images are not cropped, use compress quality 100 and size 600 by 450. On finish, image is
     * blanked and the local path is stored, so both the viewer and the request prefer the new file
     * over any server URL.
     */
    internal val mImageChooseHelper: ImageChooseHelper by lazy {
        ImageChooseHelper
                .Builder()
                .setUpActivity(this@GroupAdvertInfoApplyActivity)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(600, 450)
                .setOnFinishChooseImageListener { uri, file ->
                    mMap.put("image", "")
                    mMap.put("imagePath", file.absolutePath)
                    iv_cover1.loadImage(file)
                    image_delete1.setVisibility(View.VISIBLE)
                }
                .create()
    }

    override fun createPresenter(): GroupAdvertInfoApplyPresenter {
        return GroupAdvertInfoApplyPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_advert_info_apply
    }

    /**
     * In create mode, the date list is turned into two strings: a display text joined by 、 and a
     * request value joined by commas. Both drop their last character with substring, which removes
     * the trailing separator and requires at least one date.
     */
    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this,false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setWidthHeight(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener { v -> finishActivity() }

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = GroupAdvertInfoApplyAdapter(R.layout.item_group_advert_info_apply, null, isCompile)
        recyclerView.adapter = mAdapter
        //新建
        if (!isCompile) {
            // Only types 6 and 3 change the title; type 3 also hides the cover picker, because
            // that module takes no cover image here.
            if (mType == 6) {
                tv_tab_title.text = "首页广告"
            } else if (mType == 3) {
                tv_tab_title.text = "推荐专区"
                ll_cover1.visibility = View.GONE
            }
            tv_submit.text = "提交订单"
            //广告日期
            val stringBuffer = StringBuffer()
            for (data in mDateList) {
                stringBuffer.append(data).append("、")
            }
            tv_advert_date.text = "广告日期:   " + stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
            //价格
            tv_order_price.text = "￥" + mTotalPrice
            image_delete1.visibility = View.GONE

            mMap.put("module", mType.toString())
            //所选日期
            val stringBuffer1 = StringBuffer()
            for (data in mDateList) {
                // Each date is parsed as yyyy-MM-dd and re-emitted as yyyyMMdd before being added
                // to the comma-joined time value.
                val s1 = TimeUtils.string2Millis(data, SimpleDateFormat("yyyy-MM-dd"))
                val s2 = TimeUtils.millis2String(s1, SimpleDateFormat("yyyyMMdd"))
                stringBuffer1.append(s2).append(",")
            }
            val dataJson = stringBuffer1.toString().substring(0, stringBuffer1.toString().length - 1)
            mMap.put("time", dataJson)
        } else {
            // Edit mode hides the progress, date and price rows; the goods list and cover are
            // filled later by setData.
            tv_tab_title.text = "修改申请信息"
            tv_submit.text = "重新提交申请"
            ll_jindu.visibility = View.GONE
            ll_tv_jindu.visibility = View.GONE
            line_2.visibility = View.GONE
            tv_advert_date.visibility = View.GONE
            ll_order_price.visibility = View.GONE
            if (mType == 3) {
                ll_cover1.visibility = View.GONE
            }
        }

    }

    /**
     * Edit mode fetches the existing advert through loadData, and its content is shown in setData;
     * create mode has nothing to fetch, so it shows content at once.
     */
    override fun initData() {
        super.initData()
        if (isCompile) {
            loadData(true)
        } else {
            showContent()
        }
    }

    override fun initEvent() {
        //添加商品
        tv_add.setOnClickListener {
            val intent = Intent(mContext, GroupAdvertGoodsListActivity::class.java)
            startActivityForResult(intent, GroupAdvertGoodsListActivity.REQUEST_CODE)
        }
        //删除图片
        image_delete1.setOnClickListener {
            image_delete1.visibility = View.GONE
            iv_cover1.setImageResource(R.drawable.add)
            mMap.put("image", "")
            mMap.put("imagePath", "")
        }
        //查看大图
        iv_cover1.setOnClickListener {
            if (!TextUtils.isEmpty(mMap["imagePath"])) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["imagePath"]!!), 0)
            } else if (!TextUtils.isEmpty(mMap["image"])) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["image"]!!), 0)
            } else {
                showOpenDemoDialog()
            }
        }

        // The clicked position is stored so the matching onActivityResult branch can update that
        // bean's cover image.
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            goodsIndex = position
            val intent = Intent(mContext, GroupAdvertAlterGoodsActivity::class.java)
            val bean = mAdapter.data[position] as GroupAdvertInfoApplyEntity.GoodsBean
            intent.putExtra("goodsName", bean.goods_title)
            startActivityForResult(intent, GroupAdvertAlterGoodsActivity.REQUEST_CODE)
        }
        // Editing asks for confirmation before alterAdvert, while creating submits straight away;
        // both pass mType as text.
        tv_submit.setOnClickListener {
            if (isCompile) {
                showDialog()
            } else {
                //新增订单
                presenter.submit(mMap, mType.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The goods-list result stores "goods" as comma-joined ids, while the alter-goods result and
        // setData store it as a JSON array of goods_id and image.
        if (requestCode == GroupAdvertGoodsListActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The returned list replaces the adapter data, and its ids are joined, so ids 5 and 9
            // give "5,9". The list must be non-empty, because the trailing comma is cut with
            // substring.
            val list = data!!.getSerializableExtra("goodsList") as ArrayList<GroupAdvertInfoApplyEntity.GoodsBean>
            val stringBuffer = StringBuffer()
            for (data in list) {
                stringBuffer.append(data.id)
                stringBuffer.append(",")
            }

            mMap.put("goods", stringBuffer.toString().substring(0, stringBuffer.toString().length - 1))
            mAdapter.setNewData(list)
        } else if (requestCode == GroupAdvertAlterGoodsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val dataList = mAdapter.getData()
            // goodsIndex was set by the item-child click that launched this request.
            val bean = dataList.get(goodsIndex)
            // Only the selected bean's cover changes, but the goods JSON is rebuilt from the whole
            // adapter list, so every goods id and image in mMap stays in step with what is shown.
            bean.cover_image = data!!.getStringExtra("goodsImageUrl")
            mAdapter.setNewData(dataList)
            val entityList = ArrayList<GroupGoodsJsonEntity>()
            for (bean in mAdapter.data) {
                val jsonBean = GroupGoodsJsonEntity()
                jsonBean.goods_id = bean.id
                jsonBean.image = bean.cover_image
                entityList.add(jsonBean)
            }
            val toJson = Gson().toJson(entityList)
            mMap.put("goods", toJson)
        } else {
            // Any other request code goes to the image helper, which handles its own camera and
            // gallery results.
            mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showOpenDemoDialog() {
        checkPermission()
    }


    /**
     * 动态请求存储卡及相机权限
     *
     * 获取权限成功后显示选择图片弹窗
     */
    private fun checkPermission() {
        // When a rationale is requested, the request is repeated without explanation; denial only
        // shows a toast, and the dialog opens only on grant.
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        picDialog.show()
                    }

                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale { activity, shouldRequest -> shouldRequest!!.again(true) }
                .request()
    }


    /**
     * Only callback type 1 sends the alteration; any other type just closes the dialog.
     */
    private fun showDialog() {
        TipDialog(mContext, "是否重新提交申请？", "取消", "确认") { type ->
            if (type == 1) {
                presenter.alterAdvert(mMap, mType.toString())
            }
        }.show()
    }

    /**
     * The refresh flag is ignored; every call fetches the advert by the advert_id extra.
     */
    override fun loadData(refresh: Boolean) {
        presenter.getAdvertInfo(mAdvert_id)
    }

    /**
     * Seeds the request used by alterAdvert. It needs a non-null data argument and an advert_id
     * extra. mType 6 maps to type "3" and any other type to "2". The goods JSON is built the same
     * way as in the alter-goods result.
     */
    override fun setData(data: GroupAdvertInfoApplyEntity?) {
        showContent()

        mAdapter.setNewData(data!!.goods)
        image_delete1.visibility = View.VISIBLE
        iv_cover1.loadImage(data.advert.image)
        mMap.put("id", mAdvert_id!!)
        if (mType == 6) {
            mMap.put("type", "3")
        } else {
            mMap.put("type", "2")
        }
        mMap.put("image", data.advert.image)
        mMap.put("imagePath", "")
        val entityList = ArrayList<GroupGoodsJsonEntity>()
        for (bean in data.goods) {
            val jsonBean = GroupGoodsJsonEntity()
            jsonBean.goods_id = bean.id
            jsonBean.image = bean.cover_image
            entityList.add(jsonBean)
        }
        val toJson = Gson().toJson(entityList)
        mMap.put("goods", toJson)
    }

    /**
     * The new advert id and the total price from the launch extras go to the payment route, and
     * finish removes this form from the back stack.
     */
    override fun onSubmitSuccess(advert_id: String?) {
        ARouter.getInstance().build("/takeout/AdvertPaymentActivity")
                .withString("advert_id", advert_id)
                .withString("totalPrice", mTotalPrice)
                .navigation(mContext)
        finish()
    }


    /**
     * Reports RESULT_OK to whoever started this screen for a result, then closes it.
     */
    override fun onAlterSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val REQUEST_OK = 10005

        /**
         * The extra keys here must match the getters above; the activity is started with
         * startActivity, not for a result.
         */
        fun starter(context: Context, isCompile: Boolean, dateList: ArrayList<String>?, totalPrice: String?,advert_id:String?,type:Int) {
            context.startActivity(Intent(context, GroupAdvertInfoApplyActivity::class.java)
                    .putExtra("isCompile", isCompile)
                    .putExtra("dateList", dateList)
                    .putExtra("totalPrice", totalPrice)
                    .putExtra("advert_id", advert_id)
                    .putExtra("type", type))
        }
    }
}
