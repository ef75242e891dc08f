/*
 * Drives the goods editing screen: each operation subscribes to an EditGoodsModel call with an
 * RxHttpObserver and passes results, errors and loading state to the view, which may be absent, so
 * every view call is null-safe. Create and update first check required fields locally. They toast
 * the first missing one and return without a request; otherwise they flatten the fields into a
 * HashMap with the spec list serialized to a JSON string. Successful create, update and delete
 * each post a BusGoodsMannage event on Bus and then finish the activity. Image upload runs in two
 * stages: a UploadImageUtil step whose output is then sent through the model.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulemain.mine.mvp.model.EditGoodsModel
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsContract

/**
 * createModel supplies the model behind every request below, and every observer here hands itself
 * to attachObserver in onLoadingStart.
 */
class EditGoodsPresenter : EditGoodsContract.Presenter() {


    override  fun createModel(): EditGoodsModel {
        return EditGoodsModel()
    }

    override fun getData(goods_id: String) {
        // Loads one goods item for editing; a null entity is dropped, so the view only ever
        // receives a non-null result. The loading dialog is dismissed in both onError and
        // onLoadingFinish.
        model.getData(goods_id).subscribe(object : RxHttpObserver<EditGoodsEntity>() {
            override fun onCompleted(msg: String?, entity: EditGoodsEntity?) {
                entity?.let {
                    view?.getEditDataSuccess(it)
                }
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
    override fun getGoodsType() {
        // Fetches the goods type list with no loading dialog; only errors and non-null results
        // reach the view.
        model.getGoodsType().subscribe(object : RxHttpObserver<List<SelectGoodsTypeEntity>>() {
            override fun onCompleted(msg: String?, entity: List<SelectGoodsTypeEntity>?) {
                entity?.let {
                    view?.getEditTypeSuccess(it)
                }
            }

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

    override fun deleteGoods(goods_id: String) {
        // Deletes by id and ignores the response body. Success toasts, posts BusGoodsMannage to
        // Bus and closes the screen, while the loading dialog shows a custom message during the
        // request.
        model.deleteGoods(goods_id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("删除成功")
                //发送刷新
                val mannage = BusGoodsMannage()
                Bus.send(mannage)
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog("正在删除...")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun updateGoods(
        goods_id: String,
        goods_title: String,
        goods_category_id: String,
        need_packing: Int,
        shop_type: Int,
        cover_image: String?,
        goods_tags: String,
        desc: String,
        unit: String,
        attr_list: List<EditSpecEntity>
    ) {
        // Optional fields go into the map before validation; if a check below fails the map is
        // simply dropped and no request is made.
        val map = HashMap<String, Any>()
        map["goods_id"] = goods_id
        map["goods_category_id"] = goods_category_id
        map["need_packing"] = need_packing
        map["goods_type"] = shop_type
        map["goods_tags"] = goods_tags
        map["desc"] = desc

        // Checks run in the order title, cover image, unit, spec list, and only the first failure
        // is toasted. For example, title "Tea" with an empty cover image shows the image prompt
        // and returns, even if unit is empty too.
        if (TextUtils.isEmpty(goods_title)) {
            ToastUtils.showShort("请设置商品名称")
            return
        }
        // TextUtils.isEmpty treats null as empty, so past this check cover_image is non-null and
        // the !! below cannot throw.
        if (TextUtils.isEmpty(cover_image)) {
            ToastUtils.showShort("请设置商品图片")
            return
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.showShort("请设置包装单位")
            return
        }
        if (attr_list.isEmpty() || attr_list.size == 0) {
            ToastUtils.showShort("请设置商品规格")
            return
        }

        map["goods_title"] = goods_title
        map["cover_image"] = cover_image!!

        map["unit"] = unit
        // The spec list is sent as one JSON string field rather than nested map entries; e.g. two
        // EditSpecEntity items become a single JSON array string holding two objects.
        val specJson = GsonUtils.toJson(attr_list)
        map["attr_list"] = specJson
        // On success the same refresh event as delete is posted and the screen closes. A failure
        // only toasts, so the form stays open for another attempt.
        model.updateGoods(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("更新成功")
                //发送刷新
                val mannage = BusGoodsMannage()
                Bus.send(mannage)
                view?.finishActivity()
            }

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
     * Same flow as updateGoods but without goods_id, and here the category is required: it is
     * validated and put in the map only after every check passes.
     */
    override fun createGoods(
        goods_title: String,
        goods_category_id: String?,
        need_packing: Int,
        shop_type: Int,
        cover_image: String?,
        goods_tags: String,
        desc: String,
        unit: String,
        attr_list: List<EditSpecEntity>
    ) {
        val map = HashMap<String, Any>()
        map["need_packing"] = need_packing
        map["goods_type"] = shop_type
        map["goods_tags"] = goods_tags
        map["desc"] = desc

        if (TextUtils.isEmpty(goods_title)) {
            ToastUtils.showShort("请设置商品名称")
            return
        }
        if (TextUtils.isEmpty(goods_category_id)) {
            ToastUtils.showShort("请选择商品分类")
            return
        }
        if (TextUtils.isEmpty(cover_image)) {
            ToastUtils.showShort("请设置商品图片")
            return
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.showShort("请设置包装单位")
            return
        }
        if (attr_list.isEmpty()) {
            ToastUtils.showShort("请设置商品规格")
            return
        }

        // Both !! are backed by the isEmpty checks above, which reject null as well as "".
        map["goods_category_id"] = goods_category_id!!
        map["goods_title"] = goods_title
        map["cover_image"] = cover_image!!

        map["unit"] = unit
        val specJson = GsonUtils.toJson(attr_list)
        map["attr_list"] = specJson

        model.createGoods(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("添加成功")
                //发送刷新
                val mannage = BusGoodsMannage()
                Bus.send(mannage)
                view?.finishActivity()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun getCategoryAndTags() {
        // Fetches categories and tags together as one entity for the view, with no loading dialog.
        model.getCategoryAndTags().subscribe(object : RxHttpObserver<GoodsTypeOrLableEntity>() {
            override fun onCompleted(msg: String?, entity: GoodsTypeOrLableEntity?) {
                entity?.let {
                    view?.getTypeOrLableSuccess(it)
                }
            }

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

    override fun uploadImage(path: String) {
        // The dialog is shown before the first stage, so every failure path in either stage has to
        // dismiss it.
        view?.showLoadingDialog()
        UploadImageUtil.instance.uploadImage(path).subscribe({
            // Second stage: whatever UploadImageUtil emits is passed to the model, and the url of
            // the returned ConfigEntity goes to the view.
            model.uploadImage(it).subscribe(object : RxHttpObserver<ConfigEntity>() {
                override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                    view?.let { it.uploadImageSuccess(entity!!.url!!)
                    }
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
        }, {
            // A failure in the first stage never reaches the model call; its exception message is
            // toasted and the dialog closed here.
            view?.showToast(it.message)
            view?.dismissLoadingDialog()
        })
    }

}
