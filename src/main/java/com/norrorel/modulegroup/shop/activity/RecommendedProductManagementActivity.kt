/*
 * Shows the shop's list of recommended goods and lets the user remove entries or open a screen to
 * add new ones. Every fetch goes through the presenter's goodsPraiseList, and the result comes
 * back through setData, which replaces the adapter's list. A removal is sent to the presenter, and
 * the delGoodsPraise view callback then refetches the whole list, so the rows always match what
 * the presenter last returned.
 */
package com.norrorel.modulegroup.shop.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.RecommendedProductManagementAdapter
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.mvp.contract.RecommendProductManagementContract
import com.norrorel.modulegroup.shop.mvp.presenter.RecommendedProductManagementPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity

/**
 * 推荐产品管理
 */
class RecommendedProductManagementActivity : BaseMvpLoadActivity<RecyclerView, List<GoodsPraiseListEntity>, RecommendProductManagementContract.Model, RecommendProductManagementContract.View, RecommendProductManagementContract.Presenter>(),RecommendProductManagementContract.View {

    /**
     * Created on first access and shared by initView (attaches it), initEvent (click listener) and
     * setData (fills it).
     */
    private val mAdapter by lazy { RecommendedProductManagementAdapter() }

    override fun createPresenter(): RecommendedProductManagementPresenter = RecommendedProductManagementPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_recommend_product_management

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this,true)
        findViewById<TextView>(R.id.tv_tab_title).text = "推荐商品管理"
        findViewById<RecyclerView>(R.id.view_content).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.view_content).adapter = mAdapter
        // The adapter shows this view in place of rows whenever its data list is empty.
        mAdapter.emptyView = View.inflate(mContext,R.layout.view_empty_normal,null)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvAddGoods).setOnClickListener {
            startActivity(AddComendActivity::class.java)
        }

        // The position indexes mAdapter.data, so it must refer to the list most recently given to
        // setNewData.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tvRemove ->{
                    (presenter as RecommendedProductManagementPresenter).delGoodsPraise((mAdapter.data[position] as GoodsPraiseListEntity).id.toString())
                }
            }
        }
    }

    /**
     * Refetching on every resume makes goods added in the screen opened from tvAddGoods appear
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        loadData(true)
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    /**
     * Every call asks the presenter for the full list, whatever the refresh flag is.
     */
    override fun loadData(refresh: Boolean) {
        (presenter as RecommendedProductManagementPresenter).goodsPraiseList()
    }

    /**
     * Called after a removal succeeds; the list is reloaded rather than the row being dropped
     * locally.
     */
    override fun delGoodsPraise(id: String) {
        loadData(true)
    }

    /**
     * Switches the screen out of its loading state before the rows are replaced; a null list goes
     * to the adapter unchanged.
     */
    override fun setData(list:List<GoodsPraiseListEntity>?){
        this.showContent()
        mAdapter.setNewData(list)
    }

}
