/*
 * Shows a two-level picture library of goods in grids of four columns, loaded through the
 * presenter, and opens the picture selection screen for the chosen goods ID. Tapping a top-level
 * item either selects it directly or, when it has sub-items, fills a second grid and disables the
 * commit button until one of those is tapped. The commit handler depends on goodsID having been
 * set by one of these taps, which is why the button starts disabled.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsRoomAdapter
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomContract
import com.norrorel.moduletakeout.shop.mvp.presenter.PictureRoomPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_picture_room.*

@Route(path = "/takeout/PicturesRoomActivity")
class PicturesRoomActivity :
    BaseMvpActivity<PictureRoomContract.Model, PictureRoomContract.View, PictureRoomContract.Presenter>(),
    PictureRoomContract.View {
    protected override fun getActivityLayoutId(): Int {
        return R.layout.activity_picture_room
    }

    protected override fun createPresenter(): PictureRoomContract.Presenter {
        return PictureRoomPresenter()
    }

    // The callback gets the tapped item's ID and its sub-item list; a null or empty list means the
    // item itself is the final choice, so its ID is stored and commit is enabled.
    private val pictureAdapter by lazy {
        GoodsRoomAdapter { goods_id, goodsRoom ->
            if (goodsRoom == null || goodsRoom.isEmpty()) {
                goodsID = goods_id
                tv_commit.isEnabled = true
                tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                tv_commit.setTextColor(Color.parseColor("#ffffff"))
                layou_lable2.visibility = View.GONE
                layou_lable3.visibility = View.GONE
            } else {
                // An item with sub-items is not a choice by itself, so commit is disabled and a
                // goodsID left from an earlier tap cannot be submitted until a sub-item is picked.
                tv_commit.isEnabled=false
                tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                tv_commit.setTextColor(Color.parseColor("#666666"))
                layou_lable2.visibility = View.VISIBLE
                layou_lable3.visibility = View.GONE
                // A fresh adapter replaces the second grid's contents on each such tap, and its
                // callback treats every sub-item as a final choice.
                val goodsRoomAdapter =
                    GoodsRoomAdapter { goods_id, goodsRoomEntity ->
                        tv_commit.isEnabled=true
                        goodsID = goods_id
                        tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                        tv_commit.setTextColor(Color.parseColor("#ffffff"))
                    }
                rv_type_2.layoutManager = GridLayoutManager(mContext, 4)
                rv_type_2.adapter = goodsRoomAdapter
                // goodsRoom is non-empty here, so getClicks returns a list and the cast holds.
                goodsRoomAdapter.setmIsClicks(getClicks(goodsRoom) as ArrayList<Boolean>)
                goodsRoomAdapter.setNewData(goodsRoom)
            }
        }
    }

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        tv_tab_title.text = "商品图库"
        BarUtils.setStatusBarLightMode(this, false);//设置文字颜色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_type_1.layoutManager = GridLayoutManager(mContext, 4)
        pictureAdapter.bindToRecyclerView(rv_type_1)
        // Starting disabled means the goodsID!! in the commit listener runs only after a tap has
        // set goodsID.
        tv_commit.isEnabled = false

    }

    override fun initData() {
        presenter.getData()
    }

    override fun getDataSuccess(list: List<GoodsRoomEntity>) {
        // An empty result leaves the grid as it was, which also keeps a null from getClicks away
        // from the cast.
        if (list.isNotEmpty()) {
            pictureAdapter.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
            pictureAdapter.setNewData(list)
        }
    }

    /**
     * 创建View点击集合
     */
    fun getClicks(list: List<GoodsRoomEntity>): ArrayList<Boolean>? {
        // An empty list gives null rather than an empty list, so callers check for emptiness
        // before casting.
        if (list.isEmpty()) return null
        val clicks = ArrayList<Boolean>()
        // For example, three items give [false, false, false]: one unselected flag per position.
        for (i in list.indices) {
            clicks.add(i, false)
        }
        return clicks
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        // A null or empty returnUrl is passed on as an empty string, and the selection screen
        // takes that as the edit-goods flow.
        tv_commit.setOnClickListener { PicturesRoomSelectActivity.starter(this, goodsID!!,if (returnUrl.isNullOrEmpty()) "" else returnUrl!!) }
    }

    // This is set only by item taps in the two adapters and read by the commit listener.
    var goodsID :String? = null
    // The ARouter inject call in initView fills this from the "returnUrl" extra and sets it to
    // null when the extra is absent, so the empty default does not survive.
    @JvmField
    @Autowired
    var returnUrl: String? = ""
}
