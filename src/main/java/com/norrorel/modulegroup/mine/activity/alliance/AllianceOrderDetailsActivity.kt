/*
 * Shows the details of one alliance order. initData sets up the goods list and asks the presenter
 * for data, using the id and type read from the intent. The presenter answers through getData or
 * error. getData fills the receiver, client, goods, fee, payment, logistics and refund views.
 * error shows a retry hint that repeats the same request. Loading, error and complete states all
 * go through the hint layout that this class hands to StatusAction.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.glideLoad
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleExpandClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.en.libcommon.widget.HintLayout
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.OrderListInAdapter
import com.norrorel.modulegroup.mine.entity.AllianceOrderDetailsEntity
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderDetailsContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceOrderDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_alliance_order_details.*

class AllianceOrderDetailsActivity : BaseMvpActivity<AllianceOrderDetailsContract.Model,
        AllianceOrderDetailsContract.View,
        AllianceOrderDetailsContract.Presenter>(),
    AllianceOrderDetailsContract.View, StatusAction {

    private val mAdapter by lazy { OrderListInAdapter() }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_order_details;
    }

    // Both values are read from the intent on each access. A missing extra gives 0, which is
    // passed to the presenter unchanged.
    private val id: Int get() = intent.getIntExtra("id", 0)
    private val type: Int get() = intent.getIntExtra("type", 0)

    override fun initData() {
        iv_back.setOnClickListener {
            finish()
        }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        // Loading is shown before the request, so it is replaced by showComplete in getData or by
        // showError in error.
        showLoading()
        presenter.getData(id, type)
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): AllianceOrderDetailsContract.Presenter {
        return AllianceOrderDetailsPresenter()
    }

    override fun error(error: String) {
        // The retry block repeats initData's request with the same id and type.
        showError(error) {
            showLoading()
            presenter.getData(id, type)
        }
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }


    override fun getData(data: AllianceOrderDetailsEntity) {
        showComplete()
        txt_user_name.text = "姓名：" + data.receiver_name
        txt_user_phone.text = "手机号码：" + data.receiver_mobile
        txt_user_address.text = "收货地址：" + data.receiver_addr

        img_client_photo.glideLoad(data.user_info.avatar, error = R.mipmap.img_default_photo, radio = 5)
        txt_client_name.text = data.user_nickname
        txt_order_state.text = data.order_status_text

        // order_goods is converted to the adapter's item type by serialising it to JSON and
        // parsing it back. This works only while the two classes share field names.
        mAdapter.setNewData(
            GsonUtils.fromJson(
                GsonUtils.toJson(data.order_goods),
                object : TypeToken<List<AllianceOrderListEntity.DataBean.OrderGoodsBean>>() {}.type
            )
        )
        // Sums the item quantities for the count label. For example, goods_num values 2 and 3 show
        // "5".
        var sum=0
        data.order_goods.forEach {
            sum += it.goods_num
        }
        txt_goods_count.text = "${sum}"
        txt_goods_money.text = "+￥${data.goods_fee}元"
        txt_express_money.text = "+￥${data.delivery_fee}元"
        txt_money.text = "￥${data.pay_fee}"

        txt_order_no.text = data.order_bn
        txt_order_time.text = data.create_time
        txt_order_pay_time.text = data.pay_time
        txt_order_pay_type.text = data.pay_name
        // A null or empty logistics name hides the whole express section, so the company and
        // tracking number are only set when there is a name.
        if (data.logistics.logistics_name.isNullOrEmpty()) {
            layout_express.visibility = View.GONE
        } else {
            txt_express_name.text = "快递公司：" + data.logistics.logistics_name
            txt_express_no.text = "快递单号：" + data.logistics.logistics_num
        }
        // Only type 11 shows refund times. The first record fills the apply time and the second
        // fills the ok time; any later records are ignored. With fewer than two records, the
        // unfilled fields keep their layout text.
        if (type == 11) {
            data.refund_records.forEachIndexed { index, bean ->
                when (index) {
                    0 -> txt_apply_time.text = bean.create_time
                    1 -> txt_ok_time.text = bean.create_time
                }
            }
        } else {
            layout_apply.visibility = View.GONE
        }
        // Each click fetches the agreement for these two keys, then opens the callback's value in
        // WebViewActivity with the given title.
        txt_refund_agreement.singleExpandClick {
            AgreementUtils.instance.getAgreement("2", "alliance_after_sale"){
                WebViewActivity.start(this, "退款规则",it)
            }
        }


    }


}
