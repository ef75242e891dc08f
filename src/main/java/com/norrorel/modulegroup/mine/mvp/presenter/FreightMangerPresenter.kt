/*
 * Handles the freight settings through FreightMangerModel. It loads the address list, loads the
 * current freight info, and submits new freight data as a string map. Each request registers its
 * observer with attachObserver at loading start. The list indicator is raised by getAddressInfo
 * but lowered only by getFreightInfo's onLoadingFinish, so the view leaves its loading state when
 * getFreightInfo finishes.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.bean.AddressInfoEntity
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity
import com.norrorel.modulegroup.mine.mvp.contract.FreightMangerContract
import com.norrorel.modulegroup.mine.mvp.model.FreightMangerModel

class FreightMangerPresenter: FreightMangerContract.Presenter() {

    override fun getAddressInfo() {
        model
            .getAddressInfo()
            .subscribe(object : RxHttpObserver<List<AddressInfoEntity>>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.loading()
                }

                override fun onCompleted(msg: String?, entity: List<AddressInfoEntity>?) {
                    view?.getAddressInfo(entity?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error?: throw NullPointerException())
                }

                // Left empty: view.complete is called only from getFreightInfo's onLoadingFinish,
                // never from this request.
                override fun onLoadingFinish() {
                }
            })
    }

    override fun getFreightInfo() {
        model
            .getFreightInfo()
            .subscribe(object : RxHttpObserver<FreightAdapterEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onCompleted(msg: String?, entity: FreightAdapterEntity?) {
                    view?.getFreightInfo(entity?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                    view?.complete()
                }
            })
    }

    /**
     * The save uses a loading dialog rather than the list indicator, and success and failure both
     * end as a toast: the server message on success, the error text on failure. Null values are
     * passed to showToast unchanged.
     */
    override fun setFreightData(map: HashMap<String, String>) {
        model
                .setFreightData(map)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }
                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    override fun createModel(): FreightMangerContract.Model {
        return FreightMangerModel()
    }
}
