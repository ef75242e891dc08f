/*
 * Contract for uploading one image. Presenter.uploadImage takes a path, Model.uploadImage returns
 * an Observable of ConfigEntity, and the View gets that entity in onUploadImageSuccess.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.xx.baseuilibrary.mvp.BaseMvpView;

import io.reactivex.Observable;

public class TakeOutAdvertAlterGoodsContract {

    public interface Model {
        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String file);
    }

    public interface View extends BaseMvpView {
        void onUploadImageSuccess(ConfigEntity entity);
    }

    public interface Presenter {
        void uploadImage(String imgPath);
    }
}
