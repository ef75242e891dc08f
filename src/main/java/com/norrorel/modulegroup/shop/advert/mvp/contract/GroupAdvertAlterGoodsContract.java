/*
 * Declares the view, presenter and model roles for uploading one image. The model returns an
 * Observable of a wrapped ConfigEntity, and on success the view is handed that ConfigEntity.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.xx.baseuilibrary.mvp.BaseMvpView;

import io.reactivex.Observable;

public class GroupAdvertAlterGoodsContract {


    public interface View extends BaseMvpView {
        void onUploadImageSuccess(ConfigEntity 图片地址);
    }

    public interface Presenter {
        void uploadImage(String 图片地址);
    }

    public interface Model {
        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String 图片地址);
    }
}
