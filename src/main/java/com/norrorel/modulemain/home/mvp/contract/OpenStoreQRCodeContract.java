/*
 * Declares the View, Presenter and Model interfaces for an apply-and-submit flow. The Presenter
 * exposes submit, which takes a String-to-String HashMap, and getApplyInfo. The Model returns
 * RxJava Observables of BaseResponseEntity for submit, apply and getApplyInfo, and for
 * uploadImage, which takes a path and yields a ConfigEntity.
 */
package com.norrorel.modulemain.home.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.norrorel.modulemain.home.entity.ElectronicEntity;
import com.norrorel.modulemain.home.entity.InformationEntity;
import com.xx.baseuilibrary.mvp.BaseMvpView;

import io.reactivex.Observable;

import java.util.HashMap;

public class OpenStoreQRCodeContract {
    public interface View extends BaseMvpView{
        void onSubmitSuccess(ElectronicEntity electronicEntity);
        void onGetApplyInfoSuccess(InformationEntity informationEntity);
    }

    public interface Presenter{
        void submit(HashMap<String,String> map);
        void getApplyInfo();
    }

    public interface Model{
        /**
         * submit yields only an Object body, while apply yields ElectronicEntity, the type that
         * View.onSubmitSuccess receives.
         */
        Observable<BaseResponseEntity<Object>> submit(HashMap<String,String> map);
        Observable<BaseResponseEntity<ElectronicEntity>> apply();
        Observable<BaseResponseEntity<InformationEntity>> getApplyInfo();
        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String path);
    }
}
