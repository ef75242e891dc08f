/*
 * Groups the three interfaces of one screen. Presenter.loadData takes no arguments. Model.loadData
 * returns an RxJava Observable of BaseResponseEntity wrapping IncomeCensusEntity, and View is a
 * load view typed to that same entity.
 */
package com.norrorel.modulemain.home.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.norrorel.modulemain.home.entity.IncomeCensusEntity;
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView;

import io.reactivex.Observable;

public class IncomeCensusContract {
    public interface View extends BaseMvpLoadView<IncomeCensusEntity> {
    }

    public interface Presenter {
        void loadData();
    }

    public interface Model {
        Observable<BaseResponseEntity<IncomeCensusEntity>> loadData();
    }
}
