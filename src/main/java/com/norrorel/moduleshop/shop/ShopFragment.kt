/*
 * Drives the store operations screen with an MVP presenter. initData asks the presenter for data,
 * and the presenter's result arrives in onSuccess, which fills the fee total and order count.
 * initView sets the title, makes the status bar transparent and sizes a spacer view to the bar's
 * height. initEvent wires buttons that open the goods, evaluation, account checking, flash sale
 * and two advert screens.
 */
package com.norrorel.moduleshop.shop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.activity.AccountCheckingActivity
import com.norrorel.moduleshop.shop.activity.ShopGoodsManageActivity
import com.norrorel.moduleshop.shop.activity.TimeLimitedActivity
import com.norrorel.moduleshop.shop.activity.UserEvaluateActivity
import com.norrorel.moduleshop.shop.advert.ShopHomeAdvertActivity
import com.norrorel.moduleshop.shop.entity.OperateIndexEntity
import com.norrorel.moduleshop.shop.mvp.contract.ShopContract
import com.norrorel.moduleshop.shop.mvp.presenter.ShopPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

class ShopFragment : BaseMvpFragment<ShopContract.Model, ShopContract.View, ShopContract.Presenter>(),ShopContract.View {

    /**
     * Supplies the ShopPresenter that initData reaches through presenter.
     */
    override fun createPresenter(): ShopContract.Presenter = ShopPresenter()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_shops

    override fun onSuccess(entity: OperateIndexEntity?) {
        // A null entity sets both texts to null, which a TextView shows as empty.
        requireView().findViewById<TextView>(R.id.tv_price).text = entity?.total_fee
        requireView().findViewById<TextView>(R.id.tv_nub).text = entity?.order_count

    }

    override fun initView(view: View?) {
        // requireView throws IllegalStateException until the fragment's view exists, so initView
        // and initEvent only work after the layout is created.
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "门店运营"
        //透明状态栏
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        BarUtils.setStatusBarVisibility(requireActivity(), true)
        requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The spacer is sized to screen width by status bar height, so content starts below the
        // transparent bar and the black spacer fills the area behind it.
        requireView().findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )


    }

    override fun initData() {
        presenter.getData()
    }

    override fun initEvent(view: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }
        requireView().findViewById<TextView>(R.id.tv_shop_manage).setOnClickListener {
            startActivity(ShopGoodsManageActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_shop_evaluate).setOnClickListener {
            startActivity(UserEvaluateActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.tv_comparison).setOnClickListener {
            // The account checking screen is opened with the fixed code 2.
            AccountCheckingActivity.starter(mContext, 2)
        }
        requireView().findViewById<TextView>(R.id.tv_flash_sale).setOnClickListener {
            startActivity(TimeLimitedActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.tv_recommend_advert).setOnClickListener {
            // Both advert buttons open ShopHomeAdvertActivity, and only the code passed differs: 2
            // here and 5 for the home advert button.
            ShopHomeAdvertActivity.starter(mContext, 2)
        }

        requireView().findViewById<TextView>(R.id.tv_home_advert).setOnClickListener {
            ShopHomeAdvertActivity.starter(mContext, 5)
        }
    }


}
