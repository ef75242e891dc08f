/*
 * Declares the roles for loading home advert data for one position. The presenter takes a refresh
 * flag and the position, and the model returns a wrapped GroupHomeAdvertEntity. The view adds no
 * methods of its own.
 */
package com.norrorel.modulegroup.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulegroup.shop.advert.entity.GroupHomeAdvertEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class GroupHomeAdvertContract {

    public interface View extends BaseMvpLoadView<GroupHomeAdvertEntity> {
    }

    public interface Presenter {
        void loadData(boolean isRefresh, String 位置);
    }

    public interface Model {
        /**
         * Takes only the position; the refresh flag stays with the presenter.
         */
        Observable<BaseResponseEntity<GroupHomeAdvertEntity>> loadData(String 位置);
    }
}
