/*
 * Interfaces for a paged, searchable goods list under one advert. Model.loadData takes advertId,
 * content and page as strings. Presenter.loadData takes the same arguments in the same order, led
 * by an isLoadMore flag that is not forwarded to the Model. View adds addData and onDataFailure to
 * BaseMvpLoadView typed to the goods list.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class ShopAdvertGoodsListContract {

    public interface Model {
    Observable<BaseResponseEntity<List<ShopAdvertGoodsListEntity>>> loadData(String advertId, String content, String page);
}

    public interface View extends BaseMvpLoadView<List<ShopAdvertGoodsListEntity>> {
    void addData(List<ShopAdvertGoodsListEntity> data);
    void onDataFailure();
}

    public interface Presenter {
        void loadData(boolean isLoadMore, String advertId, String content, String page);
    }
}
