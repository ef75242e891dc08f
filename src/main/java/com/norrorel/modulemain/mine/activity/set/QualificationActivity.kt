/*
 * Shows the shop's qualification photos and opens any tapped photo in a full-screen viewer.
 * initData asks the presenter for the shop archive, and the result arrives in getDataSuccess. That
 * method keeps the entity in imageData and loads each image URL into its ImageView. The click
 * handlers set up in initEvent read their URLs from imageData, so they depend on getDataSuccess
 * having stored a result first.
 */
package com.norrorel.modulemain.mine.activity.set

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.QualificationEntity
import com.norrorel.modulemain.mine.mvp.contract.QualificationContract
import com.norrorel.modulemain.mine.mvp.presenter.QualificationPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

class QualificationActivity : BaseMvpActivity<QualificationContract.Model, QualificationContract.View, QualificationContract.Presenter>(), QualificationContract.View {

    /**
     * Set only by getDataSuccess and null until the first result arrives; each image click handler
     * builds its viewer list from this entity.
     */
    private var imageData: QualificationEntity? = null

    override fun createPresenter(): QualificationContract.Presenter {
        return QualificationPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_qualification
    }

    /**
     * Called with the result of getShopArchive; the three fixed images are always loaded, and only
     * the extra licence image is conditional.
     */
    override fun getDataSuccess(bean: QualificationEntity) {
        imageData = bean
        findViewById<ImageView>(R.id.image_business).loadImage(bean.business_license_image)
        findViewById<ImageView>(R.id.image_idcard_face).loadImage(bean.idcard_face_image)
        findViewById<ImageView>(R.id.image_idcard_back).loadImage(bean.idcard_back_image)
        val image = bean.licence_other_image
        // The optional licence block is only shown when an image exists
        if (TextUtils.isEmpty(image)) {
            // GONE rather than INVISIBLE, so the hidden block takes no space; TextUtils.isEmpty is
            // true for both null and "", so either one hides it.
            findViewById<LinearLayout>(R.id.view_licence).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.view_licence).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image_licence).loadImage(image)
        }
    }

    override fun initView(){
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "资质照片"
        // The status bar is made transparent with dark icons, and view_status_bar is sized to the
        // status bar height so the title row starts below it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(findViewById<View>(R.id.view_status_bar).width, BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        presenter.getShopArchive()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.image_business).setOnClickListener {
            // Each viewer call gets a one-item list with start index 0, so it opens only the
            // tapped image.
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(imageData!!.business_license_image), 0)
        }

        findViewById<ImageView>(R.id.image_idcard_face).setOnClickListener {
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(imageData!!.idcard_face_image), 0)
        }

        findViewById<ImageView>(R.id.image_idcard_back).setOnClickListener {
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(imageData!!.idcard_back_image), 0)
        }

        findViewById<ImageView>(R.id.image_licence).setOnClickListener {
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(imageData!!.licence_other_image), 0)
        }
    }
}
