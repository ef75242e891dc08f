/*
 * Declares the roles for a paged list of advert purchase records. The presenter takes a refresh
 * flag, an advert id and a page. The model fetches that page as an Observable of a wrapped list.
 * The view receives the list or a failure call.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

import java.util.List;

public class GroupAdvertBuyRecordContract {


    public interface View extends BaseMvpLoadView<List<GroupAdvertBuyRecordEntity>> {
        void addData(List<GroupAdvertBuyRecordEntity> 广告余额购买记录);

        void onDataFailure();
    }

    public interface Presenter {
        /**
         * The page is passed as a string. The refresh flag does not reach the model, because
         * Model.loadData takes only the id and the page.
         */
        void loadData(boolean isRefresh, String 广告ID, String page);
    }

    public interface Model {
        Observable<BaseResponseEntity<List<GroupAdvertBuyRecordEntity>>> loadData(String 广告ID, String page);
    }
}
