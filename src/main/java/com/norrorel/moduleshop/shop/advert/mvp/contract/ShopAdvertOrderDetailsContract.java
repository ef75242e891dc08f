/*
 * Interfaces for one advert order's detail view, where loadData and applyRefund each take an
 * advertId. The details reach the View as ShopAdvertOrderDetailsEntity through BaseMvpLoadView.
 * The refund's Object result has no View callback that takes it, since onApplyRefundSuccess has no
 * parameters.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class ShopAdvertOrderDetailsContract {

    public interface Model {

        Observable<BaseResponseEntity<ShopAdvertOrderDetailsEntity>> loadData(String advertId);

        Observable<BaseResponseEntity<Object>> applyRefund(String advertId);
    }

    public interface View extends BaseMvpLoadView<ShopAdvertOrderDetailsEntity> {

        void onApplyRefundSuccess();
    }

    public interface Presenter {
        void loadData(String advertId);

        void applyRefund(String advertId);
    }
}
