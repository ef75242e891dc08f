/*
 * Lets the user build a new spec group: a group title typed into a text field, plus a list of
 * named entries added one at a time through a dialog. Saving checks that the title is non-empty,
 * that at least one entry exists, and that no group in the list passed in as the "mData" extra
 * already uses the title. It then hands a new SpecOneEntity to the presenter. The presenter
 * reports back through addSuccess, which appends the result to that list, posts the list on the
 * Bus and closes the screen.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.SpecTwoAdapter
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduleshop.shop.mvp.presenter.HandEditSpecPresenter
import com.norrorel.moduleshop.shop.widgit.SetSpecNameDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class HandAddSpecActivity : BaseMvpActivity<HandEditSpecContract.Model, HandEditSpecContract.View, HandEditSpecContract.Presenter>(),
        HandEditSpecContract.View {


    override fun createPresenter(): HandEditSpecContract.Presenter {
        return HandEditSpecPresenter()
    }


    override fun getActivityLayoutId() = R.layout.activity_shop_edit_hand_add_spec

    /**
     * Holds the existing groups from the intent, or null when the extra is absent. It serves both
     * the duplicate-title check and the payload sent on the Bus.
     */
    private var mData: ArrayList<SpecOneEntity>? = null


    /**
     * The list sent is the same instance read from the intent, now holding one more group. If
     * mData is null, nothing is sent, but the activity still finishes.
     */
    override fun addSuccess(result: SpecOneEntity?) {
        mData?.add(result!!)
        mData?.let { Bus.send(it) }
        finish()

    }

    /**
     * Clicking an entry removes it. The lambda can refer to mAdapter because it only runs after
     * the lazy value has been created.
     */
    internal val mAdapter: SpecTwoAdapter by lazy {
        SpecTwoAdapter {
            mAdapter.remove(it)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "\u89c4\u683c"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "\u4fdd\u5b58"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // Sizes the placeholder view to the screen width and the status bar height, so the content
        // starts below the transparent status bar.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_data))
    }

    override fun initData() {
        // The cast is unchecked, so the extra's element type is taken on trust.
        mData = intent.getSerializableExtra("mData") as ArrayList<SpecOneEntity>?

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.bnt_add).setOnClickListener {
            nameDialog.show()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            save()
        }
    }

    private fun save() {
        val title = findViewById<EditText>(R.id.edt_name).text.toString()
        if (title.isEmpty()) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5206\u7c7b\u540d\u79f0")
            return
        }
        // A group with no entries is rejected before any title comparison.
        if (mAdapter.data == null || mAdapter.data.size == 0) {
            ToastUtils.showShort("\u8bf7\u6dfb\u52a0\u89c4\u683c\u540d\u79f0")
            return
        }
        // Titles match exactly, case-sensitively; without an mData from the intent there is
        // nothing to match.
        if (mData?.let { isLikeTwo(title, it) } == true) {
            ToastUtils.showShort("\u8be5\u5206\u7c7b\u540d\u79f0\u5df2\u5b58\u5728,\u8bf7\u91cd\u65b0\u8f93\u5165")
            return

        }
        val item = SpecOneEntity()
        item.attr_title = title
        item.attr_list = mAdapter.data
        addSpece(item)
    }


    /**
     * Completes asynchronously; the outcome arrives in addSuccess.
     */
    private fun addSpece(item: SpecOneEntity) {
        presenter.createAttr(item)
    }


    /**
     * Built once and reused for every add. A name whose sku_info_title equals an existing entry's
     * is refused with a toast instead of being added.
     */
    private val nameDialog: SetSpecNameDialog by lazy {
        SetSpecNameDialog(mContext) {
            if (isLike(it, mAdapter.data)) {
                ToastUtils.showShort("\u8bf7\u52ff\u8f93\u5165\u76f8\u540c\u7684\u89c4\u683c\u540d\u79f0")
            } else {
                mAdapter.addData(it)
            }
        }
    }

    /**
     * Compares titles by exact equality, so two entries with null titles count as the same.
     */
    internal fun isLike(datas: SpecOneEntity.Attrdata, list: List<SpecOneEntity.Attrdata>): Boolean {
        return list.any { it.sku_info_title == datas.sku_info_title }
    }

    private fun isLikeTwo(name: String, list: ArrayList<SpecOneEntity>): Boolean {
        return list.any { name == it.attr_title }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters whatever was registered on the Bus under mContext.
        Bus.unregister(mContext)
    }


}
