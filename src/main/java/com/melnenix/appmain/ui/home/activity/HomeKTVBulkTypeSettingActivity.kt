/*
 * Shows a shop's room-type list, lets the user add a room type through a dialog, and lets a row be
 * swiped to open a delete confirmation. initData reads the "shop_id" intent extra and passes it to
 * the presenter for both the list request and the add request. The presenter answers through
 * blukTypeListV and blukTypeAddV, and a successful add triggers a fresh list request. The right
 * swipe menu holds one delete item, whose click opens a popup while bgAlpha dims the window behind
 * it and then restores it on dismiss.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeKTVBulkTypeSettingAdapter
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeBulkTypeALContract
import com.melnenix.appmain.ui.home.mvp.persenter.BulkTypeALPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

/**
 * description: 设置房型
 */
class HomeKTVBulkTypeSettingActivity : BaseMvpActivity<HomeBulkTypeALContract.BulkTypeAlModel,
        HomeBulkTypeALContract.BulkTypeALView,
        HomeBulkTypeALContract.BulkTypeALPersenter>(),
        HomeBulkTypeALContract.BulkTypeALView,
        SwipeMenuCreator,
        SwipeMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
    }

    override fun onRefresh() {
    }

    /**
     * Read from the "shop_id" extra in initData. The !! at each presenter call throws
     * NullPointerException if the extra was absent.
     */
    private var shop_id: String? = null
    /**
     * Assigned in initData, so a list callback or swipe callback that arrives before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var typeSettingAdapter: HomeKTVBulkTypeSettingAdapter

    //添加成功
    override fun blukTypeAddV(msg: String) {
        //刷新页面
        presenter.blukTypListP(shop_id!!)
    }

    override fun createPresenter(): HomeBulkTypeALContract.BulkTypeALPersenter {
        return BulkTypeALPersenter()
    }

    /**
     * Replaces the whole list with the server result and marks load-more as finished, since the
     * list arrives in one piece.
     */
    override fun blukTypeListV(data: ArrayList<HomeKTVRoomBean>) {
        typeSettingAdapter.setNewData(data)
        typeSettingAdapter.loadMoreEnd()
        //是否正在加载
        if (typeSettingAdapter.isLoading) {
            typeSettingAdapter.setNewData(data)
            typeSettingAdapter.loadMoreEnd()
        }
        // When the result is empty, the no-data layout becomes the adapter's empty view and is
        // shown in place of rows.
        if (typeSettingAdapter.data.isEmpty()) {
            val noDataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null)
            typeSettingAdapter.emptyView = noDataView
        }
    }

    override fun onCreateMenu(
        swipeLeftMenu: SwipeMenu?,
        swipeRightMenu: SwipeMenu?,
        viewType: Int
    ) {
        // Both sizes are read in pixels: the item width comes from the textSize62 dimension and
        // the height from textSize84.
        val width = resources.getDimensionPixelSize(R.dimen.textSize62)

            val deleteItem = SwipeMenuItem(this)
                .setBackground(R.color.redMain)
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setWidth(width)
                .setHeight(
                    resources.getDimensionPixelSize(R.dimen.textSize84)
                )
            // Only the right menu gets an item, so the delete item is always at menu position 0,
            // which is the value onItemClick checks.
            swipeRightMenu!!.addMenuItem(deleteItem)

    }

    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        menuBridge!!.closeMenu()
        val direction = menuBridge.direction
        val adapterPosition = menuBridge.adapterPosition
        val position = menuBridge.position
        val bean: HomeKTVRoomBean = typeSettingAdapter.data[position]
        //删除
        if (position == 0) {
            // Dims the activity window to half opacity while the popup is up. The dismiss listener
            // below restores full opacity, and it runs whether the popup closes from a button or
            // from an outside tap.
            bgAlpha(0.5f)
            val popupWindow = PopupWindow(this)
            val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_common_tips, null)
            popupWindow.contentView = inflate
            popupWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
            popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
            popupWindow.isOutsideTouchable = true
            popupWindow.isTouchable = true
            // A background drawable, even a fully transparent one, together with
            // isOutsideTouchable lets a tap outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow.animationStyle = R.style.popwin_anim_style_zoom
            popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0)
            val tv_common_title = inflate.findViewById<TextView>(R.id.tv_common_title)
            tv_common_title.text = "是否删除"
            val tv_userSure = inflate.findViewById<TextView>(R.id.tv_user_sure)
            val tv_userCancel = inflate.findViewById<TextView>(R.id.tv_user_cancel)
            tv_userCancel.setOnClickListener {
                popupWindow.dismiss()
            }
            val tv_common_des = inflate.findViewById<TextView>(R.id.tv_common_des)
            tv_common_des.text = "删除房型之后相关的团购及预订 也会删除,请确认是否删除?"
            tv_userSure.text = "确定 "
            tv_userSure.setOnClickListener {
                popupWindow.dismiss()
            }
            popupWindow.setOnDismissListener {
                bgAlpha(1f)
            }
        }
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.fragment_bulk_state
    }

    /**
     * Reads the shop id, wires the swipe list, attaches the adapter and then requests the list.
     * The adapter is created before it is given the load-more listener and attached, and the
     * request comes last so the callback finds the adapter ready.
     */
    override fun initData() {
        val tv_add_bulk = findViewById<TextView>(R.id.tv_add_bulk)
        tv_add_bulk.text = "+新增房型"
        //传值进来
        shop_id = intent.getStringExtra("shop_id")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        typeSettingAdapter = HomeKTVBulkTypeSettingAdapter()
        val listView = findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk)
        val linearLayoutManager = LinearLayoutManager(this)
        listView.layoutManager = linearLayoutManager
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swip_refresh_bulk)
        swipeRefresh.setOnRefreshListener(this)
        //左滑删除
        findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).setSwipeMenuCreator(this)
        findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).setSwipeMenuItemClickListener(this)

        typeSettingAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        typeSettingAdapter.setOnLoadMoreListener(this, findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk))
        // Keeps the load-more footer from firing when the rows do not fill the screen.
        typeSettingAdapter.disableLoadMoreIfNotFullPage()

        val recyclerView = findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk)
        recyclerView.adapter = typeSettingAdapter
        //网络请求
        presenter.blukTypListP(shop_id!!)

    }

    /**
     * Clicking add opens a dialog. Create trims both fields and stops with a toast if either is
     * empty; otherwise it sends the shop id, name and count to the presenter and closes the
     * dialog. The list refresh follows in blukTypeAddV.
     */
    override fun initEvent() {
        val add_bulk = findViewById<TextView>(R.id.tv_add_bulk)
        add_bulk.setOnClickListener {
            val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_type, null)
            val mdialog = Dialog(this, R.style.DialogBlackBgStyle)
            mdialog.setContentView(inflate)
            mdialog.show()
            val tv_type_name = inflate.findViewById<EditText>(R.id.tv_type_name)
            val tv_type_nums = inflate.findViewById<EditText>(R.id.tv_type_pnum)
            val tv_userCancel = inflate.findViewById<TextView>(R.id.tv_user_cancel)
            //取消
            tv_userCancel.setOnClickListener {
                mdialog.dismiss()
            }
            val tv_userSure = inflate.findViewById<TextView>(R.id.tv_user_sure)
            //创建
            tv_userSure.setOnClickListener {
                val type_name = tv_type_name.text.toString().trim()
                val type_num = tv_type_nums.text.toString().trim()
                // Example: a name of "  " trims to "", so the name toast shows and nothing is
                // sent.
                if (TextUtils.isEmpty(type_name)) {
                    ToastUtils.showShort("请输入房型名称")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(type_num)) {
                    ToastUtils.showShort("请输入推荐人数")
                    return@setOnClickListener
                }
                presenter.blukTypeAddP(shop_id!!, type_name, type_num)
                mdialog.dismiss()
            }
        }
    }


    /**
     * Sets the activity window's alpha, where 1f is opaque and 0.5f is half, and adds
     * FLAG_DIM_BEHIND. The attributes object has to be assigned back to window.attributes for the
     * change to take effect.
     */
    private fun bgAlpha(alpha: Float) {
        val attributes = this.window.attributes
        attributes.alpha = alpha
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = attributes
    }
}
