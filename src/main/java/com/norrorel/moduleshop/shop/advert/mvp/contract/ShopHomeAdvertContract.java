/*
 * Interfaces for loading ShopHomeAdvertEntity by site type. View adds nothing to BaseMvpLoadView,
 * and Presenter.loadData's isLoadMore flag is not passed to Model.loadData, which takes only
 * siteType.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduleshop.shop.advert.entity.ShopHomeAdvertEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class ShopHomeAdvertContract {


    public interface Model {

        Observable<BaseResponseEntity<ShopHomeAdvertEntity>> loadData(String siteType);

    }

    public interface View extends BaseMvpLoadView<ShopHomeAdvertEntity> {

    }

    public interface Presenter {
        void loadData(boolean isLoadMore, String siteType);
    }
}
