/*
 * Lets the user list, add, delete and pick a shop's goods categories. initData reads the shop_id
 * and cate_id extras, sets up the list and asks the presenter for the categories, which come back
 * through typeSettingListV. Adding and deleting also go through the presenter. Their callbacks,
 * typeSettingAddV and typeSettingDelV, request the list again, so the rows show the fresh state
 * after each change. Tapping a row returns that category to the caller with result code 10098 and
 * closes the screen.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSettingShopTypeAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTypeSettingContract
import com.melnenix.appmain.ui.home.mvp.persenter.TypeSettingPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import java.util.ArrayList

class HomeShopTypeSettingActivity : BaseMvpActivity<HomeTypeSettingContract.TypeSettingModel,HomeTypeSettingContract.TypeSettingView,HomeTypeSettingContract.TypeSettingPersenter>(),HomeTypeSettingContract.TypeSettingView{

    /**
     * Runs after every load, including the reloads after an add or a delete. setNewData replaces
     * all rows, and the empty-view layout is set only when the new list has no items.
     */
    override fun typeSettingListV(data: ArrayList<TypeSettingBean>) {
        typeAdapter!!.setNewData(data)
        if (typeAdapter!!.data.isEmpty()){
            typeAdapter!!.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data,null))
        }
    }

    override fun createPresenter(): HomeTypeSettingContract.TypeSettingPersenter {
        return TypeSettingPersenter()
    }

    /**
     * Created in initData; the click listeners and list callbacks dereference it with !!, so
     * initData must run before any of them.
     */
    private var typeAdapter:HomeSettingShopTypeAdapter?= null
    /**
     * Taken from the launching intent; the list, add and reload calls all assert it non-null, so
     * the extra must be present.
     */
    private var shop_id:String? = null
    /**
     * Used only as the third argument of the add request.
     */
    private var cate_id:String? = null

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_type_setting
    }

    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        cate_id = intent.getStringExtra("cate_id")
        findViewById<TextView>(R.id.tv_center_title).text = "店铺分类设置"
        findViewById<ImageView>(R.id.iv_left_tips_imgs).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_left_tips_imgs).setImageDrawable(resources.getDrawable(R.mipmap.global_ic_add))
        findViewById<RecyclerView>(R.id.rlv_set_type).layoutManager = LinearLayoutManager(this)
        typeAdapter =  HomeSettingShopTypeAdapter()
        findViewById<RecyclerView>(R.id.rlv_set_type).adapter = typeAdapter
        // First load; the result arrives asynchronously in typeSettingListV.
        presenter.typeSettingListP(shop_id!!)
        // Clicking a registered child view in a row opens a confirmation popup; confirming deletes
        // that row's category by its cate_id.
        typeAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val bean = typeAdapter!!.data[position] as TypeSettingBean
                val views = LayoutInflater.from(this@HomeShopTypeSettingActivity).inflate(R.layout.common_dialog_tips, null)
                val window = PopupWindow(this@HomeShopTypeSettingActivity)
                // Dims the screen before the popup shows; the dismiss listener restores alpha 1,
                // so cancel, confirm and an outside tap all undo the dim.
                bgAlpha(0.5f)
                window.contentView = views
                window.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.isTouchable = true
                window.isFocusable = true
                // A transparent background together with isOutsideTouchable lets a tap outside the
                // popup dismiss it.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.isOutsideTouchable = true
                window.animationStyle = R.style.popwin_anim_style_zoom
                window.showAtLocation(views, Gravity.CENTER, 0, 0)
                window.setOnDismissListener(object : PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        bgAlpha(1f)
                    }

                })
                views.findViewById<TextView>(R.id.tv_common_cancel).setOnClickListener {
                    window.dismiss()
                }
                views.findViewById<TextView>(R.id.tv_common_sure).setOnClickListener {
                    // The bean was captured when the row was clicked, so the id stays the same
                    // even if the list changes before confirmation.
                    presenter.typeSettingDelP(bean.cate_id!!)
                    window.dismiss()
                }
            }
        })
        // Picking a row hands the chosen category back to the caller instead of opening a new
        // screen.
        typeAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val bean = typeAdapter!!.data[position] as TypeSettingBean
                val intent = Intent(this@HomeShopTypeSettingActivity,HomeAddGoodsActivity::class.java)
                intent.putExtra("goods_cate_id",bean.cate_id)
                intent.putExtra("goods_cate_name",bean.goods_cate_name)
                // Only the extras matter to the caller. It reads goods_cate_id and goods_cate_name
                // under code 10098, and the class in the Intent plays no part in delivery.
                setResult(10098,intent)
                finish()
            }
        })
    }

    // Dims the activity window while a popup is shown
    internal fun bgAlpha(bgAlpha: Float) {
        // The changed attributes take effect only when they are assigned back to the window, as
        // done below.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener{
            onBackPressed()
        }
        // The add icon made visible in initData opens a dialog for typing a new category name.
        findViewById<ImageView>(R.id.iv_left_tips_imgs).setOnClickListener{
            val dialogLayout = LayoutInflater.from(this@HomeShopTypeSettingActivity).inflate(R.layout.dialog_add_color_size, null)
            val mDialog = Dialog(this@HomeShopTypeSettingActivity, R.style.DialogBlackBgStyle)
            dialogLayout.findViewById<TextView>(R.id.tv_add_dir_name).text = "添加店铺分类"
            mDialog.setContentView(dialogLayout)
            mDialog.show()

            val et_input_specification_size_color = dialogLayout.findViewById<EditText>(R.id.et_input_specification_size_color)
            dialogLayout.findViewById<TextView>(R.id.tv_click_submit_specification).setOnClickListener{
                val sizeStr = et_input_specification_size_color.text.toString()
                // Trimming rejects blank input. For example, "  " becomes "", which shows a toast
                // and keeps the dialog open for another try.
                val name = sizeStr.trim()
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort("请输入分类名称")
                    return@setOnClickListener
                }
                // Also needs the cate_id extra; the dialog closes without waiting for the server
                // reply.
                presenter.typeSettingAddP(shop_id!!,name,cate_id!!)
                mDialog.dismiss()
            }
        }
    }

    /**
     * Closes without setting a result, so the caller receives no category.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Reloads the list so the deleted row disappears.
     */
    override fun typeSettingDelV(data: String) {
        presenter.typeSettingListP(shop_id!!)
    }

    /**
     * Left empty; this screen acts only on list, add and delete results.
     */
    override fun takeOutDetailV(data: TakeOutDetailBean) {
    }

    override fun goodsAddV(data: String) {
    }

    /**
     * Reloads the list so the new category appears as a row.
     */
    override fun typeSettingAddV(data: HomeAddSpellBean) {
        presenter.typeSettingListP(shop_id!!)
    }

    override fun takeoutGoodsV(data: String) {
    }

    override fun mallCategoryV(data: ArrayList<TypeSettingBean>) {
    }

    override fun goodsUpdateV(data: String) {
    }

    override fun uploadImgsV(data: CommonImgsBean) {
    }
}
