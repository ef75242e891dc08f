/*
 * Interfaces for an image upload. Presenter.uploadImage takes a file URL, Model.uploadImage
 * returns an RxJava Observable wrapping a ConfigEntity, and View.onUploadImageSuccess receives
 * that entity.
 */
package com.norrorel.moduleshop.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.xx.baseuilibrary.mvp.BaseMvpView;

import io.reactivex.Observable;

public class ShopAdvertAlterGoodsContract {

    public interface Model {
        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String fileUrl);
    }

    public interface View  extends BaseMvpView {
        void onUploadImageSuccess(ConfigEntity entity);

    }

    public interface Presenter {
         void uploadImage(String fileUrl);
    }
}
