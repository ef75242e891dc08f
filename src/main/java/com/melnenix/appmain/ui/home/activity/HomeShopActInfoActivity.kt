/*
 * Shows one shop's coupons, vouchers or promotional activities, chosen by the act_position and
 * shop_id extras, with pull-to-refresh and paged load-more. initData reads the extras, builds the
 * adapter, sets the titles and fetches page 1. Positions 0 and 4 go through
 * homeCouponListPersenter with coupon_type 1 or 2, and positions 1 to 3 go through
 * homeCoupon3ListPersenter with type "1" to "3". onRefresh, onLoadMoreRequested and
 * onActivityResult share the page counter and these two request paths, and homeCouponListView
 * merges each returned page into the adapter.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeShopActListAdapter
import com.melnenix.appmain.ui.home.bean.HomeCouponListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponListContract
import com.melnenix.appmain.ui.home.mvp.persenter.HomeCouponListPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_shop_act_info.*

/**
 * 活动管理详情
 */
class HomeShopActInfoActivity : BaseMvpActivity<HomeCouponListContract.HomeCouponListModel, HomeCouponListContract.HomeCouponListView, HomeCouponListContract.HomeCouponListPersenter>(),
        HomeCouponListContract.HomeCouponListView,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {


    private var act_position: Int = 0  // 0 优惠券  1 满减活动  2 下单返现活动  3 新客户立减活动  4 代金券
    private var shop_id: String? = null  // 需要门店id
    // Created in initData, so the refresh, load-more and list callbacks must not run before
    // initData.
    private lateinit var actAdapter: HomeShopActListAdapter

    private var type: String? = null  // 1满减 2 下单返现 3 新客立减
    // The page number is 1-based and is sent to the presenter as a string.
    private var page = 1
    private var coupon_type = 1 // 1 优惠券 2 代金券
    override fun onRefresh() {
        // Refresh restarts at page 1 but shows no loading dialog, because the swipe spinner
        // already shows progress.
        page = 1
        if(act_position == 0 || act_position == 4){
            // shop_id must arrive as an extra, since the !! throws a NullPointerException when it
            // is null.
            presenter.homeCouponListPersenter(page.toString(),shop_id!!,coupon_type.toString())
        }else{
            presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,type.toString())
        }
    }

    override fun onLoadMoreRequested() {
        // The counter is raised before the request, so the first load-more after page 1 asks for
        // page 2.
        page++
        if(act_position == 0 || act_position == 4){
            presenter.homeCouponListPersenter(page.toString(),shop_id!!,coupon_type.toString())
        }else{
            presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,type.toString())
        }
    }

    override fun createPresenter(): HomeCouponListContract.HomeCouponListPersenter {
        return HomeCouponListPersenter()
    }

    // An empty response ends load-more, or clears the list and shows the empty view.
    override fun homeCouponListView(data: ArrayList<HomeCouponListBean>) {
        dismissLoadingDialog()
        // The spinner is stopped for every response, whether it holds data or not.
        swip_refresh_preferential.isRefreshing = false
        if(data.size>0){
            if(swip_refresh_preferential.isRefreshing){
                actAdapter.setNewData(data)
            }else{
                // isLoading is true while a load-more request is in flight, so the page is
                // appended and load-more is armed again for the next scroll.
                if(actAdapter.isLoading){
                    actAdapter.addData(data)
                    actAdapter.notifyLoadMoreToLoading()
                    actAdapter.loadMoreComplete()
                }else{
                    // With no load-more pending, the response replaces the whole list, as happens
                    // after initData, a refresh or a reload from onActivityResult.
                    actAdapter.setNewData(data)
                    actAdapter.notifyDataSetChanged()
                }
            }
            // A page shorter than 10 is taken as the last page. For example, 7 items end
            // load-more, while 10 items leave it open so the next request asks for page + 1.
            if( data.size <10){
                actAdapter.loadMoreEnd()
            }
            if(actAdapter.data.isEmpty()){
                actAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
            }
        }else{
            if(actAdapter.isLoading){
                actAdapter.loadMoreEnd()
            }else{
                actAdapter.setNewData(data)
                actAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
            }
        }
    }

    override fun getActivityLayoutId(): Int {
      return R.layout.activity_shop_act_info
    }

    override fun initData() {
        act_position = intent.getIntExtra("act_position",0)
        shop_id = intent.getStringExtra("shop_id")
        swip_refresh_preferential.setOnRefreshListener(this)
        // The adapter receives act_position so it can lay out rows for the chosen list kind.
        actAdapter = HomeShopActListAdapter(act_position)
        rlv_preferential.layoutManager = LinearLayoutManager(this)
        rlv_preferential.adapter = actAdapter
        actAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Binding to the RecyclerView makes a scroll to the end call onLoadMoreRequested.
        actAdapter.setOnLoadMoreListener(this, rlv_preferential)
        actAdapter.disableLoadMoreIfNotFullPage()
        // Each branch sets either coupon_type or type. The later refresh and load-more requests
        // reuse that value to rebuild the same query.
        if(act_position==0){
            coupon_type = 1
            tv_title.text = "优惠券"
            tv_opt.text = "添加优惠券"
            showLoadingDialog("正在加载中...")
            presenter.homeCouponListPersenter("1",shop_id!!,coupon_type.toString())
        }else if(act_position==1){
            type = "1"
            tv_title.text = "满减活动"
            tv_opt.text = "添加满减活动"
            presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,"1")
        }else if(act_position==2){
            type = "2"
            tv_title.text = "下单返券活动"
            tv_opt.text = "添加下单返现活动"
            presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,"2")
        }else if(act_position==3){
            type = "3"
            tv_title.text = "新客户立减活动"
            tv_opt.text = "添加新客立减活动"
            presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,"3")
        }else if(act_position==4){
            coupon_type = 2
            tv_title.text = "代金券"
            tv_opt.text = "添加代金券"
            presenter.homeCouponListPersenter("1",shop_id!!,coupon_type.toString())
        }
    }

    override fun initEvent() {
        ll_click_act_info.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var intent = Intent(this@HomeShopActInfoActivity, HomeShopActInfoAddActivity::class.java)
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("type",type)
                // Every branch passes the same extra, so only positions 0 to 4 forward
                // act_position, and any other value sends none.
                if(act_position==0){
                    intent.putExtra("act_position",act_position)
                }else if(act_position==1){
                   intent.putExtra("act_position",act_position)
                }else if(act_position==2){
                    intent.putExtra("act_position",act_position)
                }else if(act_position==3){
                    intent.putExtra("act_position",act_position)
                }else if(act_position==4){
                    intent.putExtra("act_position",act_position)
                }
                // Request code 100 starts the add screen. onActivityResult then acts on the result
                // code, not on this request code.
                startActivityForResult(intent,100)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 100 reloads the activity list with the returned "type" from page 1.
        // A result of 110 reloads coupons from page 1.
        if(100 == resultCode){
            // Without a returned Intent, result 100 leaves the list and page unchanged.
            if(data != null){
                type = data.getStringExtra("type")
                page = 1
                presenter.homeCoupon3ListPersenter(page.toString(),shop_id!!,type.toString())
            }

        }else if(110 == resultCode){
            page = 1
            presenter.homeCouponListPersenter("1",shop_id!!,coupon_type.toString())
        }
    }
}
