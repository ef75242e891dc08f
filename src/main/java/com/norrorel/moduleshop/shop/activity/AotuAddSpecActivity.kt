/*
 * Shows spec categories loaded by the presenter and lets the user check some to add to, or delete
 * from, the list passed in by the caller. The caller passes its current list through start;
 * initData asks the presenter for the categories, and getDataSuccess clears their check flags
 * before handing them to the adapter. Save allows at most 3 categories in total and no repeated
 * title, then posts the merged list on the bus and closes. Delete asks for confirmation first,
 * then passes the adapter's selected IDs to the presenter.
 */
package com.norrorel.moduleshop.shop.activity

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
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.SpecAotuAdapter
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.AotuAddSpecContract
import com.norrorel.moduleshop.shop.mvp.presenter.AotuAddSpecPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_edit_spec_aotu.*

class AotuAddSpecActivity : BaseMvpActivity<AotuAddSpecContract.Model, AotuAddSpecContract.View, AotuAddSpecContract.Presenter>(), AotuAddSpecContract.View {


    companion object {
        /**
         * The list travels as a Serializable extra under the key "data", which getItentData reads
         * back, so the two keys must match.
         */
        fun start(context: Context, data: ArrayList<SpecOneEntity>) {
            context.startActivity(
                    Intent(context, AotuAddSpecActivity::class.java)
                            .putExtra("data", data)
            )
        }
    }

    override fun createPresenter(): AotuAddSpecContract.Presenter = AotuAddSpecPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_edit_spec_aotu

    private val mAdapter by lazy { SpecAotuAdapter() }

    override fun getDataSuccess(list: ArrayList<SpecOneEntity>) {
        mAdapter.setNewData(changeData(list))
    }

    // Resets checkall on each category and on each of its attr_list entries in place, then returns
    // the same list instance.
    private fun changeData(list: ArrayList<SpecOneEntity>): ArrayList<SpecOneEntity> {
        list.forEach {
            it.checkall = false
            it.attr_list.forEach { attrdata ->
                attrdata.checkall = false
            }
        }
        return list
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "添加规格"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight());
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initData() {
        presenter.getShopGoodsAttr()
    }

    // The cast is unchecked; starting this screen without the "data" extra makes the cast fail and
    // throw.
    private fun getItentData() = intent.getSerializableExtra("data") as ArrayList<SpecOneEntity>

    // Built once, on first show; the callback reads the adapter's IDs when the user confirms, not
    // when the dialog is created.
    private val deleteDialog by lazy {
        DeleteDialog(mContext, "确认删除选中规格？", "删除后不可恢复，请谨慎操作") {
            presenter.deleteAttr(mAdapter.getCheckedCategoryIDs(), mAdapter.getAttrIDs())
        }
    }

    override fun initEvent() {

        iv_back.setOnClickListener { finish() }

        tv_right.setOnClickListener {
            save()
        }

        cb_checkall.setOnCheckedChangeListener { buttonView, isChecked ->
            mAdapter.setCheckedAll(isChecked)
        }

        tv_delete.setOnClickListener {
            val categoryIDs = mAdapter.getCheckedCategoryIDs()
            val attrIDs = mAdapter.getAttrIDs()
            // Both ID strings empty means nothing is checked, so the dialog is not shown.
            if (TextUtils.isEmpty(categoryIDs) && TextUtils.isEmpty(attrIDs)) {
                ToastUtils.showShort("请先选择规格")
            } else {
                deleteDialog.show()
            }
        }
    }


    // 提交
    private fun save() {
        // Counts the incoming list plus the checked rows, e.g. 2 passed in and 2 checked gives 4,
        // which is over 3 and is rejected.
        if (getItentData().size + mAdapter.getCheckedCount() > 3) {
            ToastUtils.showShort("最多只能选择3个分类")
            return
        }
        val checkeList = mAdapter.getCheckedData()
        // isLikeTwo shows its own toast on a clash, so save just stays open.
        if (!isLikeTwo(checkeList, getItentData())) {
            val list = setNewCommitData(checkeList, getItentData())
            Bus.send(list)
            finish()
        }
    }

    //只能选择不同类型的规格
    private fun isLikeTwo(checkeList: ArrayList<SpecOneEntity>, baseList: ArrayList<SpecOneEntity>): Boolean {
        // Returns true at the first checked entry whose attr_title equals a title already in
        // baseList; an empty baseList can never clash.
        if (baseList.size == 0) return false
        checkeList.forEach {
            val attr_title = it.attr_title
            baseList.forEach { it1 ->
                if (attr_title.equals(it1.attr_title)) {
                    ToastUtils.showShort("${attr_title}分类已存在，请重新选择")
                    return true
                }
            }
        }
        return false
    }

    // Appends the checked entries onto baseList itself, keeping existing entries first, and
    // returns that list.
    private fun setNewCommitData(checkeList: ArrayList<SpecOneEntity>, baseList: ArrayList<SpecOneEntity>): ArrayList<SpecOneEntity> {
        checkeList.forEach {
            baseList.add(it)
        }
        return baseList
    }


}
