package com.veltarix.lib_comm_pay.pop_pay

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.en.libcommon.ARouterUrl
import com.lxj.xpopup.core.BottomPopupView
import com.veltarix.lib_comm_pay.R
import com.veltarix.lib_comm_pay.adapter.PayModelAdapter
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import org.greenrobot.eventbus.EventBus

/**
 * The pay methods list shown from PayStorePopup's method row: picking a row posts it on EventBus
 * (PayStorePopup.checkPayMethod); a bank-card row's "add or switch card" opens the bank card
 * screen and calls [onManageCard].
 */
@SuppressLint("ViewConstructor")
class PayBankCartListPopup(context: Context, private val onManageCard: () -> Unit) : BottomPopupView(context) {

    private val mAdapter = PayModelAdapter()

    override fun getImplLayoutId(): Int = R.layout.popup_pay_bank_cart_list

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { index, bean -> bean.isCheck = index == position }
            mAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(mAdapter.data[position])
            dismiss()
        }
        mAdapter.setOnItemChildClickListener { _, _, _ ->
            ARouter.getInstance().build(ARouterUrl.ModuleMain.AROUTER_URL_MAIN_BANK_CAED_ACTIVITY).navigation()
            dismiss()
            onManageCard()
        }
    }

    /** The methods the server offers; the first one starts checked. */
    fun setAdapterData(data: List<PayTypeBean>) {
        data.forEachIndexed { index, bean -> bean.isCheck = index == 0 }
        mAdapter.setNewData(data)
    }

    fun getAdapterData(): List<PayTypeBean> = mAdapter.data
}
