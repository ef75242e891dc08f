/*
 * Builds one spec group: the user types a group name, adds entry names through a dialog into a
 * list, and saves. initData reads the existing groups from the intent extra "mData". save checks
 * the new group name against those groups and asks the presenter to create the group. When the
 * presenter reports success through addSuccess, the new group is appended to that same list, the
 * whole list is posted on the Bus, and the screen closes.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.SpecTwoAdapter
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduletakeout.shop.mvp.presenter.HandEditSpecPresenter
import com.norrorel.moduletakeout.shop.widgit.SetSpecNameDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_edit_hand_add_spec.*

class HandAddSpecActivity : BaseMvpActivity<HandEditSpecContract.Model, HandEditSpecContract.View, HandEditSpecContract.Presenter>(), HandEditSpecContract.View {
    override fun createPresenter(): HandEditSpecContract.Presenter = HandEditSpecPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_edit_hand_add_spec


    private var mData: ArrayList<SpecOneEntity>? = null

    // The adapter's callback removes the given item from the adapter itself; lazy initialisation
    // lets the lambda refer to mAdapter.
    private val mAdapter: SpecTwoAdapter by lazy { SpecTwoAdapter { mAdapter.remove(it) } }

    override fun addSuccess(result: SpecOneEntity?) {
        mData?.add(result!!)
        // If no list arrived through the intent, nothing is posted and the screen just closes.
        if (mData != null)
            Bus.send(mData!!)
        finish()
    }

    override fun initView() {
        super.initView()

        tv_tab_title.text = "规格"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"

        //状态栏
        BarUtils.setStatusBarLightMode(this, true)//状态栏深色字体para1是否改成深色字体
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)//状态栏设置透明
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        //recycleView
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)


    }

    override fun initData() {
        // This is null when the caller passed no extra; save then skips the duplicate-group check.
        mData = intent.getSerializableExtra("mData") as ArrayList<SpecOneEntity>?
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        bnt_add.setOnClickListener { nameDialog.show() }
        tv_right.setOnClickListener { save() }
    }

    private fun save() {
        val text = edt_name.text.toString()
        // The checks run in order, so an empty name is reported before an empty entry list.
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入分类名称")
            return
        } else if (mAdapter.data == null || mAdapter.data.size == 0) {
            ToastUtils.showShort("请添加规格名称")
            return
        } else if (mData?.let { isLikeTwo(text, it) } == true) {
            ToastUtils.showShort("该分类名称已存在,请重新输入")
            return
        }
        val item = SpecOneEntity()
        item.attr_title = text
        item.attr_list = mAdapter.data
        addSpece(item)
    }

    private fun addSpece(item: SpecOneEntity) {
        presenter.createAttr(item)
    }


    private val nameDialog by lazy {
        SetSpecNameDialog(mContext) {
            // Entries are compared only by sku_info_title, so a second entry with the same title
            // is rejected even if its other fields differ.
            if (isLike(it, mAdapter.data)) {
                ToastUtils.showShort("请勿输入相同的规格名称")
            } else mAdapter.addData(it)

        }
    }

    // Returns true at the first matching title; an empty list gives false.
    fun isLike(datas: SpecOneEntity.Attrdata, list: List<SpecOneEntity.Attrdata>): Boolean {
        var isName = false
        list.forEach {
            if (it.sku_info_title == datas.sku_info_title) {
                isName = true
                return isName
            }
        }
        return isName
    }

    private fun isLikeTwo(name: String, list: ArrayList<SpecOneEntity>): Boolean {
        var isName = false
        list.forEach {
            if (name == it.attr_title) {
                isName = true
                return isName
            }
        }
        return isName
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Bus subscriptions registered under mContext when the screen is destroyed.
        Bus.unregister(mContext)
    }
}
