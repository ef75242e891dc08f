/*
 * Screen where the user builds a list of coupon entries and saves them in one request. Entries are
 * added through a shared dialog, edited by tapping a row and removed after confirmation, with each
 * change keeping the list and the empty placeholder in step. Save hands the adapter's whole list
 * and coupon_type to the presenter, and addSuccess returns RESULT_OK to the opener.
 */
package com.norrorel.moduleshop.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.adapter.AddDiscountAdapter
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountSetContract
import com.norrorel.moduleshop.mine.mvp.presenter.DiscountSetPresenter
import com.norrorel.moduleshop.mine.widgit.EditDiscountDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_discount_add.*

class AddDiscountActivity : BaseMvpActivity<DiscountSetContract.Model, DiscountSetContract.View, DiscountSetContract.Presenter>(), DiscountSetContract.View {

    companion object {

        /**
         * Request code the opener should match in onActivityResult; addSuccess reports RESULT_OK
         * under it.
         */
        const val REQUEST_CODE = 10

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AddDiscountActivity::class.java), REQUEST_CODE)
        }
    }

    internal val coupon_type = 1

    // Built on the first tap of the add button and reused for every later add; the callback
    // appends the entry and, since the list is now non-empty, shows it and hides the placeholder.
    private val addDialog by lazy { EditDiscountDialog(mContext, coupon_type, null) {
        mAdapter.addData(it)
        rv_data.visibility=View.VISIBLE
        layou_no_data.visibility=View.GONE
    } }

    // A row's delete action first asks for confirmation; only then is the entry removed, and the
    // remaining count picks the list or the placeholder, so removing the last entry brings the
    // placeholder back.
    private val mAdapter: AddDiscountAdapter by lazy {
        AddDiscountAdapter() {
            DeleteDialog(mContext, "确认删除该条优惠券信息？", "") {
                mAdapter.remove(it)
                if (mAdapter.itemCount>0){
                    rv_data.visibility=View.VISIBLE
                    layou_no_data.visibility=View.GONE
                }else{
                    rv_data.visibility=View.GONE
                    layou_no_data.visibility=View.VISIBLE
                }
            }.show()
        }
    }

    override fun createPresenter(): DiscountSetContract.Presenter {
        return DiscountSetPresenter()
    }

    override fun getDataSuccess(entity: DiscountRoomEntity?) {

    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_discount_add
    }

    // Runs once the presenter reports the save succeeded: it sets RESULT_OK and closes the screen.
    override fun addSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
    override fun deleteSuccess() {

    }
    override fun initData() {

    }
    override fun initView() {
        super.initView()
        tv_tab_title.text = "添加优惠券"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
        // Opens a new dialog preloaded with the tapped entry; its result replaces the item at that
        // same position instead of adding one.
        mAdapter.setOnItemClickListener { _, _, position ->
            EditDiscountDialog(mContext, 1, mAdapter.getItem(position)){
                mAdapter.editItem(position,it)
            }.show()
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        bnt_add.setOnClickListener{
            addDialog.show()
        }
        tv_right.setOnClickListener {
            // Nothing is sent for an empty list; a toast asks the user to add an entry instead.
            if (mAdapter.itemCount>0){
                presenter.addDiscountSet(coupon_type,mAdapter.data)
            }else{
                ToastUtils.showShort("请添加优惠券规格")
            }
        }
    }

    override fun setError() {

    }
}
