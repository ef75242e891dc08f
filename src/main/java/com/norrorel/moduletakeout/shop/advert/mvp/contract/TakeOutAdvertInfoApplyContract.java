/*
 * Contract for the advert application form. getAdvertInfo loads a TakeOutAdvertInfoApplyEntity by
 * advert_id for the BaseMvpLoadView. submit sends a string map and returns a String that reaches
 * the View as the advert_id in onSubmitSuccess. alterAdvert sends a map and returns an Object
 * body, so onAlterSuccess carries no data. The Model also declares uploadImage, which returns a
 * ConfigEntity.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.HashMap;

public class TakeOutAdvertInfoApplyContract {

    public interface Model {
        Observable<BaseResponseEntity<TakeOutAdvertInfoApplyEntity>> getAdvertInfo(String advert_id);

        /**
         * The String in the response body is the value handed to onSubmitSuccess as advert_id.
         */
        Observable<BaseResponseEntity<String>> submit(HashMap<String, String> params);

        Observable<BaseResponseEntity<Object>> alterAdvert(HashMap<String, String> params);

        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String file);
    }

    public interface View extends BaseMvpLoadView<TakeOutAdvertInfoApplyEntity> {
        void onSubmitSuccess(String advert_id);

        void onAlterSuccess();
    }

    public interface Presenter {
        void getAdvertInfo(String advert_id);

        void submit(HashMap<String, String> params);

        void alterAdvert(HashMap<String, String> params);
    }
}
