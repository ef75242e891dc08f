/*
 * Shows the details of one salary or dividend order. It reads an order id and a type from the
 * launching intent, titles the screen by that type, fetches the order once through the HTTP API
 * and copies the returned text fields into the layout's TextViews. The StatusAction hint layout
 * covers the request: it shows loading while the request runs, complete when it ends, and an error
 * panel whose retry runs initData again from the top. initEvent only styles the status bar.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.SalaryOrderDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class SalaryOrderDetailsActivity : BaseMvpViewActivity(), StatusAction {


    /**
     * StatusAction draws its loading, complete and error states into this view, so the layout must
     * contain hint_layout.
     */
    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_salary_order_details
    }

    /**
     * Read from the intent on every access rather than cached; an intent without an "id" extra
     * yields 0, and that 0 is still sent to the API.
     */
    private val id: Int
        get() = intent.getIntExtra("id", 0)


    /**
     * Only 1 selects the dividend title; 0 from a missing extra, or any other value, falls to the
     * salary title.
     */
    private val type: Int
        get() = intent.getIntExtra("type", 0)



    override fun initData() {
        var bak=findViewById<ImageView>(R.id.iv_back)
        bak.singleClick{
            finish()
        }

        // Shows the loading state before the request is built; onLoadingStart sets it again once
        // the observer starts.
        showLoading()
        var tab=findViewById<TextView>(R.id.tv_tab_title)
        tab.text=if (type==1){
            "分红订单详情"
        }else{
            "薪资订单详情"
        }




        HttpManager.instance.createApi(ApiServicer::class.java)
            .getSalaryOrderDetails(id)
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<SalaryOrderDetailsEntity>(){
                override fun onLoadingFinish() {
                    showComplete()
                }
                override fun onLoadingStart() {
                    showLoading()
                }
                // Both txt_money and txt_j_money receive pay_fee_text, while txt_x_money gets
                // fee_text and txt_s_money the platform fee.
                override fun onCompleted(msg: String?, model: SalaryOrderDetailsEntity?) {

                    var txt_money=findViewById<TextView>(R.id.txt_money)
                    txt_money.text=model!!.pay_fee_text
                    var txt_name=findViewById<TextView>(R.id.txt_name)
                    txt_name.text=model!!.user_name
                    var txt_time=findViewById<TextView>(R.id.txt_time)
                    txt_time.text=model!!.create_time
                    var txt_j_money=findViewById<TextView>(R.id.txt_j_money)
                    txt_j_money.text=model!!.pay_fee_text
                    var txt_x_money=findViewById<TextView>(R.id.txt_x_money)
                    txt_x_money.text=model!!.fee_text
                    var txt_s_money=findViewById<TextView>(R.id.txt_s_money)
                    txt_s_money.text=model!!.platform_fee_text
                    var txt_pay_type=findViewById<TextView>(R.id.txt_pay_type)
                    txt_pay_type.text=model!!.pay_name
                    var txt_type=findViewById<TextView>(R.id.txt_type)
                    txt_type.text=model!!.type_text

                }
                override fun onError(error: String?, code: String?) {
                    // Retry re-enters initData, which rebinds the back button, resets the title
                    // and issues a fresh request for the same id.
                    showError(error!!, View.OnClickListener {
                        initData()
                    })
                }
            }
            )

    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }


}
