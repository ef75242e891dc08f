/*
 * Passes the goods attribute and specification requests to GoodsAttributesRepository and hands
 * each call to the base class's httpEmit together with a state LiveData, then returns the LiveData
 * that httpEmit gives back. It also builds a trimmed copy of a specification list for a popup: the
 * list is filtered on a background thread and posted to specsPopupList on the main thread.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.Children
import com.norrorel.modulegroup.bean.GoodsAttributesBean
import com.norrorel.modulegroup.bean.SpecsListBean
import com.norrorel.modulegroup.bean.SpecsTopListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoodsAttributesViewModel : BaseViewModel() {

    /**
     * Created on first access, so the repository is built only when a request method first runs.
     */
    private val mRepository: GoodsAttributesRepository by lazy {
        GoodsAttributesRepository()
    }

    /**
     * Each action has its own state event LiveData, so observers of one request do not receive
     * state changes from another.
     */
    val addGoodsAttributesActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }

    val mDelStateActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }

    val mSortStateActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }

    val mSortSpecsActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }

    val specsListActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }

    val topSpecsListActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }
    val addSpecsActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }
    val delSpecsActionEvent: MutableLiveData<StateActionEvent> by lazy {
        MutableLiveData()
    }
    /**
     * Written only by specsPopupList(data) in this class, with the filtered copy of the caller's
     * list.
     */
    val specsPopupList: MutableLiveData<List<SpecsListBean>> by lazy {
        MutableLiveData()
    }

    fun goodsAttributesList(goodsType: Int, unit: Int = 0): LiveData<List<GoodsAttributesBean>> {
        // Unlike the other requests, this one reports its state through the base class's
        // mStateLiveData.
        return httpEmit(mStateLiveData) {
            mRepository.goodsAttributesList(goodsType, unit)
        }
    }

    fun addGoodsAttributes(title: String, dateType: Int): LiveData<Any> {
        return httpEmit(addGoodsAttributesActionEvent) {
            mRepository.addGoodsAttributes(title, dateType)
        }
    }

    fun delGoodsAttributes(id: Int, dateType: Int): LiveData<Any> {
        return httpEmit(mDelStateActionEvent) {
            mRepository.delGoodsAttributes(id, dateType)
        }
    }

    fun sortGoodsAttributes(jsonData: String, dateType: Int): LiveData<Any> {
        return httpEmit(mSortStateActionEvent) {
            mRepository.sortGoodsAttributes(jsonData, dateType)
        }
    }

    /**
     * The new order arrives as a prebuilt JSON string and goes to the repository unchanged.
     */
    fun sortSpecsAttributes(jsonData: String): LiveData<Any> {
        return httpEmit(mSortSpecsActionEvent) {
            mRepository.sortSpecsAttributes(jsonData)
        }
    }

    fun specsList(): LiveData<List<SpecsListBean>> {
        return httpEmit(specsListActionEvent) {
            mRepository.specsList()
        }
    }

    fun topSpecsList(): LiveData<List<SpecsTopListBean>> {
        return httpEmit(topSpecsListActionEvent) {
            mRepository.topSpecsList()
        }
    }

    fun addSpecs(specsName: String, specsPrice: String = "", pid: Int = 0): LiveData<Any> {
        return httpEmit(addSpecsActionEvent) {
            mRepository.addSpecs(specsName, specsPrice, pid)
        }
    }

    fun delSpecs(id: Int): LiveData<Any> {
        return httpEmit(delSpecsActionEvent) {
            mRepository.delSpecs(id)
        }
    }

    fun specsPopupList(data: List<SpecsListBean>) {
        ///协程
        viewModelScope.launch {
            // For example, parent A with children a1 checked and a2 unchecked, plus parent B with
            // no checked child, yields only A holding a1.
            val result = withContext(Dispatchers.IO) {
                val newData = ArrayList<SpecsListBean>()
                for (children in data) {
                    val newChildren = ArrayList<Children>()
                    for (children1 in children.children) {
                        if (children1.check) {
                            // The copy gets false as its last argument, and new objects are built,
                            // so the caller's items are not changed.
                            newChildren.add(Children(children1.id,children1.pid,children1.specs_name,children1.specs_price,false))
                        }
                    }
                    // Parents that have no checked child are left out entirely.
                    if (newChildren.isNotEmpty()) {
                        newData.add(SpecsListBean(newChildren, children.id, children.pid, children.specs_name, children.specs_price))
                    }
                }
                newData
            }
            // Runs after withContext returns, back on viewModelScope's main dispatcher, where
            // setting value is allowed.
            specsPopupList.value = result
        }
    }
}
