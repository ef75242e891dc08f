/*
 * Shows a two-level grid for picking a picture-library category, fed by the presenter's getData
 * result through getDataSuccess. Tapping a first-level entry either opens a second grid of its
 * children or records the entry's ID as the final pick. The commit button stays disabled and
 * greyed until a final pick is stored in goodsID. Pressing it passes that ID to
 * PicturesRoomSelectActivity. Each adapter gets an all-false flag list from getClicks, sized to
 * its data, before setNewData is called.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsRoomAdapter
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomContract
import com.norrorel.moduleshop.shop.mvp.presenter.PictureRoomPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_picture_room.*

/**
 * 商品图库
 */
class PicturesRoomActivity : BaseMvpActivity<PictureRoomContract.Model, PictureRoomContract.View, PictureRoomContract.Presenter>(),
    PictureRoomContract.View {
    // The callback gets the tapped entry's ID and its child list. A non-empty child list marks a
    // category that needs a further choice. Otherwise the entry itself is the final pick.
    private val pictureAdapter by lazy {
        GoodsRoomAdapter { goodsID, childData ->
            if (childData != null && childData.size > 0) {
                //选中的是类目
                tv_commit.isEnabled = false
                // While a category is open, commit stays disabled and grey until one of its
                // children is tapped.
                tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                tv_commit.setTextColor(Color.parseColor("#666666"))

                layou_lable2.visibility = View.VISIBLE
                layou_lable3.visibility = View.GONE
                // A new adapter is built on every category tap, so the second grid always starts
                // with nothing selected. Tapping any child stores that child's ID and turns commit
                // on.
                val secondAdapter = GoodsRoomAdapter { goodsID_2, childData_2 ->
                    tv_commit.isEnabled = true
                    this.goodsID = goodsID_2
                    tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                    tv_commit.setTextColor(Color.parseColor("#ffffff"))
                }
                rv_type_2.layoutManager = GridLayoutManager(mContext, 4)
                rv_type_2.adapter = secondAdapter
                // The flag list is built from childData before the data is set, giving one false
                // entry per child.
                secondAdapter.setmIsClicks(getClicks(childData) as ArrayList<Boolean>)
                secondAdapter.setNewData(childData) //添加新数据
            } else {
                // A first-level entry with no children becomes the submit value, and both lower
                // panels are hidden.
                this.goodsID = goodsID
                tv_commit.isEnabled = true
                tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                tv_commit.setTextColor(Color.parseColor("#ffffff"))
                layou_lable2.visibility = View.GONE
                layou_lable3.visibility = View.GONE

            }

        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_picture_room
    }

    override fun createPresenter(): PictureRoomContract.Presenter {
        return PictureRoomPresenter()
    }

    // An empty result leaves the first grid as it was.
    override fun getDataSuccess(list: List<GoodsRoomEntity>) {
        if (list.isNotEmpty()) {
            pictureAdapter.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
            pictureAdapter.setNewData(list) //添加新数据
        }
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "商品图库"
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // The spacer matches the screen width and the status bar height, so content sits below the
        // transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_type_1.layoutManager = GridLayoutManager(mContext, 4)
        pictureAdapter.bindToRecyclerView(rv_type_1)
        // Commit starts disabled because nothing has been picked yet.
        tv_commit.isEnabled = false
    }

    override fun initData() {
        presenter.getData()
    }

    // Holds the ID to submit. Only the two adapter callbacks assign it.
    var goodsID: String? = null

    //获取选中的状态的布局列表
    fun getClicks(list: List<GoodsRoomEntity>): ArrayList<Boolean>? {
        // Returns null for an empty list. For example, three entries yield [false, false, false].
        if (list.size == 0) return null
        val isClick = ArrayList<Boolean>()
        for (i in list.indices) {
            isClick.add(i, false)
        }
        return isClick
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_commit.setOnClickListener {
            // Opens the second-level page for the currently stored ID.
            PicturesRoomSelectActivity.starter(this, goodsID!!)
        }
    }
}
