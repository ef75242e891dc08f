/*
 * Runs the screen where a user rates a delivered order's rider and attaches photos before
 * submitting the review. initData reads order_id and shop_id from the launching Intent, sets up
 * two grids (rider tags and photos) and asks the presenter for rider info, which comes back
 * through riderInfoV to fill the tag list. Photos flow from the grid tap through pictures() and
 * photo() to ImageSelector, back through onActivityResult, then one upload per path via uploadIms,
 * with each result URL arriving in uploadImgsV. The click handlers in initEvent and driver_score()
 * write to the shared fields content, imgs, driver_score and anonymous. The submit handler reads
 * all of them into one request.
 */
package com.melnenix.appmain.ui.order.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.Dialog

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeIMsgAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.order.adapter.RiderInfoDesAdapter
import com.melnenix.appmain.ui.order.bean.RiderInfoBean
import com.melnenix.appmain.ui.order.bean.RiderTextbean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutOrderCommentContract
import com.melnenix.appmain.ui.order.mvp.persenter.TKOrderCommentPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.melnenix.appmain.ui.wigth.GlideLoader
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.yancy.imageselector.ImageConfig
import com.yancy.imageselector.ImageSelector

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlinx.android.synthetic.main.activity_take_out_comments.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 配送订单评论
 */
class TakeOutOrderCommentsActivity : BaseMvpActivity<TakeOutOrderCommentContract.TKOrderCommentModel, TakeOutOrderCommentContract.TKOrderCommentView, TakeOutOrderCommentContract.TKOrderCommentPersenter>()
        , TakeOutOrderCommentContract.TKOrderCommentView {
    /**
     * Set from the Intent in initData; both ids are asserted non-null when submitting, so opening
     * the screen without them and then submitting throws.
     */
    private var order_id: String? = null
    private var shop_id: String? = null
    /**
     * Starts at "6", the value the sixth score item sets, so a review sent without touching the
     * score row carries that level.
     */
    private var driver_score = "6"
    /**
     * Sent as-is in the request; the anonymity toggle flips it between "0" and "1".
     */
    private var anonymous = "0"
    private var istv1 = false
    private var istv2 = false
    private var istv3 = false
    private var istv4 = false
    private var istv5 = false
    private var isanonymous = false
    /**
     * Tag beans built by riderInfoV and handed to textAdapter; each bean's isClick marks whether
     * its text is in content.
     */
    private var textList: ArrayList<RiderTextbean> = ArrayList()
    private var textAdapter: RiderInfoDesAdapter = RiderInfoDesAdapter()
    private var ImsgAdapter: HomeIMsgAdapter? = null
    /**
     * Server URLs of uploaded photos, filled only by uploadImgsV; submit refuses to send while it
     * is empty.
     */
    var imgs: java.util.ArrayList<String> = arrayListOf()
    /**
     * Texts of the currently selected rider tags, in the order they were picked; sent as a JSON
     * array in comment_content.
     */
    val content = arrayListOf<String>()
    override fun createPresenter(): TakeOutOrderCommentContract.TKOrderCommentPersenter {
        return TKOrderCommentPersenter()
    }

    /**
     * Takes picker results with request code 1002 and RESULT_OK only; every other result is
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                // Each selected path is uploaded on its own, so a selection of three files makes
                // three presenter calls and three uploadImgsV callbacks.
                val strings = data.getStringArrayListExtra("select_result")
                for (path in strings) {
                    uploadIms(path)
                }
            }
        }
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_take_out_comments
    }

    override fun initEvent() {
        driver_score()

        // Each tap flips isanonymous and swaps the left drawable; bounds are set first because
        // setCompoundDrawables draws nothing for a drawable with empty bounds.
        tv_anonymous_comments.setOnClickListener {
            val isCheckN = resources.getDrawable(R.mipmap.pay_btn_check_n)
            val isCheckS = resources.getDrawable(R.mipmap.pay_btn_check_s)
            isCheckN.setBounds(0, 0, isCheckN.minimumWidth, isCheckN.minimumHeight);
            isCheckS.setBounds(0, 0, isCheckS.minimumWidth, isCheckS.minimumHeight);
            if (!isanonymous) {
                anonymous = "1"
                tv_anonymous_comments.setCompoundDrawables(isCheckN, null, null, null)
                isanonymous = true
            } else {
                anonymous = "0"
                tv_anonymous_comments.setCompoundDrawables(isCheckS, null, null, null)
                isanonymous = false
            }
        }

        // Gson turns both lists into JSON array strings, e.g. content [fast, polite] becomes
        // ["fast","polite"], so the request map stays String to String.
        tv_submit_takeout_comment.setOnClickListener {
            // At least one uploaded image is required; tags and score alone are not enough to
            // submit.
            if (imgs.size != 0) {
                val commect_imgs = Gson().toJson(imgs)
                val commentConten = Gson().toJson(content)
                val req = HashMap<String, String>()
                req["order_id"] = order_id!!
                req["shop_id"] = shop_id!!
                req["comment_content"] = commentConten
                req["comment_photo"] = commect_imgs
                req["driver_score"] = driver_score
                req["anonymous"] = anonymous
                presenter.tkOrderCommentP(req)
            } else {
                ToastUtils.showShort("请上传图片")
            }
        }
    }

    /**
     * Fetches rider info only when an order id was supplied; without it the tag grid stays empty.
     */
    override fun initData() {
        tv_title.text = "评价"
        order_id = intent.getStringExtra("order_id")
        shop_id = intent.getStringExtra("shop_id")
        if (!TextUtils.isEmpty(order_id)) {
            presenter.riderInfoP(order_id!!)
        }

        val layoutManager: GridLayoutManager = GridLayoutManager(this, 4)
        rlv_rider_des_list.layoutManager = layoutManager
        rlv_rider_des_list.adapter = textAdapter
        // The adapter gets the same imgs list object; since uploadImgsV later replaces imgs with a
        // new list, it must call setData again to keep the grid in step.
        ImsgAdapter = HomeIMsgAdapter(this, imgs, 9)
        val takeLayoutManager: GridLayoutManager = GridLayoutManager(this, 3)
        iv_imgs_commment.layoutManager = takeLayoutManager
        iv_imgs_commment.adapter = ImsgAdapter

        //android 6.0以上动态权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and up, and only when CAMERA is not yet granted; the answer
            // arrives in onRequestPermissionsResult with request code 1, which doNext checks.
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //进入到这里代表没有权限
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            }
        }

        //点击图片上传
        ImsgAdapter!!.setOnItemClickListener(object : HomeIMsgAdapter.OnItemClickListener {
            // Any tap on the photo grid opens the source-choice dialog, whatever the position.
            override fun onItemClick(view: View?, position: Int) {
                pictures()
            }
        })
        //点击图片删除回调
        ImsgAdapter!!.setOnClickDeletePic(object : HomeIMsgAdapter.IdeletePicCallBack {
            // Removes the picture from the list the adapter passes in and redraws; imgs shrinks
            // too only when that list is the same object as imgs.
            override fun getPicPathCount(view: View?, position: Int, pic: MutableList<String>) {
                pic.removeAt(position)
                ImsgAdapter!!.notifyDataSetChanged()
            }
        })

        // Each tag's own isClick state decides whether a tap adds or removes that tag; this local
        // flag is still toggled but does not decide the branch.
        var isClick: Boolean = false
        textAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // A tap flips the tapped tag: an unselected tag is marked and its text appended to
                // content; a selected tag is unmarked and every copy of its text is removed from
                // content.
                val dataList = textAdapter.data
                if ((dataList[position] as RiderTextbean).isClick != true) {
                    (dataList[position] as RiderTextbean).isClick = true
                    val text = (dataList[position] as RiderTextbean).text
                    content.add(text!!)
                    isClick = false
                } else {
                    //使用迭代器进行移除
                    val iterator = content.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if ((dataList[position] as RiderTextbean).text.equals(next)) {
                            iterator.remove()//这里要使用Iterator的remove方法移除当前对象，如果使用List的remove方法，则同样会出现ConcurrentModificationException
                        }
                    }
                    (dataList[position] as RiderTextbean).isClick = false
                    isClick = true
                }
                // Redraws the whole grid so the tapped tag's selected look matches its new isClick
                // value.
                textAdapter.notifyDataSetChanged()
            }
        })
    }

    //配送评分选择，选中项使用_s图标
    private fun driver_score() {
        // The six score items share one pattern: the tapped item sets driver_score to its own
        // number and gets the _s icon, the other five get _n icons. Item 1 shows the point_0 icon,
        // item 2 point_1, and so on up to item 6 with point_5, so the icon index is always the
        // score minus one.
        tv_click_comment_state1.setOnClickListener {
            driver_score = "1"
            val isOne1 = resources.getDrawable(R.mipmap.comment_point_1_n)
            val isTwo1 = resources.getDrawable(R.mipmap.comment_point2_n)
            val isThree1 = resources.getDrawable(R.mipmap.comment_point_3_n)
            val isFour1 = resources.getDrawable(R.mipmap.comment_point_4_n)
            val isFive1 = resources.getDrawable(R.mipmap.comment_point_5_n)
            // Every drawable needs bounds before setCompoundDrawables, otherwise it has zero size
            // and is not drawn.
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_s)
            isOne1.setBounds(0, 0, isOne1.minimumWidth, isOne1.minimumHeight)
            isTwo1.setBounds(0, 0, isTwo1.minimumWidth, isTwo1.minimumHeight)
            isThree1.setBounds(0, 0, isThree1.minimumWidth, isThree1.minimumHeight)
            isFour1.setBounds(0, 0, isFour1.minimumWidth, isFour1.minimumHeight)
            isFive1.setBounds(0, 0, isFive1.minimumWidth, isFive1.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            // All six items are redrawn on each tap so that any earlier selection loses its _s
            // icon.
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne1, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo1, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree1, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour1, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive1, null, null)
        }
        tv_click_comment_state2.setOnClickListener {
            driver_score = "2"
            val isOne2 = resources.getDrawable(R.mipmap.comment_point_1_s)
            val isTwo2 = resources.getDrawable(R.mipmap.comment_point2_n)
            val isThree2 = resources.getDrawable(R.mipmap.comment_point_3_n)
            val isFour2 = resources.getDrawable(R.mipmap.comment_point_4_n)
            val isFive2 = resources.getDrawable(R.mipmap.comment_point_5_n)
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_n)
            isOne2.setBounds(0, 0, isOne2.minimumWidth, isOne2.minimumHeight)
            isTwo2.setBounds(0, 0, isTwo2.minimumWidth, isTwo2.minimumHeight)
            isThree2.setBounds(0, 0, isThree2.minimumWidth, isThree2.minimumHeight)
            isFour2.setBounds(0, 0, isFour2.minimumWidth, isFour2.minimumHeight)
            isFive2.setBounds(0, 0, isFive2.minimumWidth, isFive2.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne2, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo2, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree2, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour2, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive2, null, null)
        }
        tv_click_comment_state3.setOnClickListener {
            driver_score = "3"
            val isOne3 = resources.getDrawable(R.mipmap.comment_point_1_n)
            val isTwo3 = resources.getDrawable(R.mipmap.comment_point2_s)
            val isThree3 = resources.getDrawable(R.mipmap.comment_point_3_n)
            val isFour3 = resources.getDrawable(R.mipmap.comment_point_4_n)
            val isFive3 = resources.getDrawable(R.mipmap.comment_point_5_n)
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_n)
            isOne3.setBounds(0, 0, isOne3.minimumWidth, isOne3.minimumHeight)
            isTwo3.setBounds(0, 0, isTwo3.minimumWidth, isTwo3.minimumHeight)
            isThree3.setBounds(0, 0, isThree3.minimumWidth, isThree3.minimumHeight)
            isFour3.setBounds(0, 0, isFour3.minimumWidth, isFour3.minimumHeight)
            isFive3.setBounds(0, 0, isFive3.minimumWidth, isFive3.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne3, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo3, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree3, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour3, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive3, null, null)
        }
        tv_click_comment_state4.setOnClickListener {
            driver_score = "4"
            val isOne4 = resources.getDrawable(R.mipmap.comment_point_1_n)
            val isTwo4 = resources.getDrawable(R.mipmap.comment_point2_n)
            val isThree4 = resources.getDrawable(R.mipmap.comment_point_3_s)
            val isFour4 = resources.getDrawable(R.mipmap.comment_point_4_n)
            val isFive4 = resources.getDrawable(R.mipmap.comment_point_5_n)
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_n)
            isOne4.setBounds(0, 0, isOne4.minimumWidth, isOne4.minimumHeight)
            isTwo4.setBounds(0, 0, isTwo4.minimumWidth, isTwo4.minimumHeight)
            isThree4.setBounds(0, 0, isThree4.minimumWidth, isThree4.minimumHeight)
            isFour4.setBounds(0, 0, isFour4.minimumWidth, isFour4.minimumHeight)
            isFive4.setBounds(0, 0, isFive4.minimumWidth, isFive4.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne4, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo4, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree4, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour4, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive4, null, null)
        }
        tv_click_comment_state5.setOnClickListener {
            driver_score = "5"
            val isOne5 = resources.getDrawable(R.mipmap.comment_point_1_n)
            val isTwo5 = resources.getDrawable(R.mipmap.comment_point2_n)
            val isThree5 = resources.getDrawable(R.mipmap.comment_point_3_n)
            val isFour5 = resources.getDrawable(R.mipmap.comment_point_4_s)
            val isFive5 = resources.getDrawable(R.mipmap.comment_point_5_n)
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_n)
            isOne5.setBounds(0, 0, isOne5.minimumWidth, isOne5.minimumHeight)
            isTwo5.setBounds(0, 0, isTwo5.minimumWidth, isTwo5.minimumHeight)
            isThree5.setBounds(0, 0, isThree5.minimumWidth, isThree5.minimumHeight)
            isFour5.setBounds(0, 0, isFour5.minimumWidth, isFour5.minimumHeight)
            isFive5.setBounds(0, 0, isFive5.minimumWidth, isFive5.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne5, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo5, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree5, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour5, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive5, null, null)
        }
        // Example: tapping item 6 sets driver_score to "6", shows point_5_s on item 6 and
        // point_0_n to point_4_n on items 1 to 5, the same state the default field value implies.
        tv_click_comment_state6.setOnClickListener {
            driver_score = "6"
            val isOne6 = resources.getDrawable(R.mipmap.comment_point_1_n)
            val isTwo6 = resources.getDrawable(R.mipmap.comment_point2_n)
            val isThree6 = resources.getDrawable(R.mipmap.comment_point_3_n)
            val isFour6 = resources.getDrawable(R.mipmap.comment_point_4_n)
            val isFive6 = resources.getDrawable(R.mipmap.comment_point_5_s)
            val isZero1 = resources.getDrawable(R.mipmap.comment_point_0_n)
            isOne6.setBounds(0, 0, isOne6.minimumWidth, isOne6.minimumHeight)
            isTwo6.setBounds(0, 0, isTwo6.minimumWidth, isTwo6.minimumHeight)
            isThree6.setBounds(0, 0, isThree6.minimumWidth, isThree6.minimumHeight)
            isFour6.setBounds(0, 0, isFour6.minimumWidth, isFour6.minimumHeight)
            isFive6.setBounds(0, 0, isFive6.minimumWidth, isFive6.minimumHeight)
            isZero1.setBounds(0, 0, isZero1.minimumWidth, isZero1.minimumHeight)
            tv_click_comment_state1.setCompoundDrawables(null, isZero1, null, null)
            tv_click_comment_state2.setCompoundDrawables(null, isOne6, null, null)
            tv_click_comment_state3.setCompoundDrawables(null, isTwo6, null, null)
            tv_click_comment_state4.setCompoundDrawables(null, isThree6, null, null)
            tv_click_comment_state5.setCompoundDrawables(null, isFour6, null, null)
            tv_click_comment_state6.setCompoundDrawables(null, isFive6, null, null)
        }
    }

    /**
     * Shows a full-width bottom sheet whose two remaining options both open the same picker; the
     * gallery option is hidden.
     */
    private fun pictures() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)

        // The window attributes are changed after setContentView, so the sheet spans the screen
        // width and wraps its content height.
        val dialogWindow = dialog.getWindow()
        val lp = dialogWindow.getAttributes()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        dialog.show()

        val goodsGallery: TextView = view.findViewById(R.id.tv_goods_gallery)
        val tvTakeingPictures1: TextView = view.findViewById(R.id.tv_takeing_pictures1)
        val tvTakeingPictures2: TextView = view.findViewById(R.id.tv_takeing_pictures2)
        goodsGallery.visibility = View.GONE

        tvTakeingPictures1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photo()
                dialog.dismiss()
            }
        })
        tvTakeingPictures2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photo()
                dialog.dismiss()
            }
        })
    }

    /**
     * Opens ImageSelector for up to nine images with a camera entry, passing the current imgs list
     * as the picker's path list; the chosen paths come back to onActivityResult.
     */
    fun photo() {
        val imageConfig = ImageConfig.Builder(GlideLoader())
                .steepToolBarColor(resources.getColor(R.color.blue))
                .titleBgColor(resources.getColor(R.color.blue))
                .titleSubmitTextColor(resources.getColor(R.color.white))
                .titleTextColor(resources.getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(9)
                .showCamera()
                .pathList(imgs)
                .filePath("/ImageSelector/Pictures")
                .build()
        ImageSelector.open(this, imageConfig)
    }

    /**
     * Routes every permission answer to doNext, which acts only on the request made in initData.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        doNext(requestCode, grantResults)
    }

    private fun doNext(requestCode: Int, grantResults: IntArray) {
        // The length check makes sure all three results exist before they are read; a shorter
        // array is ignored.
        if (requestCode == 1 && grantResults.size >= 3) {
            // The screen closes only when all three permissions are denied; if any one is granted
            // the picker opens at once.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED
                    && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("请在应用管理中打开“相机”访问权限！")
                finish()
            } else {
                photo()
            }
        }
    }

    override fun tkOrderCommentView(msg: String) {

    }

    /**
     * Loads the rider's avatar and name, then turns each tag into a bean. The first tag is
     * preselected and already put into content, so for tags [A, B, C] the grid opens with A marked
     * and content equal to [A].
     */
    override fun riderInfoV(data: RiderInfoBean) {
        ImageLoader.loadToUrl(this, iv_rider_head, data.headimg)
        tv_rider_name.text = data.nick_name

        // A null or empty tag list leaves the adapter unset, so the tag grid shows nothing.
        if (data.tag_name != null) {
            val riderdes: ArrayList<String> = data.tag_name!!
            if (riderdes.size != 0) {
                for (i in 0 until riderdes.size) {
                    val textBean: RiderTextbean = RiderTextbean()
                    val text = riderdes[i]
                    if (i == 0) {
                        textBean.isClick = true
                        content.add(text)
                    }
                    textBean.text = text
                    textList.add(textBean)
                }
                textAdapter.setNewData(textList)
            }
        }

    }

    /**
     * Each file goes up as one multipart part named "file", with the full local path as its
     * filename and image/png as its declared media type.
     */
    private fun uploadIms(filePaths: String) {
        val requestBody = RequestBody.create(MediaType.parse("image/png"), File(filePaths))
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", filePaths, requestBody)
        presenter.uploadImgsP(part, "Android_B")
    }

    /**
     * A URL is kept only when it contains the fixed host string checked here; other results are
     * dropped without feedback, and a missing url throws at the assertion above.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        val strUrl = data.url!!
        if (strUrl.contains("http://img-bucket.example")) {
            imgs.add(strUrl)
        }
        // The LinkedHashSet drops duplicate URLs and keeps first-seen order; for example [a, b, a]
        // becomes [a, b]. imgs is then a new list object, which is why it is handed to
        // the adapter again.
        imgs = ArrayList(LinkedHashSet<String>(imgs))
        ImsgAdapter!!.setData(imgs)
    }

}
