/*
 * Forwards goods, category and image-upload requests from a view to the model and sends each reply
 * back to the view. Each request method makes one model call and chains the handler extension with
 * four lambdas, always in the same order. The first handles success with a message and a payload,
 * the second handles failure with a message only, the third passes its argument to attachObserver
 * and shows a loading dialog, and the fourth dismisses that dialog. The server message is toasted
 * on both success and failure. Because view is read as nullable, a reply that arrives with no view
 * attached changes only the toast and the dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTypeSettingContract
import com.melnenix.appmain.ui.home.mvp.model.TypeSettingModel
import com.xx.baseutilslibrary.extensions.handler
import okhttp3.MultipartBody

/**
 * description tips  分类设置部分 做一个公共的presenter  共同使用
 */
class TypeSettingPersenter : HomeTypeSettingContract.TypeSettingPersenter() {
    /**
     * Returns a new TypeSettingModel on each call; every request method below reaches it through
     * `model`.
     */
    override fun createModel(): HomeTypeSettingContract.TypeSettingModel {
        return TypeSettingModel()
    }

    /**
     * Fetches a mall goods item's detail. It differs from takeOutDetailP only in the model call,
     * and both deliver a TakeOutDetailBean to takeOutDetailV, so the view cannot tell which
     * request a reply came from.
     */
    override fun mallGoodsDetailP(shop_id: String, goods_id: String) {
        model.mallGoodsDetailGoodsM(shop_id, goods_id).handler(
            { s: String?, bean: TakeOutDetailBean? ->
                showToast(s)
                // With a view attached, a success reply whose bean is null throws
                // NullPointerException here, after the toast has already shown. With no view, the
                // safe call skips the whole call, so bean!! is never evaluated.
                view?.takeOutDetailV(bean!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                // The dialog opened here is closed only by the fourth lambda, so the two must be
                // kept in step if either changes. The text means "loading…".
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }


    /**
     *  获取商品详情
     */
    override fun takeOutDetailP(shop_id: String, goods_id: String) {
        // Same flow as mallGoodsDetailP, but through takeoutDetailGoodsM.
        model.takeoutDetailGoodsM(shop_id, goods_id).handler(
            { s: String?, bean: TakeOutDetailBean? ->
                showToast(s)
                view?.takeOutDetailV(bean!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }


    /**
     * 外卖 商品添加
     */
    override fun takeoutGoodsP(
        shop_id: String,
        cate_id: String,
        delivery_setting_id: String,
        goods_name: String,
        goods_introduce: String,
        goods_thumb_img: String,
        goods_price: String,
        goods_market_price: String,
        solds: String,
        shelves: String,
        need_box: String,
        spec_id: String,
        group_data: String,
        group_type: String,
        group_id: String,
        goods_cate_id: String,
        goods_description_img: String
    ) {
        // All seventeen arguments are Strings passed by position, so a swap in this list still
        // compiles but sends values in the wrong fields. Keep the order identical to
        // takeoutGoodsM's parameters.
        model.takeoutGoodsM(
            shop_id, cate_id, delivery_setting_id, goods_name, goods_introduce, goods_thumb_img, goods_price,
            goods_market_price, solds, shelves, need_box, spec_id, group_data, group_type, group_id,
            goods_cate_id, goods_description_img
        ).handler(
            { s: String?, _: Any? ->
                showToast(s)
                // On success the view gets the server message text, not a payload; the payload is
                // typed Any? and ignored. A null message throws here when a view is attached.
                view?.takeoutGoodsV(s!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }


    /**
     * Update counterpart of takeoutGoodsP. It adds goods_id first and drops need_box and
     * group_type. It reports through the same takeoutGoodsV callback, so the view handles add and
     * update replies alike.
     */
    override fun takeoutUpdateGoodsP(
        goods_id: String,
        shop_id: String,
        cate_id: String,
        delivery_setting_id: String,
        goods_name: String,
        goods_introduce: String,
        goods_thumb_img: String,
        goods_price: String,
        goods_market_price: String,
        solds: String,
        shelves: String,
        spec_id: String,
        group_data: String,
        group_id: String,
        goods_cate_id: String,
        goods_description_img: String
    ) {

        // goods_id leads the list and the rest follow in takeoutGoodsP's order minus the two
        // dropped fields; keep them aligned with takeoutUpdateGoodsM.
        model.takeoutUpdateGoodsM(
            goods_id,
            shop_id, cate_id, delivery_setting_id, goods_name, goods_introduce, goods_thumb_img, goods_price,
            goods_market_price, solds, shelves, spec_id, group_data, group_id, goods_cate_id, goods_description_img
        ).handler(
            { s: String?, _: Any? ->
                showToast(s)
                view?.takeoutGoodsV(s!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }


    /***
     * 上传照片
     */
    override fun uploadImgsP(file: MultipartBody.Part, path: String) {
        // Sends one multipart part plus a path string. The CommonImgsBean in the reply goes to
        // uploadImgsV.
        model.uploadImgs(file, path).handler(
            { s: String?, bean: CommonImgsBean? ->
                showToast(s)
                view?.uploadImgsV(bean!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                // The dialog text here means "uploading…" rather than the generic loading text.
                showLoadingDialog("正在上传中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * 商品 外卖新增商品 更改
     */
    override fun goodsUpdateP(
        goods_id: String,
        shop_id: String,
        cate_id: String,
        goods_cate_id: String,
        plate_id: String,
        delivery_setting_id: String,
        group_id: String,
        goods_name: String,
        goods_introduce: String,
        goods_thumb_img: String,
        goods_description_img: String,
        goods_price: String,
        goods_market_price: String,
        is_shelves: String,
        is_recommend: String,
        spec_id: String,
        group_data: String
    ) {
        // Takes the same sixteen fields as goodsAddP plus a leading goods_id, all passed by
        // position to goodsUpdateAddM. A field added to one of the two methods needs the same slot
        // in the other.
        model.goodsUpdateAddM(
            goods_id,
            shop_id, cate_id, goods_cate_id, plate_id, delivery_setting_id, group_id, goods_name, goods_introduce,
            goods_thumb_img,
            goods_description_img, goods_price, goods_market_price, is_shelves, is_recommend, spec_id, group_data
        ).handler(
            { s: String?, _: Any? ->
                showToast(s)
                // The view receives only the message string, as in the takeout add and update
                // methods.
                view?.goodsUpdateV(s!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                // The text means "modifying…".
                showLoadingDialog("正在修改中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * 商品 外卖新增商品
     */
    override fun goodsAddP(
        shop_id: String,
        cate_id: String,
        goods_cate_id: String,
        plate_id: String,
        delivery_setting_id: String,
        group_id: String,
        goods_name: String,
        goods_introduce: String,
        goods_thumb_img: String,
        goods_description_img: String,
        goods_price: String,
        goods_market_price: String,
        is_shelves: String,
        is_recommend: String,
        spec_id: String,
        group_data: String
    ) {
        // Same field order as goodsUpdateP without goods_id.
        model.goodsAddM(
            shop_id, cate_id, goods_cate_id, plate_id, delivery_setting_id, group_id, goods_name, goods_introduce,
            goods_thumb_img,
            goods_description_img, goods_price, goods_market_price, is_shelves, is_recommend, spec_id, group_data
        ).handler(
            { s: String?, _: Any? ->
                showToast(s)
                view?.goodsAddV(s!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                // The text means "adding…".
                showLoadingDialog("正在添加中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }


    /**
     * 商品 获取分类
     */
    override fun mallCategoryP(cate_id: String) {
        // Loads categories under cate_id. An empty list passes through to the view unchanged; a
        // success reply with a null list throws at list!! when a view is attached.
        model.mallCategoryM(cate_id).handler(
            { s: String?, list: ArrayList<TypeSettingBean>? ->
                showToast(s)
                view?.mallCategoryV(list!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Lists categories by shop_id. It uses the same bean type as mallCategoryP but delivers to
     * typeSettingListV, so the view can tell the two requests apart.
     */
    override fun typeSettingListP(shop_id: String) {
        model.typeSettingM(shop_id).handler(
            { s: String?, list: ArrayList<TypeSettingBean>? ->
                showToast(s)
                view?.typeSettingListV(list!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    override fun typeSettingDelP(cate_id: String) {
        // The delete reply's payload is typed String? and discarded; typeSettingDelV receives the
        // message text instead.
        model.typeSettingDelM(cate_id).handler(
            { s: String?, _: String? ->
                showToast(s)
                view?.typeSettingDelV(s!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                // A delete still shows the generic loading text.
                showLoadingDialog("正在加载中...")
            },
            {
                dismissLoadingDialog()
            }
        )
    }

    /**
     * Creates a category from its name and scope_cate_id. The reply is read as HomeAddSpellBean
     * and passed whole to typeSettingAddV.
     */
    override fun typeSettingAddP(shop_id: String, category_name: String, scope_cate_id: String) {
        model.typeSettingAddM(shop_id, category_name, scope_cate_id).handler(
            { s: String?, bean: HomeAddSpellBean? ->
                showToast(s)
                view?.typeSettingAddV(bean!!)
            },
            { s: String? ->
                showToast(s)
            },
            { attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            {
                // Closes the dialog opened in the start lambda above, as in every request method.
                dismissLoadingDialog()
            }
        )
    }
}
