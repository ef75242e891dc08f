/*
 * Exposes the package-goods list as LiveData, loaded through a lazily created repository by
 * httpEmit, which is also handed mStateLiveData.
 */
package com.norrorel.modulegroup.shop.activity.edit_meal

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.PackageGoodsBean

class EditMealGoodsViewModel : BaseViewModel() {
    private val mRepository by lazy { EditMealGoodsRepository() }

    fun packageGoods(): LiveData<List<PackageGoodsBean>> = httpEmit(mStateLiveData) { mRepository.packageGoods() }
}
