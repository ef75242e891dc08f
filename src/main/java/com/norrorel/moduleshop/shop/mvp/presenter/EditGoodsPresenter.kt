/*
 * Backs the goods edit screen: it loads one goods record, creates, updates or deletes goods,
 * fetches the type and label list, and uploads images. Each request comes from EditGoodsModel as
 * an observable and is subscribed with an RxHttpObserver, whose onLoadingStart passes that
 * observer to attachObserver and whose callbacks forward results, errors and dialog state to the
 * view. Create, update and delete share one success path: a short toast, a BusGoodsMannage posted
 * on Bus, then finishActivity. Image upload runs in two stages, UploadImageUtil first and then
 * model.uploadImage with its result.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.ListToStringUtil
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsContract
import com.norrorel.moduleshop.shop.mvp.model.EditGoodsModel
import com.en.libcommon.entity.ConfigEntity

class EditGoodsPresenter : EditGoodsContract.Presenter() {
    override fun createModel(): EditGoodsModel = EditGoodsModel()

    /**
     * Only a non-null entity reaches getEditDataSuccess; a null entity is dropped without
     * notifying the view.
     */
    override fun getData(goods_id: String) {
        model.getData(goods_id)
            .subscribe(object : RxHttpObserver<EditGoodsEntity>() {
                override fun onCompleted(msg: String?, entity: EditGoodsEntity?) {
                    if (entity!=null){
                        view?.getEditDataSuccess(entity)
                    }
                }

                // Errors both toast and dismiss the dialog, so the dialog shown in onLoadingStart
                // is closed on this path too.
                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    // The observer is handed to attachObserver before the dialog is shown, and
                    // every observer in this class does the same at loading start.
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    /**
     * Deleting reports success with a toast, a bus event and closing the screen; the response body
     * is ignored.
     */
    override fun deleteGoods(goods_id: String) {
        model.deleteGoods(goods_id)
            .subscribe(object : RxHttpObserver<Any>(){
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("删除成功")
                    // A fresh BusGoodsMannage is posted so that any Bus subscriber for it hears of
                    // the change before this screen finishes.
                    val mannage = BusGoodsMannage()
                    Bus.send(mannage)
                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    /**
     * Builds the form map from the entity: image lists are joined with commas, sku is serialised
     * to JSON under attr_list, logistics_id is sent as template_id and express_price is always the
     * string "0". The key set matches createGoods plus goods_id.
     */
    override fun updateGoods(data: EditGoodsEntity) {
        val params = HashMap<String, Any>()
        params["goods_id"] = data.id
        params["goods_category_id"] = data.goods_category_id
        params["category_id"] = data.category_id
        params["goods_title"] = data.goods_title
        params["goods_subtitle"] = data.goods_subtitle
        params["desc"] = data.desc
        params["cover_image"] = ListToStringUtil.arrayToStrWithComma(data.cover_image)
        params["detail_image"] = ListToStringUtil.arrayToStrWithComma(data.detail_image)
        params["unit"] = data.unit
        params["template_id"] = data.logistics_id
        params["express_price"] = "0"
        params["goods_type"] = data.goods_type
        params["promo_ratio"] = data.promo_ratio
        params["attr_list"] = GsonUtils.toJson(data.sku)
        // weight is sent only when non-zero, so 0f leaves the key out entirely, while 1.5f sends
        // 1.5.
        if (data.weight != 0f) {
            params["weight"] = data.weight
        }
        model.updateGoods(params)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("更新成功")
                    var mannage = BusGoodsMannage()
                    Bus.send(mannage)
                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                // Unlike getData and deleteGoods, no loading dialog is shown at start, although
                // error and finish still dismiss it.
                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    /**
     * Same fields as updateGoods except goods_id, so the request does not refer to an existing
     * record.
     */
    override fun createGoods(data: EditGoodsEntity) {
        val params = HashMap<String, Any>()
        params["goods_category_id"] = data.goods_category_id
        params["category_id"] = data.category_id
        params["goods_title"] = data.goods_title
        params["goods_subtitle"] = data.goods_subtitle
        params["desc"] = data.desc
        params["promo_ratio"] = data.promo_ratio
        params["cover_image"] = ListToStringUtil.arrayToStrWithComma(data.cover_image)
        params["detail_image"] = ListToStringUtil.arrayToStrWithComma(data.detail_image)
        params["template_id"] = data.logistics_id
        params["unit"] = data.unit
        params["express_price"] = "0"
        params["goods_type"] = data.goods_type
        params["attr_list"] = GsonUtils.toJson(data.sku)
        if (data.weight != 0f) {
            params["weight"] = data.weight
        }

        // On success the same toast, bus event and finish sequence as update runs, differing only
        // in the toast text.
        model.createGoods(params)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("添加成功")
                    var mannage = BusGoodsMannage()
                    Bus.send(mannage)
                    view?.finishActivity()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    /**
     * The type and label entity is passed on even when null, so getTypeSuccess must handle null.
     */
    override fun getType() {
        model.getType()
            .subscribe(object : RxHttpObserver<GoodsTypeOrLableEntity>() {
                override fun onCompleted(msg: String?, entity: GoodsTypeOrLableEntity?) {
                    view?.getTypeSuccess(entity)
                }

                // Failures here only toast; this request never touches the loading dialog.
                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }
            })
    }

    /**
     * imagePosition and imageType are not sent with either request; they are carried through the
     * closure and handed back with the resulting url so the view can place it.
     */
    override fun uploadImage(path: String, imagePosition: Int, imageType: Int) {
        UploadImageUtil.instance
            .uploadImage(path)
            .subscribe({
                // The second stage starts only after UploadImageUtil emits, and its emitted value
                // is passed unchanged to model.uploadImage.
                model.uploadImage(it)
                    .subscribe(object : RxHttpObserver<ConfigEntity>() {
                        override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                            // The url from the returned ConfigEntity goes to the view together
                            // with the original position and type.
                            view?.uploadImageSuccess(entity?.url!!, imagePosition, imageType)
                        }

                        override fun onError(error: String?, code: String?) {
                            view?.showToast(error)
                            view?.dismissLoadingDialog()
                        }

                        override fun onLoadingStart() {
                            attachObserver(this)
                        }

                        override fun onLoadingFinish() {
                        }

                    })
            }, {
                view?.showToast(it.message)
                view?.dismissLoadingDialog()
            })
    }
}
