/*
 * Home screen of the merchant app, showing income totals and entry points to the takeout, mall and
 * group-purchase modules. onResume, pull-to-refresh and an incoming OnHandPayAtStoreEvent all ask
 * the presenter for home data, and getHomeDataSuccess fills the banner, the profit rows and the
 * unread badge. Tapping a module tab stores its number in mClickType before asking the presenter
 * for that module's status. getModelTtpeSuccess then saves the type, posts sticky events and
 * routes by status. The EventBus registration made in initEvent is undone in onDestroy.
 */
package com.norrorel.modulemain.home

import android.graphics.Color
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.entity.OnHandPayAtStoreEvent
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.NumberUtil
import com.norrorel.modulemain.MainActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.activity.ApplyModelActivity
import com.norrorel.modulemain.home.activity.ApplyRecordActivity
import com.norrorel.modulemain.home.activity.IncomeCensusActivity
import com.norrorel.modulemain.home.activity.OpenShopActivity
import com.norrorel.modulemain.home.activity.OpenShopCompleteActivity
import com.norrorel.modulemain.home.activity.OpenShopJoinActivity
import com.norrorel.modulemain.home.entity.HomeBean
import com.norrorel.modulemain.home.entity.ModuleStatusEntity
import com.norrorel.modulemain.home.entity.evenbus.EventModuleShopType
import com.norrorel.modulemain.home.entity.evenbus.EventShopType
import com.norrorel.modulemain.home.helper.BannerHelper
import com.norrorel.modulemain.home.mvp.contract.HomeContract
import com.norrorel.modulemain.home.mvp.presenter.HomePresenter
import com.norrorel.modulemain.home.widget.ApplyDialog
import com.norrorel.modulemain.home.widget.HintDialog
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseMvpFragment<HomeContract.Model, HomeContract.View, HomePresenter>(),
    HomeContract.View {

    /**
     * Status codes are matched against ModuleStatusEntity.status in getModelTtpeSuccess, and the
     * shown code only reads them.
     */
    private var STATUS_0 = 0 //申请未提交审核
    private var STATUS__1 = -1
    private var STATUS_1 = 1 //审核通过
    private var STATUS_2 = 2 //审核中
    private var STATUS_3 = 3 //审核失败
    private var STATUS_4 = 4 // 未申请
    private var STATUS_5 = 5 // 禁用状态
    /**
     * Stays 0 until a tab is tapped, then holds 1, 2 or 3. The status callback reads this field,
     * not its own arguments, so it acts on the most recent tab tapped when the response arrives.
     */
    private var mClickType = 0

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_home

    override fun initData() {

    }

    /**
     * Reloads on every resume, so returning from an apply or module screen shows the current
     * module states and totals.
     */
    override fun onResume() {
        super.onResume()

        getPresenter().getHomeData()

    }

    override fun initView(view: View?) {
        tv_tab_title.text = "欢迎来到示例商家平台"
        iv_back.visibility = View.GONE
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the spacer view to full screen width by status-bar height, so the black background
        // shows behind the now transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)

    }

    override fun initEvent(view: View?) {
        // Needed for onHandPayAtStoreEvent to receive events, and paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this)

        smartRefreshLayout.setOnRefreshListener {
            getPresenter().getHomeData()
            // Ends the spinner after 1000 ms even if the request has not returned;
            // getHomeDataSuccess also ends it as soon as data arrives.
            smartRefreshLayout.finishRefresh(1000)
        }
        tv_my_income.setOnClickListener {
            IncomeCensusActivity.starter(mContext)
        }
        tv_takeout.setOnClickListener {
            // Must be set before the request, because getModelTtpeSuccess reads it to choose
            // sticky events and destinations.
            mClickType = 1
            getPresenter().getModelTtpe(1, "1")
        }
        tv_mall.setOnClickListener {
            mClickType = 2
            getPresenter().getModelTtpe(2, "2")
        }
        tv_group_purchase.setOnClickListener {
            mClickType = 3
            getPresenter().getModelTtpe(3, "3")
        }
        layou_takeout.setOnClickListener {
            // The same route serves four income rows, told apart by type: 1 takeout, 2 mall, 3
            // group purchase, 4 pay at store.
            ARouter.getInstance().build("/shop/AccountCheckingActivity").withInt("type", 1).navigation(mContext)
        }
        layou_shop.setOnClickListener {
            ARouter.getInstance().build("/shop/AccountCheckingActivity").withInt("type", 2).navigation(mContext)
        }

        layou_grop.setOnClickListener {
            ARouter.getInstance().build("/shop/AccountCheckingActivity").withInt("type", 3).navigation(mContext)
        }

        layou_pay.setOnClickListener {
            ARouter.getInstance().build("/shop/AccountCheckingActivity").withInt("type", 4).navigation(mContext)
        }
    }


    /**
     * 获取个人收益成功--展示数据
     */
    override fun getHomeDataSuccess(bean: HomeBean) {
        smartRefreshLayout.finishRefresh()
        (requireActivity() as MainActivity).unReadMessage(bean.message_num)
        // Images are reset and the banner restarted on each load, advancing every 3000 ms.
        banner.apply {
            //设置图片加载器
            setImages(bean.banner)
            setImageLoader(BannerHelper())
            setDelayTime(3000)
        }.start()
        //总收益
        tv_all_price.text = "${NumberUtil.forMatDouble(bean.profit.total_profit)}  (元)"

        //外卖收益
        bean.profit.takeout_profit.let {
            // The row and its divider show only when the module status is exactly 1. For example,
            // takeout_status 2 hides both and leaves the old price text unchanged.
            if(bean.module.takeout_status != 1){
                layou_takeout.visibility = View.GONE
                line1.visibility = View.GONE

            }else{
                layou_takeout.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                tv_takeout_price.text = "${NumberUtil.forMatDouble(it)}  (元)"
            }

        }

        //商城收益
        bean.profit.malls_profit.let {
            if(bean.module.malls_status != 1){
                layou_shop.visibility = View.GONE
                line2.visibility = View.GONE
            }else{
                layou_shop.visibility = View.VISIBLE
                line2.visibility = View.VISIBLE
                tv_shops_price.text = "${NumberUtil.forMatDouble(it)}  (元)"
            }

        }

        //团购收益
        bean.profit.group_profit.let {
            if(bean.module.group_status != 1){
                layou_grop.visibility = View.GONE
                line3.visibility = View.GONE

            }else{
                layou_grop.visibility = View.VISIBLE
                line3.visibility = View.VISIBLE
                tv_tuangou_price.text = "${NumberUtil.forMatDouble(it)}  (元)"
            }

        }

        //到店付收益
        tv_daodianfu_price.text = "${NumberUtil.forMatDouble(bean.profit.other_profit)}  (元)"
    }

    /**
     * 检查是否进入该模块成功
     */
    override fun getModelTtpeSuccess(bean: ModuleStatusEntity?, type: String) {
        var status = bean?.status
        // Stored globally so later screens can read which module was opened.
        SpConstant.shopType =  mClickType

        // Sticky posts let subscribers that register later, such as the screen about to open,
        // still receive the latest type. A type outside 1 to 3 posts EventShopType but no
        // EventModuleShopType.
        EventBus.getDefault().postSticky(EventShopType(mClickType))
        when(mClickType){
            1->{
                EventBus.getDefault().postSticky(EventModuleShopType(1))

            }
            2->{
                EventBus.getDefault().postSticky(EventModuleShopType(2))
            }
            3->{
                EventBus.getDefault().postSticky(EventModuleShopType(3))
            }
        }

        // If bean is null, status is null, no branch matches and nothing opens.
        when (status) {
            STATUS_0 -> {

                // bean cannot be null here, since status was read from it. A submitted application
                // goes to its record; otherwise the opening flow starts.
                if (bean!!.isIs_info_commit) {
                    ARouter.getInstance().build("/main/applyRecordActivity").withString("modelType", type).navigation()
                }  else {

                    startActivity(OpenShopActivity::class.java)
                }
            }
            // Status -1 and status 2 (under review) both open the completion screen with the same
            // arguments.
            STATUS__1 -> {

                OpenShopCompleteActivity.start(mContext, SpConstant.phone, "1~3", type)

            }

            STATUS_2 -> {
                OpenShopCompleteActivity.start(mContext, SpConstant.phone, "1~3", type)

                //审核中
            }


            // After a failed review, the dialog action restarts the application: takeout goes to
            // the join flow, while mall and group purchase go to the module apply screen.
            STATUS_3 -> {
                //审核失败
                ApplyDialog(mContext, {
                    if (mClickType != 1) {
                        ApplyModelActivity.start(mContext,mClickType)

                    }else{
                        OpenShopJoinActivity.start(mContext,ApplyRecordActivity.STATUS_MAIN)

                    }
                }).show()


            }
            STATUS_4 -> {
                //未申请
                HintDialog(mContext, "提示", "你还未开通该模块，请前去申请", "去申请") {
                    ApplyModelActivity.start(mContext, mClickType)
                }.show()

            }
            // Approved modules open their own routed activity, chosen by the tapped tab.
            STATUS_1 -> {
                //审核通过
                when(mClickType){
                    1->{
                        ARouter.getInstance().build("/takeout/TakeOutActivity").navigation()

                    }
                    2->{
                        ARouter.getInstance().build("/shop/ShopActivity").navigation()

                    }
                    3->{
                        ARouter.getInstance().build("/group/GroupActivity").navigation()
                    }
                }
            }
            // The dialog action is empty, so it only closes and nothing is opened.
            STATUS_5 -> {
                //模块被禁用了
                TipDialog(mContext, "该模块已被禁用，如有异议请及时联系示例平台客服处理", "", "好的,知道了", {})
                    .show()

            }

        }

    }

    /**
     * Runs only while registered, that is between initEvent and onDestroy, and reloads the home
     * data.
     */
    @Subscribe
    fun onHandPayAtStoreEvent(event: OnHandPayAtStoreEvent) {
        //刷新首页数据
        getPresenter().getHomeData()
    }
    /**
     * 申请权限
     */
    private fun checkPermission() {
        // Asks for both storage permissions. The rationale callback always re-requests, and a
        // denial only shows a toast.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {

                }

                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }
            }).request()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initEvent, so the bus does not keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)

    }

}
