/*
 * Interfaces for an advert application form. The Model uploads an image, fetches an advert by id,
 * and submits or alters one from a HashMap of string fields. Presenter exposes submit,
 * getAdvertInfo and alterAdvert, but not uploadImage. View receives the fetched entity through
 * BaseMvpLoadView, plus onSubmitSuccess and onAlterSuccess.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.HashMap;

public class ShopAdvertInfoApplyContract {

    public interface Model {

        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String fileUrl);

        Observable<BaseResponseEntity<ShopAdvertInfoApplyEntity>> getAdvertInfo(String advertId);

        /**
         * Submit yields a String body while alterAdvert yields Object, so only submit produces a
         * value matching View.onSubmitSuccess(String).
         */
        Observable<BaseResponseEntity<String>> submit(HashMap<String,String> maps);

        Observable<BaseResponseEntity<Object>> alterAdvert(HashMap<String,String> maps);

    }

    public interface Presenter {
        /**
         * isType is an extra String that the Model calls do not take; its handling lies with the
         * Presenter implementation.
         */
        void submit(HashMap<String,String> maps,String isType);

        void getAdvertInfo(String advertId);

        void alterAdvert(HashMap<String,String> maps,String isType);
    }

    public interface View extends BaseMvpLoadView<ShopAdvertInfoApplyEntity> {
        void onSubmitSuccess(String orderId);

        void onAlterSuccess();
    }
}
