/*
 * Declares the roles for one advert order's detail screen. The presenter loads an order by id or
 * requests its refund, and the model returns each as an Observable. The view receives the details
 * entity or a refund-success call that carries no data.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class GroupAdvertOrderDetailsContract {


    public interface View extends BaseMvpLoadView<GroupAdvertOrderDetailsEntity> {
        void onApplyRefundSuccess();
    }

    public interface Presenter {
        void loadData(String 订单ID);
        void applyRefund(String 订单ID);
    }

    public interface Model {
        Observable<BaseResponseEntity<GroupAdvertOrderDetailsEntity>> loadData(String 订单ID);

        /**
         * The body type is Object, so no field of the reply is typed, and success reaches the view
         * without any data.
         */
        Observable<BaseResponseEntity<Object>> applyRefund(String 订单ID);
    }
}
