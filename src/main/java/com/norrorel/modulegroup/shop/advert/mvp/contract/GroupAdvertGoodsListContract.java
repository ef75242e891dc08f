/*
 * Declares the roles for a paged, searchable list of advert goods. The presenter takes a refresh
 * flag, an advert id, a page and search text. The model returns an Observable of a wrapped list.
 * The view gets the list through addData or a failure call.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class GroupAdvertGoodsListContract {


    public interface View extends BaseMvpLoadView<List<GroupAdvertGoodsListEntity>> {
        void addData(List<GroupAdvertGoodsListEntity> 广告商品);

        void onDataFailure();
    }

    public interface Presenter {
        /**
         * Model.loadData takes the same id, page and search strings but no refresh flag, so that
         * flag stays on the presenter side.
         */
        void loadData(boolean isRefresh, String 广告ID, String page, String search);
    }

    public interface Model {
        Observable<BaseResponseEntity<List<GroupAdvertGoodsListEntity>>> loadData(String 广告ID, String page, String search);
    }
}
