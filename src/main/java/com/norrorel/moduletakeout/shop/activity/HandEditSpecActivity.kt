/*
 * Lets the user edit one spec group from a list passed in through the intent. initData reads the
 * list and index, setViewData fills the name field and the adapter with that group's entries, and
 * dialogs add entries or delete the whole group. Saving checks the inputs, builds a new
 * SpecOneEntity and hands it to the presenter. addSuccess then puts the result at the same index
 * and sends the whole list on the Bus before finishing. position and mData are shared by all these
 * paths, so initData must run before any save or delete.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.SpecTwoAdapter
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduletakeout.shop.mvp.presenter.HandEditSpecPresenter
import com.norrorel.moduletakeout.shop.widgit.SetSpecNameDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_edit_hand_add_spec.*

class HandEditSpecActivity : BaseMvpActivity<HandEditSpecContract.Model, HandEditSpecContract.View, HandEditSpecContract.Presenter>()
    , HandEditSpecContract.View {

    override fun createPresenter(): HandEditSpecContract.Presenter = HandEditSpecPresenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_edit_hand_add_spec
    // Index of the group being edited within mData; isLikeTwo skips this index so the group may
    // keep its own title.
    var position: Int? = 0
    var mData: ArrayList<SpecOneEntity>? = null
    // The remove callback acts on the adapter's own data; lazy lets the lambda refer to mAdapter
    // itself.
    private val mAdapter: SpecTwoAdapter by lazy { SpecTwoAdapter { mAdapter.remove(it) } }
    private val nameDialog: SetSpecNameDialog by lazy {
        SetSpecNameDialog(mContext) {
            // Only sku_info_title is compared, so a new entry is added only when no existing entry
            // has the same title.
            if (isLike(it, mAdapter.data)) {
                ToastUtils.showShort("该规格名称已存在，请重新输入")
            } else {
                mAdapter.addData(it)
            }
        }
    }
    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该分类？", "删除不可恢复") {
            // Deleting removes the group at position from the list, sends the shortened list on
            // the Bus and closes, without going through the presenter.
            mData?.removeAt(position!!)
            Bus.send(mData!!)
            finish()
        }
    }

    override fun addSuccess(result: SpecOneEntity?) {
        // Called after the presenter's createAttr; the returned entity replaces the original at
        // the same index, so editing index 2 of 5 items still leaves 5.
        mData?.set(position!!,result!!)
        if (mData != null) {
            Bus.send(mData!!)
        }
        finish()
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "规格"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_all_delete.visibility = View.VISIBLE
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initData() {
        position = intent.getIntExtra("position", 0)
        // A missing extra gives a null mData, which setViewData's cast then rejects.
        mData = intent.getSerializableExtra("mData") as ArrayList<SpecOneEntity>?
        setViewData()
    }

    fun setViewData() {
        // Throws if mData is null or position is out of range.
        val entity = mData?.get(position!!) as SpecOneEntity
        edt_name.setText(entity.attr_title)
        mAdapter.setNewData(entity.attr_list)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_add.setOnClickListener {
            nameDialog.show()
        }
        tv_right.setOnClickListener {
            save()
        }
        tv_all_delete.setOnClickListener {
            deleteDialog.show()
        }
    }

    private fun save() {
        val data = edt_name.text.toString()
        if (data.isEmpty()) {
            ToastUtils.showShort("请输入分类名称")
            return
        }
        if (mAdapter.data.isNullOrEmpty()) {
            ToastUtils.showShort("请添加规格名称")
            return
        }
        // Example: titles [A, B] with position 1 lets "B" pass but rejects "A".
        if (isLikeTwo(data, mData!!)) {
            ToastUtils.showShort("该分类名称已存在,请重新输入")
            return
        }
        val dataOne = SpecOneEntity().apply {
            attr_title = data
            // attr_list takes the adapter's list itself, so the new entity shares it with the
            // adapter.
            attr_list = mAdapter.data
        }
        addSpece(dataOne)
    }

    private fun addSpece(item: SpecOneEntity) {
        presenter.createAttr(item)
    }

    fun isLike(datas: SpecOneEntity.Attrdata, list: MutableList<SpecOneEntity.Attrdata>): Boolean {
        list.forEach {
            if (it.sku_info_title == datas.sku_info_title) {
                return true
            }
        }
        return false
    }

    // Same titles at other indexes count as duplicates; the entry at position is ignored.
    private fun isLikeTwo(name: String, list: ArrayList<SpecOneEntity>): Boolean {
        list.forEachIndexed { index, productProClassModel ->
            if (name == productProClassModel.attr_title && index != position) {
                return true
            }
        }
        return false
    }


}
