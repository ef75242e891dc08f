/*
 * Runs a goods-management screen with three linked lists: a grid of labels, a column of categories
 * and a list of goods. Picking a label stores its type in mType and asks the presenter for data,
 * and getDataSuccess fills all three adapters. The category column and goods list share positions,
 * so each one scrolls or selects the other. A bus event only sets a flag, and the reload happens
 * in the next onResume.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsAdapter
import com.norrorel.moduletakeout.shop.adapter.GoodsLabelAdapter
import com.norrorel.moduletakeout.shop.adapter.GoodsRightAdapter
import com.norrorel.moduletakeout.shop.adapter.GoodsTypeAdapter
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsEntity
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsMannageContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsMannagePresenter
import com.norrorel.moduletakeout.shop.widgit.MyUtils
import com.norrorel.moduletakeout.shop.widgit.OpenShopsDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class TakeOutGoodsManageActivity :
    BaseMvpActivity<GoodsMannageContract.Model, GoodsMannageContract.View, GoodsMannageContract.Presenter>(),
    GoodsMannageContract.View {
    /**
     * Saves the clicked position and type before fetching, so getDataSuccess can mark the same
     * label as selected again.
     */
    private val labelAdapter by lazy {
        GoodsLabelAdapter { type, position ->
            seletePositions = position
            mType = type
            presenter.getGoodsManage(mType)
        }
    }
    private val typeAdapter by lazy {
        GoodsTypeAdapter()
    }
    private val rightAdapter by lazy {
        // Edit and details open other screens with the goods id. Up and down call goodsOperation
        // with codes 1 and 2, and a successful operation reloads the data through
        // operationSuccess.
        GoodsRightAdapter { goodId, type ->
            when (type) {
                GoodsAdapter.TYPE_EDIT->{
                    EditGoodsActivity.start(mContext,EditGoodsActivity.INTENT_EDIT, goodId)
                }
                GoodsAdapter.TYPE_UP->{
                    presenter.goodsOperation(goodId, 1)

                }
                GoodsAdapter.TYPE_DOWN->{

                    presenter.goodsOperation(goodId, 2)

                }
                GoodsAdapter.TYPE_DETAILS->{
                    GoodsDetailsActivity.start(mContext, goodId)
                }
            }
        }
    }
    /**
     * The yes button needs a current category_id to open GoodsRoomActivity. Any other button opens
     * the add-goods editor with no id.
     */
    private val openShopsDialog by lazy { OpenShopsDialog(mContext) { type ->
        if (type == OpenShopsDialog.BNT_YES) {
            if (category_id == null) {
                showToast("请先编辑商品分类")
            } else {
                GoodsRoomActivity.starter(this, category_id!!)
            }
        } else {
            //商品
            EditGoodsActivity.start(mContext, EditGoodsActivity.INTENT_ADD, null)
        }
    } }
    /**
     * Keeps its value across reloads, so the chosen label stays selected after a refresh. It
     * starts at 0, so the first load selects the first label.
     */
    var seletePositions = 0 // 选中的位置
    var category_id : String? = null // 选中位置的category_id
    private var categoryNama: String? = null
    /**
     * Null on the first getGoodsManage call from initData; after that it is read back from the
     * selected label.
     */
    var mType: String? = null

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_manage

    override fun createPresenter(): GoodsMannageContract.Presenter = GoodsMannagePresenter()
    /**
     * Treats the first goods entry as the current category. Both the category adapter and the
     * goods adapter get the same list instance, so position n means the same category in each.
     * With no goods, both lists are cleared and category_id becomes null, so the rank button and
     * the dialog's yes button show a toast instead.
     */
    override fun getDataSuccess(bean: GoodsManageEntity) {
        val labels = bean.type_list
        labels[seletePositions].select = true
        labelAdapter.setNewData(labels)
        mType = bean.type_list[seletePositions].type
        if(labels != null) {
            if (bean.goods_list != null && bean.goods_list!!.size > 0) {
                category_id = bean.goods_list!!.get(0).goods_category_id
                categoryNama = bean.goods_list!!.get(0).header.toString()
                val list = setSelectData(bean.goods_list!!)
                typeAdapter.setNewData(list)
                rightAdapter.setNewData(list)
            } else {
                category_id = null
                categoryNama = null
                typeAdapter.setNewData(null)
                rightAdapter.setNewData(null)
            }
        }

    }

    override fun operationSuccess() {
        presenter.getGoodsManage(mType)
    }

    /**
     * 设置默认选中数据
     */
    fun setSelectData(list: List<GoodsEntity>): List<GoodsEntity> {
        list.forEach {
            it.select = false
        }
        list[0].select = true
        return list
    }

    override fun initData() {
        presenter.getGoodsManage(mType)
    }

    override fun initView() {
        initBus()
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text ="商品管理"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the full screen width and the status-bar height, because
        // the status bar itself is made transparent above.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.drawable.shape_black_bg)

        findViewById<RecyclerView>(R.id.rv_label).layoutManager =  GridLayoutManager(mContext, 3)
        labelAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_label))

        findViewById<RecyclerView>(R.id.rv_type).layoutManager =  LinearLayoutManager(mContext)
        typeAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_type))

        findViewById<RecyclerView>(R.id.rv_name).layoutManager =  LinearLayoutManager(mContext)
        rightAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_name))
        // Updates the category id and name used by the rank button and the dialog. It centres the
        // tapped row, then scrolls the goods list so the same index is at the top.
        typeAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                category_id = typeAdapter.getItem(position)?.goods_category_id
                categoryNama = typeAdapter.getItem(position)?.header
                typeAdapter.onSelectItem(position)
                MyUtils.moveToMiddle(
                    findViewById(R.id.rv_type),
                    position
                )
                (findViewById<RecyclerView>(R.id.rv_name).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    position,
                    0
                )
            }

        // When the first visible goods position differs from the selected category, that position
        // becomes selected. For example, scrolling until item 3 is first selects category 3 and
        // scrolls the column to it. This leaves category_id unchanged.
        findViewById<RecyclerView>(R.id.rv_name).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPostion = (findViewById<RecyclerView>(R.id.rv_name).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItemPostion != typeAdapter.getonSelectPos()) {
                    typeAdapter.onSelectItem(firstVisibleItemPostion)
                    (findViewById<RecyclerView>(R.id.rv_type).layoutManager)?.scrollToPosition(firstVisibleItemPostion)
                }
            }
        })

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            startActivity(GoodsSearchActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            startActivity(GoodsRecycleActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_rank).setOnClickListener {
            // Both values come from the first load or from a category tap.
            if (category_id == null || null == categoryNama) {
                showToast("请先编辑商品分类")
            } else {
                GoodsRankActivity.starter(this, category_id!!,categoryNama!!)
            }

        }
        findViewById<TextView>(R.id.tv_new_type).setOnClickListener {
            startActivity(EditGoodsTypeActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_new_shop).setOnClickListener { openShopsDialog.show() }

    }
    /**
     * Refetches only if a bus event arrived while the screen was away. It then clears the flag, so
     * later resumes do not refetch.
     */
    override fun onResume() {
        super.onResume()
        if(isRefresh){
            presenter.getGoodsManage( mType)
        }
        isRefresh = false
    }
    private var isRefresh = false
    private fun initBus() {
        // The event's contents are ignored; its arrival only marks the data as stale.
        val single =  Bus.bus.ofType(BusGoodsMannage::class.java).subscribe{
            isRefresh = true
        }
        single.registerInBus(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made in initBus.
        Bus.unregister(this)
    }
}
