/*
 * Requests share links from ShareApiService and passes each link to a callback while a
 * LoadingDialog covers the top activity. Nested objects group the numeric share types, and
 * TEXT_CONTENT holds ready-made share copy. The three request methods differ only in share_param:
 * an id string for shops and goods, an empty string for zones. Each observer keeps its own dialog
 * reference, copied from the shared mLoadingDialog field when loading starts.
 */
package com.en.libcommon.provider

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ShareUrlEntity
import com.xx.baseuilibrary.dialog.LoadingDialog

/**
 * 统一把分享的url类型和说明放到这里
 */
class ShareUtils private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy init builds one ShareUtils on first access and returns it on every
         * later read; the private constructor leaves this as the way to obtain one.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareUtils() }
    }

    /**
     * Type codes run from 1 to 17 with no value repeated across MINE, TAKEOUT, MALL and GROUP, so
     * same-named constants stay distinct: SHOP_DETAILS_TYPE is 1, 4 or 13 depending on the group.
     */
    object MINE {
        const val MINE_QRCODE_TYPE = 17
    }


    //外卖
    object TAKEOUT {
        //店铺详情
        const val SHOP_DETAILS_TYPE = 1

        //商品详情
        const val GOODS_DETAILS_TYPE = 2

        //活动详情
        const val DISCOUNT_DETAILS_TYPE = 3
    }

    //商城
    object MALL {
        //商城首页店铺详情
        const val SHOP_DETAILS_TYPE = 4

        //商城秒杀专区
        const val SECKILL_ZONE_TYPE = 5

        //商城秒杀商品详情
        const val SECKILL_GOODS_DETAILS_TYPE = 6

        //商城未开始秒杀商品详情
        const val NO_BEGIN_SECKILL_GOODS_DETAILS_TYPE = 7

        //商城拼团商品详情
        const val PING_GOODS_DETAILS_TYPE = 8

        //商城默认商品详情
        const val DEFAULT_GOODS_DETAILS_TYPE = 9

        //商城拼团专区
        const val PING_ZONE_TYPE = 16
    }


    //拼团
    object GROUP {
        //拼团专区
        const val PING_ZONE_TYPE = 10

        //拼团商品详情
        const val PING_GOODS_DETAILS_TYPE = 11

        //拼团卡券详情
        const val PING_COUPON_DETAILS_TYPE = 12

        //店铺详情
        const val SHOP_DETAILS_TYPE = 13

        //拼团默认商品详情
        const val DEFAULT_GOODS_DETAILS_TYPE = 14

        //拼团默认卡券详情
        const val DEFAULT_COUPON_DETAILS_TYPE = 15
    }

    /**
     * 分享文案
     */
    object TEXT_CONTENT {
        const val SHOP_TEXT = "刚刚在示例商城看到了一个不错的店铺, 好东西要一起分享, 快来看看吧!"

        const val DISCOUNT_TEXT = "刚刚在示例商城看到了一个不错的优惠活动, 福利多多, 一起分享吧!"

        const val DEFAULT_GOODS_TEXT = "我在示例商城发现了一个不错的商品, 赶快来看看吧!"

        const val PING_ZONE_TITLE = "商城拼团, 拼团优惠好礼多!"

        const val PING_ZONE_TEXT = "邀请好友一起优惠, 共享好物, 用最优惠价格买到最实惠的好货, 来拼团就是让你省钱!"

        const val SECKILL_ZONE_TITLE = "商城秒杀,  精选好货轮番秒!"

        const val SECKILL_ZONE_TEXT = "商城最具魔性的限时促销栏目, 百款尖货更新秒, 品牌特卖上新抢。用最优惠价格买到最实惠的好货, 来秒杀就让你省钱!"
    }

    //获取分享链接
    fun getShopShareUrl(url_type: Int, shop_id: String, action: (String) -> Unit) {
        // The int type becomes a string field and the id is wrapped as "id=<shop_id>"; for example
        // TAKEOUT.SHOP_DETAILS_TYPE with shop id 42 sends share_type "1" and share_param "id=42".
        HttpManager.instance
            .createApi(ShareApiService::class.java)
            .getShareUrl(url_type.toString(), "id=${shop_id}")
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<ShareUrlEntity>() {
                override fun onCompleted(msg: String?, entity: ShareUrlEntity?) {
                    // The !! makes a null entity throw a NullPointerException instead of reaching
                    // action; a non-null entity hands its share_link to the caller.
                    action(entity!!.share_link)
                }

                override fun onError(error: String?, code: String?) {
                    // Errors only show the message as a toast; action is not called.
                    ToastUtils.showShort(error)
                }

                // If request A starts and then request B starts, mLoadingDialog now points to B's
                // dialog, but A's copy here still points to A's, so A's finish closes A's dialog
                // and leaves B's showing.
                private var dialog: LoadingDialog? = null

                override fun onLoadingStart() {
                    mLoadingDialog = LoadingDialog(ActivityUtils.getTopActivity() as Context)
                    dialog = mLoadingDialog
                    mLoadingDialog.show()
                }

                override fun onLoadingFinish() {
                    // The safe call does nothing if onLoadingStart never ran and dialog is still
                    // null.
                    dialog?.dismiss()
                }

            })
    }

    /**
     * Same flow as getShopShareUrl with goods_id in share_param; MALL.DEFAULT_GOODS_DETAILS_TYPE
     * with goods id 7 sends share_type "9" and share_param "id=7".
     */
    fun getGoodsShareUrl(url_type: Int, goods_id: String, action: (String) -> Unit) {
        HttpManager.instance
            .createApi(ShareApiService::class.java)
            .getShareUrl(url_type.toString(), "id=${goods_id}")
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<ShareUrlEntity>() {
                override fun onCompleted(msg: String?, entity: ShareUrlEntity?) {
                    action(entity!!.share_link)
                }

                override fun onError(error: String?, code: String?) {
                    ToastUtils.showShort(error)
                }

                private var dialog: LoadingDialog? = null

                override fun onLoadingStart() {
                    mLoadingDialog = LoadingDialog(ActivityUtils.getTopActivity() as Context)
                    dialog = mLoadingDialog
                    mLoadingDialog.show()
                }

                override fun onLoadingFinish() {
                    dialog?.dismiss()
                }

            })
    }

    /**
     * One dialog field is shared by all three requests. Each request's onLoadingFinish dismisses
     * the dialog that its own onLoadingStart created.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Sends an empty share_param, so only the type distinguishes the request;
     * MALL.SECKILL_ZONE_TYPE goes out as "5".
     */
    fun getZoneShareUrl(url_type: Int, action: (String) -> Unit) {
        HttpManager.instance
            .createApi(ShareApiService::class.java)
            .getShareUrl(url_type.toString(), "")
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<ShareUrlEntity>() {
                override fun onCompleted(msg: String?, entity: ShareUrlEntity?) {
                    action(entity!!.share_link)
                }

                override fun onError(error: String?, code: String?) {
                    ToastUtils.showShort(error)
                }

                private var dialog: LoadingDialog? = null

                override fun onLoadingStart() {
                    mLoadingDialog = LoadingDialog(ActivityUtils.getTopActivity() as Context)
                    dialog = mLoadingDialog
                    mLoadingDialog.show()
                }

                override fun onLoadingFinish() {
                    dialog?.dismiss()
                }

            })
    }
}
