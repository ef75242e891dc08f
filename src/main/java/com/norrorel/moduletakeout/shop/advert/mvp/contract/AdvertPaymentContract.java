/*
 * Defines the MVP contract for paying for an advert through Alipay, WeChat Pay or UnionPay, plus a
 * bank card lookup. Each Presenter call has a matching Model method that returns an RxJava
 * Observable of BaseResponseEntity. Each also has a View success callback that gets the unwrapped
 * result. The UnionPay calls share identifiers: unionPayConfirm takes tn and order_id together
 * with check_code, and resendCode takes the same tn and order_id without a code.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.contract;

import com.en.httputil.entity.BaseResponseEntity;
import com.en.libcommon.entity.UnionPayEntity;
import com.en.libcommon.entity.WxPayResultEntity;
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity;
import com.xx.baseuilibrary.mvp.BaseMvpView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class AdvertPaymentContract {

    public interface Model {
        Observable<BaseResponseEntity<String>> aliPay(HashMap<String, String> aliPayParams);

        Observable<BaseResponseEntity<WxPayResultEntity>> wxPay(HashMap<String, String> wxPayParams);

        Observable<BaseResponseEntity<List<BankCardEntity>>> getBankCardList();

        Observable<BaseResponseEntity<UnionPayEntity>> unionPay(HashMap<String, String> unionPayParams);

        /**
         * The response body is typed Object, so only success matters; unionComfirmSuccess gets no
         * data.
         */
        Observable<BaseResponseEntity<Object>> unionPayConfirm(String tn, String order_id, String check_code);

        Observable<BaseResponseEntity<Object>> resendCode(String tn, String order_id);
    }

    public interface View extends BaseMvpView {

        void aliSuccess(String aliPayInfo);

        void wxSuccess(WxPayResultEntity wxPayInfo);

        void unionSuccess(UnionPayEntity unionPayInfo);

        void unionComfirmSuccess();

        void resendCodeSuccess();

        void getBankCardListSuccess(List<BankCardEntity> list);
    }

    public interface Presenter {
        void aliPay(HashMap<String, String> aliPayParams);

        void wxPay(HashMap<String, String> wxPayParams);

        void getBankCardList();

        void unionPay(HashMap<String, String> unionPayParams);

        void unionPayConfirm(String tn, String order_id, String check_code);

        void resendCode(String tn, String order_id);
    }
}
