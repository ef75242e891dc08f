/*
 * Shows one group-buy order, passed in whole as a serialized MallOrderDetailBean, one member's
 * sub-order at a time. initData reads the intent extras and finds the sub-order whose
 * order_shop_id matches. It renders that sub-order through initState, then binds the shared list
 * of member avatars to a horizontal RecyclerView. initState clears and refills that list and
 * rewrites every detail view, and tapping an avatar calls it again for that position. initEvent
 * compares the same bean fields, so it sees the intent's data only if it runs after initData.
 */
package com.melnenix.appmain.ui.order.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.adapter.SpellGroupFriendsImgsAdapter
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.bean.OrderImsg
import com.melnenix.appmain.ui.utils.DateUtil
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class SpellGroupOrderInfoActivity() : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_spell_group_order_info
    }

    /**
     * order_sn is only forwarded to the logistics screen in initEvent, while order_shop_id only
     * picks which sub-order is rendered first.
     */
    var order_sn: String? = null
    var order_shop_id: String? = null
    private var imgsAdapter: SpellGroupFriendsImgsAdapter? = null
    /**
     * Handed to the adapter when it is built, then cleared and refilled in place by every
     * initState call.
     */
    var list = ArrayList<OrderImsg>()
    var isClick = false
    private var bean = MallOrderDetailBean()

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        order_sn = intent.getStringExtra("order_sn")
        order_shop_id = intent.getStringExtra("order_shop_id")
        // The cast throws if the "spell_data" extra is missing or is not a MallOrderDetailBean.
        bean = intent.getSerializableExtra("spell_data") as MallOrderDetailBean

        // order_info!! throws when it is null; if no sub-order matches, initState never runs, the
        // list stays empty and the views keep their layout defaults; with duplicate matches the
        // last one wins.
        for (i in 0 until bean.order_info!!.size) {
            val orderInfo = bean.order_info!![i]
            if (order_shop_id == orderInfo.order_shop_id) {
                initState(i)

                for (j in 0 until list.size) {
                    list[i].isClick = true
                }

            }
        }

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rlv_spell_group_friends).layoutManager = manager
        imgsAdapter = SpellGroupFriendsImgsAdapter(list)
        findViewById<RecyclerView>(R.id.rlv_spell_group_friends).adapter = imgsAdapter
        imgsAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int ->
            val beans: MutableList<OrderImsg> = imgsAdapter!!.data
            if (view.id === R.id.iv_spell_pop_imgs) {
                // one entry per member that already has an avatar
                val mImageList = ArrayList<String>()
                for (i in 0 until list.size) {
                    if (!TextUtils.isEmpty(list[i].url)) {
                        mImageList.add("")
                    }
                }
                // Counts only entries with a non-empty url, so taps on the blank seats appended
                // last by initState are ignored; e.g. 3 members with avatars and 2 open seats give
                // 5 entries, and positions 3 and 4 do nothing.
                if (position < mImageList.size) {
                    // initState rebuilds the list first, so the flags below are set on the freshly
                    // created entries rather than the old ones.
                    initState(position)

                    for (i in 0 until beans.size) {
                        beans[i].isClick = false
                    }
                    beans[position].isClick = true

                    imgsAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * i indexes bean.order_info, and the avatar strip lists members in that same order.
     */
    private fun initState(i: Int) {
        // Cleared before the emptiness check, so an early return leaves the avatar list empty.
        list.clear()
        if (bean!!.order_info == null || bean!!.order_info!!.size == 0) {
            return
        }
        val orderInfo = bean.order_info!![i]



        // A full group (total_people equal to people) shows the success image; otherwise the
        // delivery button is restyled and made unclickable.
        if (bean!!.total_people == bean!!.people) {
            findViewById<ImageView>(R.id.iv_spell_success).setBackgroundDrawable(resources.getDrawable(R.mipmap.purchase_img_succeed))
        } else {
            findViewById<TextView>(R.id.ll_click_subimt_delivery).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_gay))
            findViewById<TextView>(R.id.ll_click_subimt_delivery).isClickable = false

            findViewById<ImageView>(R.id.iv_spell_success).setImageResource(R.mipmap.purchase_img_ing)
        }

        // Maps the order_status code to a label; any other code leaves the previous text, and "9"
        // also replaces the in-progress image set above with the failure image.
        if ("-1" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "取消订单"
        } else if ("1" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "未支付"
        } else if ("2" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "已支付"
        } else if ("3" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "已发货"
        } else if ("4" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "待收货"
        } else if ("5" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "用户发起退款"
        } else if ("6" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "已退款"
        } else if ("7" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "已评价"
        } else if ("8" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "已完成"
        } else if ("9" == orderInfo.order_status) {
            findViewById<TextView>(R.id.tv_spell_state1).text = "拼团失败"
            findViewById<ImageView>(R.id.iv_spell_success).setImageResource(R.mipmap.purchase_img_fail)
        }

        // address!! throws if the selected sub-order has no address.
        findViewById<TextView>(R.id.tv_spell_receiv_name).text = "收货人   " + orderInfo.address!!.receiver + " " + orderInfo.address!!.mobile
        findViewById<TextView>(R.id.tv_spell_receiv_address).text = orderInfo.address!!.address
        ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_spell_shop_head), bean.shop_thumb_img)
        findViewById<TextView>(R.id.tv_spell_shop_name).text = bean.shop_name


        // pay_amount fills the total, order and paid price fields alike; only shipping uses a
        // different field.
        findViewById<TextView>(R.id.tv_spell_goods_total_price).text = "￥ " + orderInfo.pay_amount
        findViewById<TextView>(R.id.tv_spell_goods_feel_price).text = "￥ " + orderInfo.shipping_amount
        findViewById<TextView>(R.id.tv_spell_goods_order_price).text = "￥ " + orderInfo.pay_amount
        findViewById<TextView>(R.id.tv_spell_goods_pay_price).text = "￥ " + orderInfo.pay_amount
        findViewById<TextView>(R.id.tv_spell_order_sn).text = "订单编号： " + orderInfo.order_sn
        findViewById<TextView>(R.id.tv_spell_order_time).text = "创建时间： " + DateUtil.stampToDate(orderInfo.created_at)
        findViewById<TextView>(R.id.tv_spell_group_num).text = bean.people + "人拼团 点击头像切换详情"


        // Only the first logistics entry is shown; without any, both logistics rows are hidden.
        if (orderInfo.logistics == null || orderInfo.logistics!!.size == 0) {
            findViewById<TextView>(R.id.tv_spell_order_log2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_spell_order_log).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_spell_order_log2).text = "物流公司：" + orderInfo.logistics!![0].logistics_name
            findViewById<TextView>(R.id.tv_spell_order_log).text = "物流单号：" + orderInfo.logistics!![0].logistics_no
        }
        if (orderInfo.order_goods != null && orderInfo.order_goods!!.size != 0) {
            // Cleared first so switching members does not stack goods rows; only the first goods
            // item is inflated, and its picture is the member's avatar rather than a goods image.
            findViewById<LinearLayout>(R.id.ll_add_spell_group_info).removeAllViews()
            for (i in 0..0) {
                val bean = orderInfo.order_goods!![0]
                val inflate = LayoutInflater.from(this).inflate(R.layout.add_view_mall_order_list, null)
                findViewById<LinearLayout>(R.id.ll_add_spell_group_info).addView(inflate)

                val ivMallListPic = inflate.findViewById<ImageView>(R.id.iv__mall_list_pic)
                val tvMallListName = inflate.findViewById<TextView>(R.id.tv_mall_list_name)
                val tvMallListPrice = inflate.findViewById<TextView>(R.id.tv_mall_list_price)
                val tvMallListNum = inflate.findViewById<TextView>(R.id.tv_mall_list_num)

                ImageLoader.loadToUrl(this, ivMallListPic, orderInfo.avatar)
                // spec_data!! throws when the goods item has no spec.
                tvMallListName.text = bean.goods_name + "( " + bean.spec_data!!.item_name + " )"
                tvMallListPrice.text = "￥：" + bean.price
                tvMallListNum.text = "x" + bean.quantity

            }
        }


        // Adds one avatar entry per sub-order, covering every member and not just the selected
        // one.
        for (k in 0 until bean.order_info!!.size) {
            val bean = bean.order_info!![k]

            val imsg = OrderImsg()
            imsg.url = bean.avatar
            list.add(imsg)
        }
        // empty slots for the members still missing from the group
        for (j in 0..bean.total_people!!.toInt() - bean.people!!.toInt() - 1) {
            // With total_people "5" and people "3" the range above is 0..1, so two blank entries
            // are added; when people reaches total_people the range is empty. toInt throws on
            // non-numeric text, and !! throws on null.
            val imsg = OrderImsg()
            list.add(imsg)
        }
    }

    /**
     * The delivery button opens the logistics form only for a full group; otherwise it stays
     * unclickable.
     */
    override fun initEvent() {
        if (bean!!.total_people == bean!!.people) {

            findViewById<TextView>(R.id.ll_click_subimt_delivery).setOnClickListener {
                // Passes this order's order_sn with type "7" and spell "1" to the logistics form.
                startActivity(Intent(this, MallOrderFillLogisticsInfoActivity::class.java)
                        .putExtra("order_sn", order_sn)
                        .putExtra("type", "7")
                        .putExtra("spell", "1"))
            }
        } else {
            findViewById<TextView>(R.id.ll_click_subimt_delivery).isClickable = false
        }
    }
}
