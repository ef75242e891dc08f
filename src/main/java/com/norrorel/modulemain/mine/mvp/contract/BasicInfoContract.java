/*
 * Bundles the View, Presenter and Model interfaces for basic info. The Model returns Observables
 * wrapping BasicInfoEntity responses, the Presenter exposes a paged loadData, and the View takes
 * BasicInfoEntity through BaseMvpLoadView.
 */
package com.norrorel.modulemain.mine.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulemain.mine.entity.BasicInfoEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class BasicInfoContract {
    public interface View extends BaseMvpLoadView<BasicInfoEntity> {
    }

    public interface Presenter {
        void loadData(String lastId, boolean isRefresh);
    }

    public interface Model {
        /**
         * Takes the page as a string, while loadData takes lastId and a refresh flag, so turning
         * one into the other is left to the implementations.
         */
        Observable<BaseResponseEntity<BasicInfoEntity>> getShopRate(String page);

        Observable<BaseResponseEntity<BasicInfoEntity>> getStoreSetting();
    }
}
