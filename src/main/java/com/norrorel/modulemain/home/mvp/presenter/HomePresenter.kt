/*
 * Fetches the home-page content and the status of one shop module, forwarding each result to the
 * view and showing errors as toasts. Both observers register themselves with attachObserver when
 * loading starts.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.HomeBean
import com.norrorel.modulemain.home.entity.ModuleStatusEntity
import com.norrorel.modulemain.home.mvp.contract.HomeContract
import com.norrorel.modulemain.home.mvp.model.HomeModel

/**
 * @Description 描述：主页面内容presenter层
 */
class HomePresenter : HomeContract.Presenter() {

    override fun getHomeData() {
        model?.getHomeData()?.subscribe(object : RxHttpObserver<HomeBean?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: HomeBean?) {
                // A null body throws a NullPointerException here instead of reaching the view, so
                // getHomeDataSuccess only ever receives a non-null HomeBean.
                view?.getHomeDataSuccess(entity?: throw NullPointerException())
            }

        })
    }

    /**
     * Only shop_type is sent to the model; type is passed back to the view with the result, which
     * lets the view tell which request a status belongs to.
     */
    override fun getModelTtpe(shop_type: Int, type: String) {
        model?.getModelTtpe(shop_type)?.subscribe(object : RxHttpObserver<ModuleStatusEntity?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: ModuleStatusEntity?) {
                view?.getModelTtpeSuccess(entity,type)
            }

        })
    }

    override fun createModel(): HomeModel = HomeModel()

}
