/*
 * Contract for a paged advert goods list filtered by a status string. The Presenter passes status,
 * page and size, all as strings, to Model.loadData. The View extends BaseMvpLoadView over the list
 * and adds addData and onDataFailure.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class TakeOutAdvertGoodsListContract {

    public interface Model {
        Observable<BaseResponseEntity<List<TakeOutAdvertGoodsListEntity>>> loadData(String status, String page, String size);
    }

    public interface View extends BaseMvpLoadView<List<TakeOutAdvertGoodsListEntity>> {
        void addData(List<TakeOutAdvertGoodsListEntity> list);

        void onDataFailure();
    }

    public interface Presenter {
        /**
         * The showLoadingView flag stays in the Presenter; the Model gets only status, page and
         * size.
         */
        void loadData(boolean showLoadingView, String status, String page, String size);
    }
}
