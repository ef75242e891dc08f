/*
 * Declares the View, Presenter and Model interfaces for a screen with a banner and a paged body.
 * Model.loadBannerData returns a list of strings, the type View.setBannarData takes.
 * Model.loadBodyData returns StoreQRCodeHomeEntity, the type View.addData takes, and onDataFailure
 * gives the View a failure callback with no arguments.
 */
package com.norrorel.modulemain.home.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class StoreQRCodeHomeContract {
    public interface View extends BaseMvpLoadView<StoreQRCodeHomeEntity> {
        void setBannarData(List<String> data);
        void addData(StoreQRCodeHomeEntity entity);
        void onDataFailure();
    }

    public interface Presenter {
        void loadBannerData();
        /**
         * isRefresh exists only on the presenter side. Model.loadBodyData takes just shopType and
         * pageNo.
         */
        void loadBodyData(String shopType,String pageNo, boolean isRefresh);
    }

    public interface Model {
        Observable<BaseResponseEntity<List<String>>> loadBannerData();
        /**
         * The page number is passed as a String, not an int, so callers must format it before the
         * call.
         */
        Observable<BaseResponseEntity<StoreQRCodeHomeEntity>> loadBodyData(String shopType,String pageNo);
    }
}
