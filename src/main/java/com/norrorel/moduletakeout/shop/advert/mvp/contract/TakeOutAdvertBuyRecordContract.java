/*
 * Contract for a paged list of advert purchase records. The page and size values are passed as
 * strings straight from Presenter to Model. The View extends BaseMvpLoadView over the record list
 * and adds addData and onDataFailure as extra callbacks.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class TakeOutAdvertBuyRecordContract {

    public interface Model {
        Observable<BaseResponseEntity<List<TakeOutAdvertBuyRecordEntity>>> loadData(String page, String size);
    }

    public interface View extends BaseMvpLoadView<List<TakeOutAdvertBuyRecordEntity>> {
        void addData(List<TakeOutAdvertBuyRecordEntity> list);

        void onDataFailure();
    }

    public interface Presenter {
        /**
         * The showLoadingView flag is consumed by the Presenter and is not passed to
         * Model.loadData.
         */
        void loadData(boolean showLoadingView, String page, String size);
    }
}
