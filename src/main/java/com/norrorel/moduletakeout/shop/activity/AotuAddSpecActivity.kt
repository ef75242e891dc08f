/*
 * A screen for picking spec categories. The presenter loads the categories, and they are shown in
 * a selectable list. The user can delete the checked categories and attributes after a
 * confirmation dialog, or save. Saving appends the checked categories to the list passed in
 * through the intent, posts the merged list on the bus and closes the screen. The order is set up
 * by the base class: initView binds the adapter, initData asks the presenter for data, and
 * getDataSuccess fills the adapter. Saving allows at most two categories in total and refuses any
 * title that is already in the passed list.
 */
package com.norrorel.moduletakeout.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.SpecAotuAdapter
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.AotuAddSpecContract
import com.norrorel.moduletakeout.shop.mvp.presenter.AotuAddSpecPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_edit_spec_aotu.*

class AotuAddSpecActivity : BaseMvpActivity<AotuAddSpecContract.Model, AotuAddSpecContract.View, AotuAddSpecContract.Presenter>(), AotuAddSpecContract.View {

    companion object {

        /**
         * 跳转页面
         */
        fun start(context: Context, data: ArrayList<SpecOneEntity>) {
            // The list is stored as a Serializable extra under "data", which is the key
            // getItentData reads back.
            context.startActivity(Intent(context, AotuAddSpecActivity::class.java)
                    .putExtra("data", data))
        }
    }

    override fun createPresenter(): AotuAddSpecContract.Presenter {

        return AotuAddSpecPresenter()
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_edit_spec_aotu
    }

    // Reads the extra again on every access, so the screen must be started through start();
    // without the extra, the cast fails.
    private val getItentData: ArrayList<SpecOneEntity>
        get() = intent.getSerializableExtra("data") as ArrayList<SpecOneEntity>

    // The presenter calls this with loaded data. Check flags are cleared first, so every row
    // starts unchecked.
    override fun getDataSuccess(list: ArrayList<SpecOneEntity>) {
        mAdapter.setNewData(changeData(list))
    }

    private val mAdapter: SpecAotuAdapter by lazy { SpecAotuAdapter() }

    /**
     * 清除所有分类和属性的选中状态
     */
    private  fun changeData(list: ArrayList<SpecOneEntity>):ArrayList<SpecOneEntity> {
        // Changes the entities in place and returns the same list instance.
        for (entity in list) {
            entity.checkall = false
            for (attrdata in entity.attr_list) {
                attrdata.checkall = false
            }
        }
        return list
    }

    // Created on the first delete tap. The ID strings are read from the adapter when the user
    // confirms, not when the dialog is built.
    private val deleteDialog : DeleteDialog by lazy {
        DeleteDialog(mContext,"确认删除选中规格？", "删除后不可恢复，请谨慎操作") {
            // 删除按钮
            presenter.deleteAttr(mAdapter.getCheckedCategoryIDs(), mAdapter.getAttrIDs())
        }
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "添加规格"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initData() {
        presenter.getShopGoodsAttr()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_right.setOnClickListener { save() }
        // Checking or unchecking the box sets every row in the adapter to match.
        cb_checkall.setOnCheckedChangeListener { _, isChecked -> mAdapter.setCheckedAll(isChecked) }
        tv_delete.setOnClickListener {
            val checkIDs: String? = mAdapter.getCheckedCategoryIDs()
            val attrIDS: String? = mAdapter.getAttrIDs() //删除的属性ID

            // The dialog opens only if at least one ID string is non-empty; if both are empty or
            // null, a toast asks the user to select first.
            if (TextUtils.isEmpty(checkIDs) && TextUtils.isEmpty(attrIDS)) {
                ToastUtils.showShort("请先选择规格")
            } else {
                deleteDialog.show()
            }
        }
    }

    /**
     * 结束activity的同时将所选数据发送出去
     */
    private fun save() {
        val baseListSize = getItentData.size  //已有的分类数量，最多共2个
        val currentCheckSize = mAdapter.getCheckedCount() //现在选中的数量
        // The limit counts existing plus newly checked categories. For example, 1 existing + 2
        // checked = 3 is rejected with the "already have 1" message, while 0 + 2 = 2 passes.
        if (baseListSize + currentCheckSize > 2) {
            if (baseListSize == 1) {
                ToastUtils.showShort("已有1个分类，最多只能再选择1个分类")
            } else {
                ToastUtils.showShort("最多只能选择俩2个分类")
            }
            return
        }
        val checkData = mAdapter.getCheckedData() //所有的选中数据
        // 判断本次选中有没有和已有数据重复
        if (isLikeTwo(checkData, getItentData)) {
            return
        }
        // 重新整装数据
        val list = setNewCommitData(checkData, getItentData)
        // Subscribers receive the whole merged list, not just the new picks.
        Bus.send(list)
        // 结束Activity
        finish()
    }

    /**
     * 检查新选中数据和之前的是否重复
     * @param checkeList 所有的选中数据
     * @param baseList   之前传过来的数据
     * @return true 如果有重复 false 没有重复
     */
    private fun isLikeTwo(checkeList: ArrayList<SpecOneEntity>, baseList: ArrayList<SpecOneEntity>): Boolean {
        // With no existing categories, nothing can clash.
        if (baseList.size == 0) {
            return false
        }
        // Categories are matched only by attr_title. The first clash shows a toast naming that
        // title and stops the save.
        for (checked in checkeList) {
            val checkedTitle = checked.attr_title
            for (base in baseList) {
                if (checkedTitle == base.attr_title) {
                    ToastUtils.showShort(checkedTitle + "分类已存在，请重新选择")
                    return true
                }
            }
        }
        return false
    }

    /**
     * 将选中数据追加到之前传过来的数据中
     *
     * @param checkeList 所有的选中数据
     * @param baseList   之前传过来的数据
     * @return 重组后的整个数据
     */
    private fun setNewCommitData(checkeList: ArrayList<SpecOneEntity>, baseList: ArrayList<SpecOneEntity>): ArrayList<SpecOneEntity> {
        // New categories are appended after the existing ones in checked order, so existing [A]
        // plus checked [B] gives [A, B].
        for (checked in checkeList) {
            baseList.add(checked)
        }
        return baseList
    }

}
