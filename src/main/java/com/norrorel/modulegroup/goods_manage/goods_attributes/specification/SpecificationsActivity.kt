/*
 * Shows the specification groups as chips with their child values, and lets the user check values,
 * add groups or values, delete values in edit mode and preview the checked selection. The list
 * comes from GoodsAttributesViewModel.specsList and is fetched again on every onResume, so groups
 * and values added in the other activities appear on return. Preview passes the adapter data to
 * the view model, and the specsPopupList observer opens SpecificationPreviewPopup with what it
 * emits. Confirming the popup posts its value on EventBus and closes this screen.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes.specification

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.Children
import com.norrorel.modulegroup.bean.SpecsListBean
import com.norrorel.modulegroup.goods_manage.adapter.SpecificationAdapter
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesViewModel
import com.norrorel.modulegroup.popup.SpecificationPreviewPopup
import org.greenrobot.eventbus.EventBus

class SpecificationsActivity : BaseActivity() {
    companion object {
        /**
         * The goodsName extra is the only input, and the goodsName property below requires it to
         * be present.
         */
        fun start(context: Context, goodsName: String) {
            val intent = Intent(context, SpecificationsActivity::class.java).apply {
                putExtra("goodsName", goodsName)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Edit mode is toggled by tv_right and controls both the adapter's delete tags and that
     * button's text.
     */
    private var mEdit = false

    internal val mAdapter: SpecificationAdapter by lazy {
        SpecificationAdapter(
            this
        )
    }

    private val mViewModel: GoodsAttributesViewModel by lazy {
        ViewModelProvider(this).get(GoodsAttributesViewModel::class.java)
    }

    override fun layoutResID(): Int {
        return R.layout.activity_specifications
    }

    override fun initView() {
        findViewById<TextView>(R.id.rtv).isSelected = true
        // ChipsLayoutManager wraps the chips into rows, and the decoration puts 10dp between them
        // both horizontally and vertically.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            ChipsLayoutManager.newBuilder(this).build()
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpacingItemDecoration(
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(10f)
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    private fun loadData() {
        // Called from onResume so the list is reloaded after returning from the add screens. The
        // cast requires the view model to emit an ArrayList.
        mViewModel.specsList().observe(this) {
            mAdapter.data = it as ArrayList<SpecsListBean>
        }
    }

    /**
     * Read lazily, so the !! only throws when the value is first used, which is when the preview
     * popup is built.
     */
    private val goodsName: String by lazy {
        intent.getStringExtra("goodsName")!!
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun viewModelListener() {
        super.viewModelListener()

        // An empty selection shows a toast instead of opening the popup.
        mViewModel.specsPopupList.observe(this) { it: List<SpecsListBean> ->
            if (it.isNotEmpty()) {
                // Back does not dismiss the popup. Its callback posts the value it receives to
                // EventBus and then finishes the activity.
                XPopup.Builder(this).dismissOnBackPressed(false)
                    .asCustom(SpecificationPreviewPopup(this, it, goodsName) {
                        EventBus.getDefault().post(it)
                        finish()
                    })
                    .show()
            } else {
                ToastUtils.showLong("没有选中的规格,无法预览")
            }
        }

        // LoadState opens the loading dialog, and only FinishState dismisses it. ErrorState just
        // shows the error message.
        mViewModel.delSpecsActionEvent.observe(this) {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
                FinishState -> {
                    dismissLoadingDialog()
                }
                else -> {
                }
            }
        }
    }

    override fun viewListener() {
        super.viewListener()
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }

        findViewById<SuperTextView>(R.id.tvAdd).singleClick {
            CreateSpecificationsAttributesActivity.start(this, 4)
        }

        findViewById<SuperTextView>(R.id.tvPreview).singleClick {
            mViewModel.specsPopupList(mAdapter.data)
        }

        // Clicking a group header opens the screen for adding a value to that group. A group that
        // already holds 6 or more children is refused with a toast. The group's id must be
        // non-null.
        mAdapter.setOnHeaderClickListener { _, _, groupPosition ->
            if (mAdapter.data[groupPosition].children.size >= 6) {
                ToastUtils.showLong("规格属性不能超过6个")
                return@setOnHeaderClickListener
            }
            AddSpecificationChildActivity.start(
                this,
                4,
                mAdapter.data[groupPosition].id!!
            )

        }

        // Tapping a value's text toggles its checked state in the adapter.
        mAdapter.onChildTextClick = { groupPosition, childPosition ->
            mAdapter.changeCheck(groupPosition, childPosition)
        }
        // Deletes the value through the view model. Each time the returned LiveData emits, the
        // child at the position captured at click time is removed locally and the adapter is
        // refreshed. The children list must be an ArrayList.
        mAdapter.onChildDeleteClick = { groupPosition, childPosition ->
            mViewModel.delSpecs(mAdapter.data[groupPosition].children[childPosition].id!!)
                .observe(this) {
                    (mAdapter.data[groupPosition].children as ArrayList<Children>).removeAt(childPosition)
                    mAdapter.notifyDataChanged()
                }
        }

        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Each tap flips between edit and normal mode, showing delete tags and 保存 in edit mode
            // and hiding them with 编辑 otherwise.
            mEdit = !mEdit
            mAdapter.showDeleteTag(mEdit)
            findViewById<TextView>(R.id.tv_right).text = if (mEdit) "保存" else "编辑"
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true) //自动状态栏字体变色，必须指定状态栏颜色才可以自动变色哦
            .init()
    }

}
