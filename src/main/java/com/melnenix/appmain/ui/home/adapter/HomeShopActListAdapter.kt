/*
 * Renders one store promotion per HomeCouponListBean in one of three layouts chosen by the
 * constructor's type, which is kept in act_position: a price coupon, a named coupon, or a plain
 * activity name. Each bind shows exactly one of the three containers and hides the other two, so
 * recycled rows never mix layouts.
 */
package com.melnenix.appmain.ui.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeCouponListBean

//门店信息优惠活动
class HomeShopActListAdapter(type:Int) : BaseQuickAdapter<HomeCouponListBean, BaseViewHolder>(R.layout.add_view_shop_info1) {
    var act_position=type
    override fun convert(helper: BaseViewHolder?, item: HomeCouponListBean?) {
        var tv_act_price=helper!!.getView(R.id.tv_act_price1) as TextView
        var tv_act_price1=helper.getView(R.id.tv_act_price2) as TextView
        var tv_act_time=helper.getView(R.id.tv_act_time) as TextView
        var tv_coupon_act_name=helper.getView(R.id.tv_name) as TextView
        var tv_coupon_act_time=helper.getView(R.id.tv_time) as TextView

        var ll_act_coupon1=helper.getView(R.id.ll_l1) as LinearLayout
        var ll_act_coupon2=helper.getView(R.id.ll_l2) as LinearLayout
        var ll_act_coupon3=helper.getView(R.id.ll_l3) as LinearLayout
        var tv_shop_act=helper.getView(R.id.tv_setting_shop_name) as TextView
        // A value of 0 shows the ll_l1 price block with original_amount and a threshold line, so
        // purchase_amount "50" gives "满50可用". A value of 4 shows ll_l3 with the coupon and its
        // expiry, and every other value shows ll_l2 with activity_name only.
        when(act_position){
            0->{
                ll_act_coupon1.visibility=View.VISIBLE
                ll_act_coupon2.visibility=View.GONE
                ll_act_coupon3.visibility=View.GONE
                tv_act_price.text=item!!.original_amount
                tv_act_price1.text="满"+item.purchase_amount+"可用"
                tv_act_time.text=item.expired_time
            }
            4->{
                ll_act_coupon1.visibility=View.GONE
                ll_act_coupon2.visibility=View.GONE
                ll_act_coupon3.visibility=View.VISIBLE
                tv_coupon_act_name.text=item!!.coupon
                tv_coupon_act_time.text=item.expired_time
            }
            else->{
                ll_act_coupon1.visibility=View.GONE
                ll_act_coupon2.visibility=View.VISIBLE
                ll_act_coupon3.visibility=View.GONE
                tv_shop_act.text=item!!.activity_name
            }

        }

    }
}
