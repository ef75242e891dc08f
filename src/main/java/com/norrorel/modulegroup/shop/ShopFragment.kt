/*
 * Runs the store operations dashboard: on start it asks ShopPresenter for the summary and for VIP
 * card permission, then onSuccess writes the total fee and order count and fills a four-column
 * grid of management entries. Tapping an entry looks up its key and opens the matching management
 * screen, either directly or through an ARouter path. The fragment subscribes to EventBus in
 * initView and unsubscribes in onDestroy, and each VipStateMessage fetches the summary again so
 * the grid reflects the new VIP state.
 */
package com.norrorel.modulegroup.shop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.doing_manage.DoingManageActivity
import com.norrorel.modulegroup.goods_manage.goods_list.GoodsManageActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceMainActivity
import com.norrorel.modulegroup.shop.activity.DiscountManageActivity
import com.norrorel.modulegroup.shop.activity.UserEvaluateActivity
import com.norrorel.modulegroup.shop.adapter.GroupShopAdapter
import com.norrorel.modulegroup.shop.advert.GroupHomeAdvertActivity
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity
import com.norrorel.modulegroup.shop.mvp.contract.ShopContract
import com.norrorel.modulegroup.shop.mvp.presenter.ShopPresenter
import com.norrorel.modulegroup.table_manage.TableMangeActivity
import com.norrorel.modulegroup.vip_manager.entity.VipStateMessage
import com.norrorel.modulegroup.vip_manager.vip_manager.VipManagerActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopFragment : BaseMvpFragment<ShopContract.Model,ShopContract.View,ShopContract.Presenter>(),
    ShopContract.View {
    /**
     * Left empty, so the VIP permission result does not change this screen.
     */
    override fun resultVipShow(state: Int) {

    }

    private val mAdapter by lazy { GroupShopAdapter() }

    override fun createPresenter(): ShopContract.Presenter {
        return ShopPresenter()
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_group_shops
    }

     override fun onSuccess(entity: OperateIndexEntity?) {
         requireView().findViewById<TextView>(R.id.tv_price).text = entity?.total_fee
        requireView().findViewById<TextView>(R.id.tv_nub).text = entity?.order_count
        // Replaces the whole grid; each item is later read back by position and cast to
        // ManageListBean.
        mAdapter.setNewData(entity!!.manage_list)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val listBean = mAdapter.data[position] as OperateIndexEntity.ManageListBean
            // Keys must match exactly; an unknown key leaves the tap with no effect.
            when (listBean.key) {
                "yhq" -> {//优惠券
                    startActivity(DiscountManageActivity::class.java)
                }
                "ztgl" -> {//桌台管理
                    startActivity(TableMangeActivity::class.java)
                }
                "yysz" -> {//预约设置
                   // This path matches the @Route on ReservationSettingActivity, so ARouter opens
                   // that screen.
                   ARouter.getInstance() .build("/group/ReservationSettingActivity").navigation()
                }
                "spgl" -> {//商品管理
                    startActivity(GoodsManageActivity::class.java)
                }
                "jmgl" -> {//加盟管理
                    startActivity(AllianceMainActivity::class.java)
                }
                "zhdz" -> {//对账管理
                    // Opens the account checking screen by route with type 3, using the fragment's
                    // context to start it.
                    ARouter.getInstance()
                        .build("/shop/AccountCheckingActivity")
                        .withInt("type", 3)
                        .navigation(mContext)
                }
                "yhpj" -> {//顾客评价
                    startActivity(UserEvaluateActivity::class.java)
                }
                "hdgl" -> {//活动
                    startActivity(DoingManageActivity::class.java)
                }
                "tjzq" ->{
                    // Same advert screen as the sygg entry, told apart only by the number passed
                    // (3 here, 6 there).
                    GroupHomeAdvertActivity.starter(mContext,3)
                }

                "hygl" -> {
                    startActivity(VipManagerActivity::class.java)
                }
                "sygg" -> {
                    GroupHomeAdvertActivity.starter(mContext,6)

                }
            }


        }
    }

    /**
     * Delivered on the main thread; the message content is unused, and any VipStateMessage just
     * triggers a fresh fetch of the dashboard data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipState(vipStateMessage: VipStateMessage){
        presenter.getData()
    }

    /**
     * The EventBus registration here must stay paired with the unregister in onDestroy; EventBus
     * rejects registering the same subscriber twice, so initView must run once per instance.
     */
    override fun initView(view: View?) {
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "门店运营"
        //透明状态栏
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        BarUtils.setStatusBarVisibility(requireActivity(), true)

        requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // Gives the status bar placeholder the bar's exact height so the title sits below the
        // transparent status bar.
        requireView().findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        //注册EventBus
        EventBus.getDefault().register(this)

        // Four entries per row.
        requireView().findViewById<RecyclerView>(R.id.rcy).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
    }

    override fun initData() {
        //获取门店运营信息（主要是订单）
        presenter.getData()
        //获取会员卡管理权限
        presenter.getVipIsShow()
    }

    override fun initEvent(view: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { finishActivity() }
    }

    /**
     * Without the unregister below, EventBus keeps a reference and keeps delivering
     * VipStateMessage to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消注册EventBus
        EventBus.getDefault().unregister(this)
    }
}
