/*
 * Edits one specification category, the entry at index "position" in the list passed in the intent
 * as "mData". initData reads both extras, and setViewData fills the name field and the adapter
 * from that entry. The add button opens a name dialog that appends rows unless a row already has
 * the same sku_info_title. Save checks the name, the row count and that no other category has the
 * same name, then sends a new SpecOneEntity to the presenter. The list changes only in addSuccess
 * (replace the entry) or in the delete dialog (remove it); both post the full list on Bus and
 * close the screen.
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
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.SpecTwoAdapter
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.HandEditSpecContract
import com.norrorel.moduleshop.shop.mvp.presenter.HandEditSpecPresenter
import com.norrorel.moduleshop.shop.widgit.SetSpecNameDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class  HandEditSpecActivity : BaseMvpActivity<HandEditSpecContract.Model, HandEditSpecContract.View, HandEditSpecContract.Presenter>(), HandEditSpecContract.View {

    /**
     * The caller's whole category list; only the entry at position is edited, but the complete
     * list is what goes back over Bus.
     */
    internal var mData: ArrayList<SpecOneEntity>? = null
    /**
     * Index into mData of the category being edited, read from the intent with default 0;
     * isLikeTwo also uses it to skip this category's own name.
     */
    internal var position: Int? = 0
    /**
     * The row callback removes the tapped index from the adapter only, so removals reach mData
     * only after a save succeeds.
     */
    internal val mAdapter: SpecTwoAdapter by lazy {
        SpecTwoAdapter { position -> mAdapter.remove(position) }
    }
    /**
     * Duplicates are matched on sku_info_title against the current rows: adding "Red" when a row
     * already holds "Red" only shows a toast.
     */
    private val nameDialog: SetSpecNameDialog by lazy {
        SetSpecNameDialog(mContext) {
            if (isLike(it, mAdapter.data)) {
                ToastUtils.showShort("该规格名称已存在，请重新输入")
            } else {
                mAdapter.addData(it)
            }
        }
    }
    /**
     * Confirming removes the edited entry, posts the shortened list and closes without calling the
     * presenter.
     */
    private val deleteDialog: DeleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该分类？", "删除不可恢复") {
            mData?.removeAt(position!!)
            Bus.send(mData!!)
            finish()
        }
    }

    override fun createPresenter(): HandEditSpecContract.Presenter = HandEditSpecPresenter()
    override fun getActivityLayoutId(): Int = R.layout.activity_shop_edit_hand_add_spec
    /**
     * Runs after presenter.createAttr succeeds; the result replaces the entry at position, so
     * whoever receives the Bus event gets the updated list.
     */
    override fun addSuccess(result: SpecOneEntity?) {
        if (mData != null) {
            mData!![position!!] = result!!
        }
        if (mData != null) {
            Bus.send(mData!!)
        }
        finish()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "规格"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // The spacer view takes the full screen width and the status bar's height, standing in for
        // the transparent status bar.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        (findViewById<View>(R.id.tv_all_delete) as TextView).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))
    }

    override fun initData() {
        position = intent.getIntExtra("position", 0)
        mData = intent.getSerializableExtra("mData") as ArrayList<SpecOneEntity>?
        setViewData()
    }

    fun setViewData() {
        // Reads the edited entry at position, so position must be a valid index into mData.
        val oneSpec = mData?.get(position!!) as SpecOneEntity
        findViewById<EditText>(R.id.edt_name).setText(oneSpec.attr_title)
        mAdapter.setNewData(oneSpec.attr_list)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.bnt_add).setOnClickListener {
            // 添加规格名称
            nameDialog.show()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener { save() }
        findViewById<TextView>(R.id.tv_all_delete).setOnClickListener {
            //  删除当前分类规格
            deleteDialog.show()
        }
    }

    /**
     * 保存
     */
    private fun save() {
        val name = findViewById<EditText>(R.id.edt_name).text.toString()
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入分类名称")
            return
        }
        if (mAdapter.data == null || mAdapter.data.size == 0) {
            ToastUtils.showShort("请添加规格名称")
            return
        }
        // Only other categories count: re-saving a category under its unchanged name passes this
        // check.
        if (isLikeTwo(name, mData!!)) {
            ToastUtils.showShort("该分类名称已存在,请重新输入")
            return
        }
        // A fresh entity is built and the entry in mData is left as it is until addSuccess.
        val item = SpecOneEntity()
        item.attr_title = name
        // The adapter's own data list is assigned here, not copied into a new list.
        item.attr_list = mAdapter.data

        addSpece(item)
    }

    private fun addSpece(item: SpecOneEntity) {
        presenter.createAttr(item)
    }

    /**
     * 判断存在
     */
    internal fun isLike(data: SpecOneEntity.Attrdata, mData: List<SpecOneEntity.Attrdata>): Boolean {
        // Linear scan that returns true on the first matching sku_info_title.
        mData.forEach {
            if (it.sku_info_title == data.sku_info_title)
                return true
        }
        return false
    }

    /**
     * 判断存在
     */
    private fun isLikeTwo(name: String, mData: ArrayList<SpecOneEntity>): Boolean {
        // Example: names ["Size","Color"] with position 1. Saving "Color" skips index 1 and
        // returns false, but saving "Size" matches index 0 and returns true. With a null position,
        // any match counts.
        mData.forEachIndexed { index, item ->
            if (name == item.attr_title) {
                if (position == null || index != position) {
                    return true
                }
            }
        }
        return false
    }
}
