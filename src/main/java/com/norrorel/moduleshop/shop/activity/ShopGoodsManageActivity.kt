/*
 * Shows the shop's goods management screen: a grid of goods types, a left list of categories and a
 * right list of goods. Every load goes through presenter.getGoodsManage(mType), and getDataSuccess
 * fills all three lists from one response. The left and right lists get the same list object, so
 * position n on the left matches position n on the right; taps on the left scroll the right list,
 * and scrolling the right list moves the left selection. A BusGoodsMannage event sets isRefresh,
 * which triggers a reload on the next onResume.
 */
package com.norrorel.moduleshop.shop.activity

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
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsAdapter
import com.norrorel.moduleshop.shop.adapter.GoodsLabelAdapter
import com.norrorel.moduleshop.shop.adapter.GoodsRightAdapter
import com.norrorel.moduleshop.shop.adapter.GoodsTypeAdapter
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsMannageContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsMannagePresenter
import com.norrorel.moduleshop.shop.widgit.MyUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class ShopGoodsManageActivity : BaseMvpActivity<GoodsMannageContract.Model, GoodsMannageContract.View, GoodsMannageContract.Presenter>(),
    GoodsMannageContract.View {
    /**
     * The current category, passed to GoodsRankActivity; both are null when the response has no
     * goods.
     */
    private var category_id: String? = null
    private var categoryNama: String? = null
    private var isRefresh: Boolean = false
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shops_manage
    }
    override fun createPresenter(): GoodsMannageContract.Presenter {
        return GoodsMannagePresenter()
    }
    /**
     * A type tap stores the tapped index and type, then reloads; getDataSuccess later marks that
     * index as selected.
     */
    private val labelAdapter by lazy { GoodsLabelAdapter { type, position  ->
        seletePositions = position
        mType = type
        presenter.getGoodsManage(mType)
    } }

    private val typeAdapter by lazy { GoodsTypeAdapter( ) }
    /**
     * Routes each goods action by type: up sends 1 and down sends 2 to goodsOperation, whose
     * success arrives in operationSuccess.
     */
    private val rightAdapter by lazy { GoodsRightAdapter {id, type ->
        if (type==GoodsAdapter.TYPE_EDIT){
            //编辑
            EditGoodsActivity.start(mContext,EditGoodsActivity.INTENT_EDIT,id)
        }else if (type==GoodsAdapter.TYPE_UP){
            presenter.goodsOperation(id,1)

        }else if (type==GoodsAdapter.TYPE_DOWN){
            presenter.goodsOperation(id,2)

        }else if (type==GoodsAdapter.TYPE_DETAILS){
            GoodsDetailsActivity.start(mContext,id)
        }
    } }
    /**
     * mType starts at 1, and initData sends that value on the first load.
     */
    var seletePositions: Int =0
    var mType: Int =1
    override fun getDataSuccess(bean: GoodsManageEntity) {
        val typeList = bean.type_list
        // The selected type is flagged before setNewData so the label adapter draws it
        // highlighted; mType is then re-read from the server entry at that index, which later
        // reloads use.
        typeList[seletePositions].select=true
         labelAdapter.setNewData(typeList)
        mType = bean.type_list[seletePositions].type

        // With no goods, both lists are emptied and the category is cleared, so the rank button
        // shows its toast.
        if(typeList==null || bean.goods_list == null || bean.goods_list.size==0){
            category_id = null
            categoryNama = null
            typeAdapter.setNewData(null)
            rightAdapter.setNewData(null)
            return
        }
        // The default category is the first goods entry, which matches setSelectData selecting
        // index 0.
        category_id = bean.goods_list.get(0).goods_category_id
        categoryNama = bean.goods_list.get(0).header.toString()
       val data= setSelectData(bean.goods_list!!)
        // Both adapters get the same list, which keeps their positions aligned for the click and
        // scroll sync.
        typeAdapter.setNewData(data)
        rightAdapter.setNewData(data)
    }

    /**
     * After a shelf operation, the current type is reloaded so the lists show the change.
     */
    override fun operationSuccess() {
        presenter.getGoodsManage(mType)
    }
    /**
     * Clears select on every entity and then flags the first one. It changes the list in place and
     * returns the same list. The list must not be empty; getDataSuccess returns early on a zero
     * size.
     */
    fun setSelectData(list:List<GoodsEntity>):List<GoodsEntity>{
        for (entity in list){
            entity.select=false
        }
        list[0].select=true
        return  list
    }
    override fun initData() {
        presenter.getGoodsManage(mType)
    }

    override fun initView() {
        initBus()
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text="商品管理"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // Because the status bar is made transparent, this view is sized to screen width by status
        // bar height so it fills that area.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
        findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.drawable.shape_black_bg)

        findViewById<RecyclerView>(R.id.rv_label).layoutManager=GridLayoutManager(mContext,3)
        labelAdapter.bindToRecyclerView(findViewById(R.id.rv_label))
        findViewById<RecyclerView>(R.id.rv_type).layoutManager=LinearLayoutManager(mContext)
        typeAdapter.bindToRecyclerView(findViewById(R.id.rv_type))
        findViewById<RecyclerView>(R.id.rv_name).layoutManager=LinearLayoutManager(mContext)
        rightAdapter.bindToRecyclerView(findViewById(R.id.rv_name))
        // A left tap stores the category, highlights the item, centers it, and scrolls the right
        // list so item n sits at the top with zero offset.
        typeAdapter.setOnItemClickListener{adapter, view, position ->
            category_id = typeAdapter.getItem(position)?.goods_category_id
            categoryNama = typeAdapter.getItem(position)?.header
            typeAdapter.onSelectItem(position)
            MyUtils.moveToMiddle(findViewById(R.id.rv_type),position)
            (findViewById<RecyclerView>(R.id.rv_name).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position,0)
        }

        // For example, scrolling the right list until item 4 is the first visible item highlights
        // left item 4. The comparison with getonSelectPos skips the update while the first visible
        // item stays the same.
        findViewById<RecyclerView>(R.id.rv_name).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager:LinearLayoutManager =findViewById<RecyclerView>(R.id.rv_name).layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstPosition !=typeAdapter.getonSelectPos()){
                    typeAdapter.onSelectItem(firstPosition)
                    findViewById<RecyclerView>(R.id.rv_type).layoutManager?.scrollToPosition(firstPosition)
                }
            }
        })
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            startActivity(GoodsSearchActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            startActivity(GoodsRecycleActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_rank).setOnClickListener {
            // Ranking needs both the id and the name of a category.
            if (category_id==null||categoryNama==null){
                showToast("请先编辑商品分类")
            }else{
                GoodsRankActivity.starter(this,category_id!!,categoryNama!!)
            }
        }
        findViewById<TextView>(R.id.tv_new_type).setOnClickListener {
            startActivity(EditGoodsTypeActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_new_shop).setOnClickListener {
            EditGoodsActivity.start(mContext,EditGoodsActivity.INTENT_ADD,null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only if a bus event arrived since the last resume; the flag is cleared in either
        // case.
        if (isRefresh){
            presenter.getGoodsManage(mType)

        }
        isRefresh = false
    }
    private fun initBus() {
        Bus.bus.ofType(BusGoodsMannage::class.java).subscribe {
            isRefresh =true
        }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the bus subscription made in initBus, which was registered with this activity.
        Bus.unregister(this)
    }
}
