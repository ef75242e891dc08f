/*
 * Binds each order in a merchant order list into one of three row layouts, chosen by the item type
 * each OrderEntity reports. Button taps go back through the action callback as a button code plus
 * the order id. convert fills the header and first-goods fields for every layout, then adds the
 * part for that layout: either one button driven by the order status, or the refund panel with its
 * reason text, an image grid served by RefundImageAdapter and a button set picked by the refund
 * record status. Rows are recycled, so each bind resets visibility and re-attaches listeners that
 * capture the current item.
 */
package com.norrorel.moduleshop.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * action receives one of the BNT_TYPE_ codes below and the id of the order whose button was
 * tapped; what each code does is up to the caller.
 */
class MallOrderAdapter(list: List<OrderEntity>,val action: (Int, String) -> Unit) : BaseMultiItemQuickAdapter<OrderEntity, BaseViewHolder>(list){


    /**
     * The LAYOUT_TYPE_ values must match the item types the entities report and are tied to
     * layouts in init; the BNT_TYPE_ values are only codes handed to action.
     */
    companion object{
        const val LAYOUT_TYPE_NORMAL = 0
        const val LAYOUT_TYPE_BUTTON = 1
        const val LAYOUT_TYPE_REFUND = 2

        /**
         * BNT_TYPE_SEND is sent from two places: the button layout when order_status is 2, and the
         * refund layout when the record status is 2 with refund_type 1.
         */
        const val BNT_TYPE_SEND = 1
        const val BNT_TYPE_EDIT_PRICER = 2
        const val BNT_TYPE_REFUND_REFUNSE = 3
        const val BNT_TYPE_REFUND_AGREE = 4
        const val BNT_TYPE_REFUND_AGREE_RECEIVE = 5
        const val BNT_TYPE_REFUND_AGREE_RECEIVE_NO = 6

        const val BNT_TYPE_CHANGE_SEND = 1000


    }


    /**
     * Every layout registered here must contain the header and goods view ids that convert looks
     * up, because convert reads them before it checks the view type.
     */
    init {
        addItemType(LAYOUT_TYPE_NORMAL,R.layout.item_mall_order_normal)
        addItemType(LAYOUT_TYPE_BUTTON,R.layout.item_mall_order_btn)
        addItemType(LAYOUT_TYPE_REFUND,R.layout.item_mall_order_refund)
    }

    /**
     * A null holder makes the bind do nothing. A null item or a null avatar throws at the avatar
     * load, after the order number and status have already been set.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        helper?.run {
            val tvOrderNo = getView<TextView>(R.id.tv_order_no)
            val tvOrderStatus = getView<TextView>(R.id.tv_order_status)
            val ivUserAvatar = getView<ImageView>(R.id.iv_user_avatar)
            val tvUserName = getView<TextView>(R.id.tv_user_name)
            val tvMakeDate = getView<TextView>(R.id.tv_make_date)

            //订单商品
            val ivImg = getView<ImageView>(R.id.iv_img)
            val tvGoodsTitle = getView<TextView>(R.id.tv_goods_title)
            val tvGoodsSize = getView<TextView>(R.id.tv_goods_size)
            val tvGoodsSum = getView<TextView>(R.id.tv_goods_sum)
            val tvMoney = getView<TextView>(R.id.tv_money)
            val tvOrderGoodsNum = getView<TextView>(R.id.tv_order_goods_num)
            val tvOtherInfo = getView<TextView>(R.id.tv_other_info)

            //绑定布局
            tvOrderNo.text = item?.order_bn
            tvOrderStatus.text = item?.status_title
            ivUserAvatar.loadImage(item?.avatar!!,place = R.mipmap.img_default_photo, isCircle = true)
            tvUserName.text = item.nick_name
            // In the refund layout, this date line is overwritten further down with the refund or
            // exchange time.
            tvMakeDate.text = "（下单时间：${item.create_time}）"

            // Only the first goods entry is shown, even when the order holds several, and an empty
            // order_goods list throws here. The count line below uses the order-level goods_num.
            val itemGoods = item.order_goods[0]

            ivImg.loadImage(itemGoods.cover_image)
            tvGoodsTitle.text = itemGoods.goods_title
            tvGoodsSize.text = itemGoods.sku_title
            tvGoodsSum.text = "x${itemGoods.goods_num}"
            tvMoney.text = "¥${itemGoods.sale_price}"
            tvOrderGoodsNum.text = "共${item.goods_num}件商品"
            tvOtherInfo.text = "合计：¥${item.pay_fee}（含运费 ¥${item.delivery_fee}）"
            val order_status = item.order_status


            when(itemViewType){
                LAYOUT_TYPE_BUTTON->{
                    val tvBtn = getView<TextView>(R.id.tv_btn)
                    // Any status other than 1 or 2 leaves the label as the layout or a previous
                    // binding set it, and the click then sends nothing.
                    if (order_status == 2){
                        tvBtn.text = "发货"
                    }else if (order_status == 1){
                        tvBtn.text = "修改价格"
                    }
                    tvBtn.setOnClickListener {
                        if (order_status == 2){
                            action(BNT_TYPE_SEND,item.id)
                        }else if (order_status == 1){
                            action(BNT_TYPE_EDIT_PRICER,item.id)
                        }

                    }
                }
                LAYOUT_TYPE_REFUND->{
                    val viewRefund = getView<LinearLayout>(R.id.view_refund)
                    val refuseBnt = getView<TextView>(R.id.tv_btn)
                    val agreeBnt = getView<TextView>(R.id.tv_btn2)

                    //退款
                    val viewRefundReceive = getView<LinearLayout>(R.id.view_refund_receive)
                    //收货
                    val tvReceive = getView<TextView>(R.id.tv_receive)
                    val tvReceiveOn = getView<TextView>(R.id.tv_receive_on)

                    val tvRefundReason = getView<TextView>(R.id.tv_refund_reason)
                    val rvRefundImgs = getView<RecyclerView>(R.id.rv_refund_imgs)

                    // A new three-column grid manager and image adapter are built on every bind,
                    // filled from this order's refund_img; a tap opens the viewer at the tapped
                    // position.
                    rvRefundImgs.layoutManager =
                        GridLayoutManager(mContext, 3)
                    val refundImageAdapter =  RefundImageAdapter(R.layout.item_refund_image2,null)
                    rvRefundImgs.adapter =refundImageAdapter
                    refundImageAdapter.setNewData(item.refund_img)
                    refundImageAdapter.setOnItemClickListener { adapter, view, position ->
                        ImageWatcherActivity.startWatcher(mContext,item.refund_img as ArrayList<String>,position)
                    }


                    var recordStatus =  item.refund_record_status

                    var refundType = item.refund_type//售后类型
                    // refund_type 3 switches both the date line and the reason label to exchange
                    // wording; every other type uses refund wording.
                    if(refundType == 3){
                        tvMakeDate.text = "（发起换货：${item.refund_time}）"
                        tvRefundReason.text = "换货原因：${item.refund_reason}"
                    }else{
                        tvMakeDate.text = "（发起退款：${item.refund_time}）"
                        tvRefundReason.text = "退款原因：${item.refund_reason}"
                    }
                    // recordStatus picks the buttons: 1 gives refuse/agree, 5 gives confirm or
                    // reject receipt, and 9 gives ship the exchange. 2 gives ship only when
                    // refund_type is 1 and order_status is 2. Other values show no buttons.
                    viewRefund.visibility = View.GONE
                    // Both panels are hidden first because the holder may be recycled from a row
                    // that showed them; each branch then reveals only what it needs, so an
                    // unlisted status ends with both hidden.
                    viewRefundReceive.visibility = View.GONE
                    when(recordStatus){
                        1 ->{
                            viewRefund.visibility = View.VISIBLE
                            // The refuse button is shown again and the agree text reset from a
                            // resource because the 9 and 2 branches hide that button and overwrite
                            // that text on the same recycled views.
                            refuseBnt.visibility = View.VISIBLE
                            agreeBnt.setText(R.string.refund_agree_shop)
                            refuseBnt.setOnClickListener {
                                action(BNT_TYPE_REFUND_REFUNSE,item.id)
                            }
                            agreeBnt.setOnClickListener {
                                action(BNT_TYPE_REFUND_AGREE,item.id)
                            }
                        }
                        5 ->{
                            viewRefund.visibility = View.GONE
                            viewRefundReceive.visibility = View.VISIBLE
                            tvReceive.setOnClickListener {
                                action(BNT_TYPE_REFUND_AGREE_RECEIVE,item.id)
                            }
                            tvReceiveOn.setOnClickListener {
                                action(BNT_TYPE_REFUND_AGREE_RECEIVE_NO,item.id)
                            }

                        }
                        9->{
                            viewRefund.visibility = View.VISIBLE
                            refuseBnt.visibility = View.GONE
                            agreeBnt.text = "发货"
                            agreeBnt.setOnClickListener {
                                action(BNT_TYPE_CHANGE_SEND,item.id)
                            }

                        }
                        2->{
                           // Example: refund_type 1 with order_status 2 shows a single button that
                           // sends BNT_TYPE_SEND; refund_type 1 with order_status 3, or any other
                           // refund_type, keeps the panel hidden.
                           if (refundType == 1){
                               if (order_status == 2){
                                   viewRefund.visibility = View.VISIBLE
                                   refuseBnt.visibility = View.GONE
                                   agreeBnt.text = "发货"
                                   agreeBnt.setOnClickListener {
                                       action(BNT_TYPE_SEND,item.id)
                                   }
                               }else{
                                   viewRefund.visibility = View.GONE
                               }
                           }else{
                               viewRefund.visibility = View.GONE
                           }
                        }

                    }

                }
            }

        }
    }

    /**
     * Shows refund image URLs; the outer adapter creates it with no data and fills it through
     * setNewData.
     */
    class RefundImageAdapter(resLayoutId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String,BaseViewHolder>(resLayoutId, data){
        override fun convert(helper: BaseViewHolder, item: String?) {
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            // A null URL in the list throws here; radio is passed to loadImage as given.
            ivCover.loadImage(item!!, radio = 5)
        }
    }
}
