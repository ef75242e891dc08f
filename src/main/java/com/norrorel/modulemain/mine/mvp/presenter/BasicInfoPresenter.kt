/*
 * Loads the store's settings and then its shop rate as two chained requests, and merges them into
 * one BasicInfoEntity for the view. Inside flatMap, loadData keeps the settings result in a field.
 * The rate request's observer then copies to_shop_rate onto that entity before calling setData.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.BasicInfoEntity
import com.norrorel.modulemain.mine.mvp.contract.BasicInfoContract
import com.norrorel.modulemain.mine.mvp.model.BasicInfoModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class BasicInfoPresenter : BaseRxMvpPresenter<BasicInfoContract.Model, BasicInfoContract.View>(), BasicInfoContract.Presenter {

    /**
     * Holds the settings entity from the first request until the rate request completes; each
     * loadData call overwrites it.
     */
    private var mBasicInfoEntity: BasicInfoEntity? = null

    override fun loadData(shop_type: String?, isRefresh: Boolean) {
        model.storeSetting
                .flatMap {
                    mBasicInfoEntity = it.data
                    model.getShopRate(shop_type)
                }
                .subscribe(object : RxHttpObserver<BasicInfoEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onCompleted(msg: String?, entity: BasicInfoEntity?) {
                        // Only to_shop_rate comes from the rate response; every other field shown
                        // is the one stored from the settings request.
                        mBasicInfoEntity!!.to_shop_rate = entity!!.to_shop_rate
                        view?.setData(mBasicInfoEntity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error), true)
                    }

                    override fun onLoadingFinish() {

                    }

                })
    }

    override fun createModel(): BasicInfoContract.Model {
        return BasicInfoModel()
    }

}
