/*
 * Contract for the home advert screen. Model.loadData takes a date string and returns the
 * TakeOutHomeAdvertEntity that the BaseMvpLoadView shows. submitAdvert sends a string map, and the
 * returned String reaches the View as the advert_id in onSubmitAdvertSuccess.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutHomeAdvertEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.HashMap;

public class TakeOutHomeAdvertContract {

    public interface Model {
        Observable<BaseResponseEntity<TakeOutHomeAdvertEntity>> loadData(String date);

        Observable<BaseResponseEntity<String>> submitAdvert(HashMap<String, String> params);
    }

    public interface View extends BaseMvpLoadView<TakeOutHomeAdvertEntity> {
        void onSubmitAdvertSuccess(String advert_id);
    }

    public interface Presenter {
        /**
         * showLoadingView is handled by the Presenter; only the date reaches the Model.
         */
        void loadData(boolean showLoadingView, String date);

        void submitAdvert(HashMap<String, String> params);
    }
}
