/*
 * Shows one bound bank card passed in through the launching intent, with the holder name and card
 * numbers masked, and lets the user unbind it. start opens it for a result under
 * REQUEST_CODE_DELETE. The delete button shows a confirmation dialog, and the dialog's callback
 * asks the presenter to unbind the card by its id. When the presenter reports success through
 * onUnbindSuccess, the screen sets RESULT_OK and finishes, so the launching screen gets that
 * result for its request code. The other view callbacks do nothing here.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.mvp.contract.BankCardContract
import com.norrorel.modulemain.mine.mvp.presenter.BankCardPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * hint:银行卡详情页面
 *
 */
class BankCardDetailActivity :BaseMvpActivity<BankCardContract.Model, BankCardContract.View, BankCardContract.Presenter>(),
    BankCardContract.View {

    companion object {
        fun start(activity: Activity, bean: BankCardEntity) {
            activity.startActivityForResult(Intent(activity, BankCardDetailActivity::class.java)
                .putExtra("bean", bean),REQUEST_CODE_DELETE)
        }

        const val REQUEST_CODE_DELETE = 0x0F
    }

    override fun createPresenter(): BankCardContract.Presenter {
        return BankCardPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bank_card_detail
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "银行卡详情"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    /**
     * Each access reads the serializable "bean" extra again and casts it, so it throws if the
     * extra is missing or of another type.
     */
    val mBankCardInfo: BankCardEntity
        get() = intent.getSerializableExtra("bean") as BankCardEntity

    override fun initData() {
        // Only the first character is kept, so "Li Ming" becomes "L**". An empty card_holder makes
        // substring throw.
        findViewById<TextView>(R.id.tv_name).text = "${mBankCardInfo.card_holder.substring(0,1)}**"
        findViewById<TextView>(R.id.tv_car_id).text = getBankCardNo(mBankCardInfo.id_card)
        findViewById<TextView>(R.id.tv_bank_id).text = getBankCardNo(mBankCardInfo.bank_account)
        findViewById<TextView>(R.id.tv_bankname).text = mBankCardInfo.bankname
    }

    /**
     * The dialog is built on the first tap and reused after that. Confirming it starts the unbind
     * request, and the result comes back through onUnbindSuccess.
     */
    private val deleteDialog by lazy {
        DeleteDialog(mContext,"确认解除银行卡的绑定？",""){
            presenter.unbindBankCard(mBankCardInfo.id)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_delete).setOnClickListener {
            deleteDialog.show()
        }
    }

    /**
     * Shows only the last four characters, so "6222021234567890" becomes "**** **** **** 7890". A
     * string shorter than four characters is returned without a mask.
     */
    private fun getBankCardNo(s: String):String{
        return if (s.length< 4)
            s
        else{
            "**** **** **** ${s.substring(s.length - 4, s.length)}"
        }
    }

    override fun setData(data: List<BankCardEntity>?) {

    }

    override fun showError(throwable: Throwable, refresh: Boolean) {

    }

    override fun onUnbindSuccess() {
       ToastUtils.showShort("解绑成功")
        setResult(RESULT_OK)
        finish()
    }
    override fun setDefaultBankCard() {
    }
}
