/*
 * Declares the roles for an advert application form. The model uploads an image, submits or alters
 * the form as a string-to-string map, and fetches existing advert info, each returned as an
 * Observable of a wrapped result. The presenter exposes submit, fetch and alter. The view is told
 * of a loaded entity, a finished alteration, or a submission with its order number.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.ConfigEntity;
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.HashMap;

//广告申请页面
public class GroupAdvertInfoApplyContract {

    public interface Model {
        Observable<BaseResponseEntity<ConfigEntity>> uploadImage(String 图片地址);
        /**
         * The wrapped String result has the same type as the argument of View.onSubmitSuccess.
         */
        Observable<BaseResponseEntity<String>> submit(HashMap<String, String> 提交信息表);
        Observable<BaseResponseEntity<GroupAdvertInfoApplyEntity>> getAdvertInfo(String 广告ID);
        /**
         * The reply body is typed as Object, so none of its fields are typed for callers.
         */
        Observable<BaseResponseEntity<Object>> alterAdvert(HashMap<String, String> 提交信息表);
    }

    public interface Presenter {
        /**
         * Takes a position string that is not part of Model.submit's signature.
         */
        void submit(HashMap<String, String> 提交信息表, String 位置);
        void getAdvertInfo(String 广告ID);
        /**
         * Takes an advert id separately from the map, while Model.alterAdvert takes only the map.
         */
        void alterAdvert(HashMap<String, String> 提交信息表, String 广告ID);
    }

    public interface  View extends BaseMvpLoadView<GroupAdvertInfoApplyEntity>{
        void onAlterSuccess();
        void onSubmitSuccess(String orderNo);
    }
}
