/*
 * Fetches, changes and uploads data for a KTV shop page by passing request maps or a multipart
 * file to ShopKTVDataModel and forwarding the results to the view. All five methods send the model
 * call to handler. Each also passes an onStart lambda that attaches the observer and shows a
 * loading dialog, a success lambda, a failure lambda that toasts the error, and a lambda that
 * closes the dialog. Only the success lambdas differ. Info, start and location forward returned
 * data, update forwards just the message, and upload shows no success toast.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopKTVDataContract
import com.melnenix.appmain.ui.home.mvp.model.ShopKTVDataModel
import com.xx.baseutilslibrary.extensions.handler

import java.util.HashMap

import okhttp3.MultipartBody

class ShopKTVDataPersenter:HomeShopKTVDataContract.ShopKTVDataPersenter(){

    /**
     * Creates a new ShopKTVDataModel on each call. Every request below goes through the model
     * property.
     */
    override fun createModel(): HomeShopKTVDataContract.ShopKTVDataModel = ShopKTVDataModel()

    /**
     * 获取店铺数据信息
     */
    override fun shopKTVInfoP(map: HashMap<String, String>) {
        // The map is passed on unchanged, and its keys and values are not checked here.
        handler(
                model.shopDataInfoM(map),
                { msg, bean ->
                    showToast(msg)
                    // The second success value must be non-null, because !! throws before
                    // shopKTVInfoV runs.
                    view?.shopKTVInfoV(bean!!)
                },
                {
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                {
                    dismissLoadingDialog()
                }
        )
    }

    /**
     * 开房屋、订座时间
     */
    override fun shopKTVStartP(map: HashMap<String, String>) {
        handler(
                model.shopDataStartM(map),
                { msg, list ->
                    showToast(msg)
                    // Start and location results both go to shopKTStartLoctV, so this callback
                    // cannot tell from its own name which request answered.
                    view?.shopKTStartLoctV(list!!)
                },
                {
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                {
                    dismissLoadingDialog()
                }
        )
    }

    /**
     * 位置
     */
    override fun shopKTVLocationP(map: HashMap<String, String>) {
        handler(
                model.shopDataLocationM(map),
                { msg, list ->
                    showToast(msg)
                    // Same view callback as in shopKTVStartP.
                    view?.shopKTStartLoctV(list!!)
                },
                {
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                {
                    dismissLoadingDialog()
                }
        )
    }

    /**
     *  开房屋、订座时间  位置
     */
    override fun shopKTVUpdateP(map: HashMap<String, String>) {
        handler(
                model.shopDataUpdateM(map),
                { msg, _ ->
                    showToast(msg)
                    // Only the message reaches shopKTVUpdataV and the returned data is dropped, so
                    // the view learns of success from the message text alone.
                    view?.shopKTVUpdataV(msg!!)
                },
                {
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                {
                    dismissLoadingDialog()
                }
        )
    }


    /**
     * 上传图片
     */
    override fun uploadIMsgP(file: MultipartBody.Part, path: String) {
        // The file part and path go to uploadIMsgM together. Unlike the other four methods,
        // success shows no toast and only the non-null bean goes to uploadIMsgV.
        handler(
                model.uploadIMsgM(file,path),
                { _, bean ->
                    view?.uploadIMsgV(bean!!)
                },
                {
                    // An upload failure is only toasted, and uploadIMsgV is not called.
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在上传中...")
                },
                {
                    // Closes the upload dialog opened in onStart.
                    dismissLoadingDialog()
                }
        )
    }
}
