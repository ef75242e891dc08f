/*
 * Exposes table-list loading and add, clear and delete actions to the UI, each passing a
 * TableRepository call to httpEmit together with a state holder, so the view can observe each
 * action's progress separately.
 */
package com.norrorel.modulegroup.table_manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.TableManageBean

class TableViewModule: BaseViewModel(){
    private val mRepository by lazy { TableRepository() }
    /**
     * Giving add, clear and delete their own state holders lets the screen tell their outcomes
     * apart instead of sharing the list's mStateLiveData.
     */
    val addDeskStateAction by lazy { MutableLiveData<StateActionEvent>() }
    val clearDeskStateAction by lazy { MutableLiveData<StateActionEvent>() }
    val delDeskStateAction by lazy { MutableLiveData<StateActionEvent>() }

    fun getDesks():LiveData<List<TableManageBean>>{
        return httpEmit(mStateLiveData){
            mRepository.getDesks()
        }
    }

    fun addDesks(name:String,number:Int):LiveData<Any>{
        return httpEmit(addDeskStateAction){
            mRepository.addDesks(name,number)
        }
    }

    fun clearDesk(id:String):LiveData<Any>{
        return httpEmit(clearDeskStateAction){
            mRepository.clearDesk(id)
        }
    }

    fun delDesk(ids:String):LiveData<Any>{
        return httpEmit(delDeskStateAction){
            mRepository.delDesk(ids)
        }
    }
}
