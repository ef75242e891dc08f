/*
 * Interfaces for a paged list of advert purchase records filtered by status, with page and status
 * passed as strings. Presenter.loadData takes an extra isScroll flag that Model.loadData does not
 * take. How that flag is used is left to the Presenter implementation. View adds addData and
 * onDataFailure to BaseMvpLoadView typed to the record list.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class ShopAdvertBuyRecordContract {

    public interface Model {
        Observable<BaseResponseEntity<List<ShopAdvertBuyRecordEntity>>> loadData(String page, String status);
    }

    public interface View extends BaseMvpLoadView<List<ShopAdvertBuyRecordEntity>> {

        void addData(List<ShopAdvertBuyRecordEntity> data);

        void onDataFailure();
    }

    public interface Presenter {
        void loadData(boolean isScroll, String page, String status);
    }
}
