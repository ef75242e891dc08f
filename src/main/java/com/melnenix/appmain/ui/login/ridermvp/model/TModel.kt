/*
 * Implements TestLoginContract.TModel. Its login takes credentials and an Observable of LoginBean
 * responses and returns nothing to its caller.
 */
package com.melnenix.appmain.ui.login.ridermvp.model

import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.login.ridermvp.contract.TestLoginContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class TModel : TestLoginContract.TModel {

    override fun login(phoneNumber: String, password: String, observable: Observable<BaseResponseEntity<LoginBean>>) {
    }

}
