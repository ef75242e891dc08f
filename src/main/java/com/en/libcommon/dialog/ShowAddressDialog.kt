/*
 * Three-level address picker that loads its data lazily. When list1 is empty, show starts a
 * network request and returns. On success the nested entities are flattened into three
 * index-aligned lists, and show is called again. That second call builds the OptionsPickerView
 * once, and later calls reuse it. The loading flag keeps a second request from starting while one
 * is in flight.
 */
package com.en.libcommon.dialog

import android.content.Context

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.CommonService
import com.en.libcommon.bean.AddressInfoEntity

class ShowAddressDialog(val context: Context, val result: (String, String, String) -> Unit) {
    /**
     * Index-aligned: list2[i] holds the child names of list1[i], and list3[i][j] holds the names
     * under list2[i][j].
     */
    val list1: ArrayList<String> = arrayListOf()
    val list2: ArrayList<List<String>> = arrayListOf()
    val list3: ArrayList<List<List<String>>> = arrayListOf()
    private var pvOptions: OptionsPickerView<String>? = null
    private var loading = false
    private fun getAddressData() {
        loading = true
        HttpManager.instance.createApi(CommonService::class.java).getAddressInfo()
                .compose(RxHelper.io_main())
                .subscribe(object : RxHttpObserver<List<AddressInfoEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<AddressInfoEntity>?) {
                        loading = false
                        // A second-level entry whose children are null still adds an empty list,
                        // so list3 stays aligned with list2.
                        entity!!.forEach {
                            val cityNames = arrayListOf<String>()
                            val areaNames = arrayListOf<List<String>>()
                            it.children.forEach {
                                cityNames.add(it.name)
                                val cityAreaNames = arrayListOf<String>()
                                if (it.children != null) {
                                    it.children.forEach {
                                        cityAreaNames.add(it.name)
                                    }
                                }
                                areaNames.add(cityAreaNames)
                            }
                            list1.add(it.name)
                            list2.add(cityNames)
                            list3.add(areaNames)
                        }
                        // An empty response shows nothing. Because list1 stays empty, the next
                        // show call requests again.
                        if (list1.size > 0) {
                            show()
                        }
                    }
                    override fun onLoadingFinish() {

                    }

                    override fun onLoadingStart() {

                    }
                    // Resetting loading here lets the next show call retry the request.
                    override fun onError(error: String?, code: String?) {
                        loading = false
                        ToastUtils.showShort(error)
                    }
                })
    }

    fun show() {
        if (list1.size == 0) {
            if (!loading) {
                getAddressData()
            }
            return
        }
        // setPicker runs only when the picker is first built, so data added to the lists later is
        // not pushed into an existing picker.
        if (pvOptions == null) {
            // A second-level entry with no children has an empty third list, so getOrElse returns
            // "" as the third value instead of going out of range.
            pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, view ->
                result.invoke(list1[options1],list2[options1][options2],list3[options1][options2].getOrElse(options3) { "" })
            })
                    .build<String>()
            pvOptions?.setPicker(list1, list2, list3)
            pvOptions?.show()
        } else {
            pvOptions?.show()
        }

    }
}
