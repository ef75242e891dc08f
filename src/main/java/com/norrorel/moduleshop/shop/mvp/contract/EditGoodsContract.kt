/*
 * Declares the model, presenter and view roles for creating and editing a goods item: image
 * upload, type loading, fetching an existing item, deletion, and create or update. The presenter's
 * uploadImage takes a path while the model's takes a base64 string. createGoods and updateGoods
 * take an EditGoodsEntity while the model takes a HashMap. Implementations must convert between
 * these forms.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class EditGoodsContract
{
    interface Model
    {
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>

        fun getType(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>>

        //获取数据
        fun getData(goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>>

        //删除商品
        fun deleteGoods(goods_id: String): Observable<BaseResponseEntity<Any>>

        //添加
        fun createGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

        //编辑
        fun updateGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        //上传图片
        abstract fun uploadImage(path: String, imagePosition: Int, imageType: Int)

        abstract fun getType()

        abstract fun getData(goods_id: String)

        //删除商品
        abstract fun deleteGoods(goods_id: String)

        //创建
        abstract fun createGoods(data: EditGoodsEntity)

        //更新
        abstract fun updateGoods(data: EditGoodsEntity)
    }

    interface View : BaseMvpView
    {
        //上传图片回显
        fun uploadImageSuccess(url: String, imagePosition: Int, imageType: Int)

        fun getTypeSuccess(data: GoodsTypeOrLableEntity?)

        // Receives non-null data, unlike getTypeSuccess, which allows null.
        fun getEditDataSuccess(data: EditGoodsEntity)

    }
}
