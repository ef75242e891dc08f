/*
 * Shows a read-only detail screen for one goods item, identified by the "goods_id" extra that
 * start puts on the Intent. initView sets up the status bar area and binds the tag and spec
 * adapters to their lists. initData passes the id to the presenter, which answers through
 * getEditDataSuccess to fill the views and adapters. That callback also stores the cover URL,
 * which the cover image's click handler opens full screen.
 */
package com.norrorel.moduletakeout.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.EditGoodsLabelAdapter
import com.norrorel.moduletakeout.shop.adapter.GoodsSpecAdapter
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EditGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_details.*

/**
 *@describe 商品详情
 */
class GoodsDetailsActivity : BaseMvpActivity<EditGoodsContract.Model, EditGoodsContract.View, EditGoodsContract.Presenter>(),
    EditGoodsContract.View {
    // Bound to rv_label in initView and filled in getEditDataSuccess, so initView must run before
    // data arrives.
    private val labelAdapter by lazy { EditGoodsLabelAdapter() }
    private val specAdapter by lazy { GoodsSpecAdapter() }

    companion object {
        /**
         * The extra key must match the one read in getGetGoodsID; a null id is put as is.
         */
        fun start(context: Context, goods_id: String?) {
            context.startActivity(Intent(context, GoodsDetailsActivity::class.java).putExtra("goods_id", goods_id))
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_goods_details

    override fun createPresenter(): EditGoodsContract.Presenter {
        return EditGoodsPresenter()
    }

    // Returns null when the activity was started without the extra.
    private fun getGetGoodsID() = intent.getStringExtra("goods_id")

    override fun getTypeOrLableSuccess(data: GoodsTypeOrLableEntity) {
    }

    override fun uploadImageSuccess(url: String) {
    }

    override fun getEditTypeSuccess(list: List<SelectGoodsTypeEntity>) {
    }

    override fun getEditDataSuccess(data: EditGoodsEntity) {
        // The tag heading is made visible only when tags exist; with no tags it keeps the
        // visibility set by the layout.
        if (!data.tags.isEmpty()) {
            //添加标签数据
            labelAdapter.setNewData(data.tags)
            tv_lable.visibility = View.VISIBLE
        }

        //设置商品标题
        edt_shops_name.text = data.goods_title

        //设置分类
        tv_type.text = data.goods_category_title
        // Kept in a field so the click handler in initEvent can open the same image; the next
        // line's `!!` throws if the cover is null.
        cover_image = data.cover_image
        // 设置封面图片
        image_head.loadImage(cover_image!!)
        //设置描述
        edt_remark.text = data.desc

        //设置单位
        edt_shops_unit.text = data.unit
        //设置是否可以打包收费
        val need_packing = data.need_packing
        // Only a value of 1 checks the switch; 0 or any other value leaves it unchecked.
        switch_default.isChecked = need_packing == 1
        specAdapter.setNewData(data.sku)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "商品详情"
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the screen width and status bar height, so its dark
        // background shows behind the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight());
        // Tags are laid out five per row.
        rv_label.layoutManager = GridLayoutManager(mContext, 5)
        labelAdapter.bindToRecyclerView(rv_label)
        rv_size.layoutManager = LinearLayoutManager(mContext)
        specAdapter.bindToRecyclerView(rv_size)

        //不可点击
        rv_label.isEnabled = false
        // Both are disabled so the screen can only display the data, not edit it.
        switch_default.isEnabled = false
    }

    // Null until getEditDataSuccess runs, so a tap on the cover before then does nothing.
    private var cover_image: String? = null
    override fun initData() {
        val goodsId = getGetGoodsID()
        // The result arrives asynchronously through getEditDataSuccess.
        presenter.getData(goodsId)
    }

    override fun initEvent() {
        //点击返回
        iv_back.setOnClickListener {
            finish()
        }
        //查看大图
        image_head.setOnClickListener {
            // The viewer gets a one-item list and starts at index 0, the cover itself.
            cover_image?.let { ImageWatcherActivity.startWatcher(mContext, arrayListOf(it), 0) }
        }
    }
}
