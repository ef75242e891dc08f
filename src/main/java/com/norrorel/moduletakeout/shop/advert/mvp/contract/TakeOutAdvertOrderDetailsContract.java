/*
 * Contract for one advert order's details. Model.loadData fetches a
 * TakeOutAdvertOrderDetailsEntity by advert_order_id for the BaseMvpLoadView. applyRefund takes
 * the same id and returns an Object body, so onApplyRefundSuccess carries no data.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class TakeOutAdvertOrderDetailsContract {

    public interface Model {
        Observable<BaseResponseEntity<TakeOutAdvertOrderDetailsEntity>> loadData(String advert_order_id);

        Observable<BaseResponseEntity<Object>> applyRefund(String advert_order_id);
    }

    public interface View extends BaseMvpLoadView<TakeOutAdvertOrderDetailsEntity> {
        void onApplyRefundSuccess();
    }

    public interface Presenter {
        /**
         * The value passed here is the order identifier the Model expects as advert_order_id.
         */
        void loadData(String module);

        void applyRefund(String advert_order_id);
    }
}
