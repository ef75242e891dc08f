/*
 * Runs the fourth and last step of a shop-opening form: it takes the OpenShopBean passed in the
 * "data" extra, lets the user pick one of two account types and fill three bank fields, then
 * submits the whole bean through the presenter. The shared shopBean carries the data between
 * screens. Both back paths return it to the previous step with result code 10013. After a
 * successful submit it goes to HomeOpenShopPrepareActivity4_1 with request code 10014. The model
 * field tracks the selected option and is copied into the bean only at submit time, and a bean
 * returned from 4_1 refills the screen.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopApplyContract
import com.melnenix.appmain.ui.home.mvp.persenter.ShopApplyPersenter
import com.melnenix.appmain.ui.utils.CheckBankCard
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * Acts as the view side of the shop-apply contract; the presenter answers a submit by calling
 * shopApplyView with its reply string.
 */
class HomeOpenShopPrepareActivity4 : BaseMvpActivity<HomeShopApplyContract.ShopApplyModel, HomeShopApplyContract.ShopApplyView, HomeShopApplyContract.ShopApplyPersenter>(), HomeShopApplyContract.ShopApplyView {

    /**
     * Holds the bean for the whole flow: it is set in initData, replaced in onActivityResult, and
     * dereferenced with !! in every handler.
     */
    private var shopBean: OpenShopBean? = null
    /**
     * Selected account type, 1 for the first option and 2 for the second; it starts at 1, so the
     * first option counts as chosen when nothing is restored, and becomes account_type as a string
     * on submit, e.g. 2 gives "2".
     */
    private var model = 1

    override fun createPresenter(): HomeShopApplyContract.ShopApplyPersenter {
        return ShopApplyPersenter()
    }

    /**
     * Only an exact match of the success text opens the follow-up screen; any other reply string
     * shows a failure toast, and the loading dialog is dismissed in both cases.
     */
    override fun shopApplyView(data: String) {
        dismissLoadingDialog()
        if ("提交成功" == data) {
            val intent = Intent(this, HomeOpenShopPrepareActivity4_1::class.java)
            // Passes the bean, now holding the bank fields and account_type, so the follow-up
            // screen can send it back through onActivityResult with request code 10014.
            intent.putExtra("data", shopBean)
            startActivityForResult(intent, 10014)
        } else {
            ToastUtils.showShort("提交失败")
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_prepare4
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_center_title).text = "4/4收款信息"
        findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
        shopBean = intent.getSerializableExtra("data") as OpenShopBean?
        if (!TextUtils.isEmpty(shopBean!!.account_bank)) {
            // account_type "1" selects the first option; any other value, including null, selects
            // the second.
            if ("1" == shopBean!!.account_type) {
                val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
                val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
                // 这一步必须要做,否则不会显示.
                drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
                drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
                // 设置图片位置
                findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableOne, null, null, null)
                findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableTwo, null, null, null)
                model = 1
            } else {
                val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
                val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
                // 这一步必须要做,否则不会显示.
                drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
                drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
                // 设置图片位置
                findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableOne, null, null, null)
                findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableTwo, null, null, null)
                model = 2
            }
            // The fields map crosswise by id: account_bank fills the ..._num box and account fills
            // the ..._bank box; the submit handler reads them back the same way, so both places
            // must change together.
            findViewById<EditText>(R.id.et_input_open_account_num).setText(shopBean!!.account_bank)
            findViewById<EditText>(R.id.et_input_open_account).setText(shopBean!!.account_name)
            findViewById<EditText>(R.id.et_input_open_account_bank).setText(shopBean!!.account)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            val intent = Intent(this@HomeOpenShopPrepareActivity4, HomeOpenShopPrepareActivity3::class.java)
            intent.putExtra("data", shopBean)
            // Returns the bean as result 10013 so edits made on this screen go back with it;
            // setResult does not launch the Intent, so its target class plays no part here.
            this@HomeOpenShopPrepareActivity4.setResult(10013, intent)
            finish()
        }

        findViewById<TextView>(R.id.tv_go_to_open_next_shop4).setOnClickListener {
            val accountName = findViewById<EditText>(R.id.et_input_open_account).text.toString().trim()
            val account = findViewById<EditText>(R.id.et_input_open_account_bank).text.toString().trim()
            val accountBank = findViewById<EditText>(R.id.et_input_open_account_num).text.toString().trim()
            // Checks run in order: the bank number must be non-empty and pass CheckBankCard, then
            // the name, then the branch. Each field that passes is written into the bean before
            // the next check, so an early return can leave the bean partly updated.
            if (TextUtils.isEmpty(accountBank)) {
                ToastUtils.showShort("请输入银行账号")
                return@setOnClickListener
            }
            if (CheckBankCard.checkBankCard(accountBank)) {
                shopBean!!.account_bank = accountBank
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.showShort("请输入银行号码")
                    return@setOnClickListener
                }
                shopBean!!.account_name = accountName
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入银行支行")
                    return@setOnClickListener
                }
                shopBean!!.account = account
                val builder = StringBuilder()
                // Appends "##" after every license image and then drops the last two characters;
                // e.g. [a, b] builds "a##b##" and becomes "a##b".
                for (i in 0 until shopBean!!.business_license_img!!.size) {
                    builder.append(shopBean!!.business_license_img!![i] + "##")
                }
                val business_license_img = builder.subSequence(0, builder.toString().length - 2)
                // The choice is copied into the bean only here, so toggling the options without
                // submitting leaves account_type unchanged.
                shopBean!!.account_type = "" + model
                // Sends every bean field in this fixed argument order; the !! calls require the
                // earlier steps to have filled each one, and the reply comes back through
                // shopApplyView.
                presenter.shopApplyPersenter(
                    shopBean!!.shop_name!!,
                    shopBean!!.shop_cate_id!!,
                    shopBean!!.type!!,
                    shopBean!!.real_name!!,
                    shopBean!!.shop_contact!!,
                    shopBean!!.shop_thumb_img!!,
                    shopBean!!.shop_slider_imgs!!,
                    shopBean!!.province!!,
                    shopBean!!.city!!,
                    shopBean!!.district!!,
                    shopBean!!.shop_address!!,
                    shopBean!!.longitude!!,
                    shopBean!!.latitude!!,
                    shopBean!!.is_takeaway!!,
                    business_license_img as String,
                    shopBean!!.business_license_card!!,
                    shopBean!!.legal_representative_img!!,
                    shopBean!!.legal_name!!,
                    shopBean!!.legal_card!!,
                    shopBean!!.account_type!!,
                    shopBean!!.account_name!!,
                    shopBean!!.account!!,
                    shopBean!!.account_bank!!
                )
            } else {
                ToastUtils.showShort("请输入正确的银行账号")
            }
        }

        // Marks the first option checked and the second unchecked with the same drawables used
        // when restoring, and records the choice in model for the submit.
        findViewById<TextView>(R.id.tv_click_select1).setOnClickListener {
            val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
            // 这一步必须要做,否则不会显示.
            drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
            drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
            // 设置图片位置
            findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableOne, null, null, null)
            findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableTwo, null, null, null)
            model = 1
        }

        // Mirrors the first handler: it swaps the two drawables and sets model to 2.
        findViewById<TextView>(R.id.tv_click_select2).setOnClickListener {
            val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
            val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
            // 这一步必须要做,否则不会显示.
            drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
            drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
            // 设置图片位置
            findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableOne, null, null, null)
            findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableTwo, null, null, null)
            model = 2
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 10014 that carry an Intent are handled; resultCode is not
        // checked, so any returned bean replaces the current one and redraws the selection.
        if (10014 == requestCode && null != data) {
            shopBean = data.getSerializableExtra("data") as OpenShopBean
            if ("1" == shopBean!!.account_type) {
                val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
                val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
                // 这一步必须要做,否则不会显示.
                drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
                drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
                // 设置图片位置
                findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableOne, null, null, null)
                findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableTwo, null, null, null)
                model = 1
            } else {
                val drawableOne = resources.getDrawable(R.mipmap.global_btn_check_s)
                val drawableTwo = resources.getDrawable(R.mipmap.global_btn_check_n)
                // 这一步必须要做,否则不会显示.
                drawableOne.setBounds(0, 0, drawableOne.minimumWidth, drawableOne.minimumHeight)
                drawableTwo.setBounds(0, 0, drawableTwo.minimumWidth, drawableTwo.minimumHeight)
                // 设置图片位置
                findViewById<TextView>(R.id.tv_click_select2).setCompoundDrawables(drawableOne, null, null, null)
                findViewById<TextView>(R.id.tv_click_select1).setCompoundDrawables(drawableTwo, null, null, null)
                model = 2
            }
            // Refills the three fields with the same crosswise id mapping used in initData.
            findViewById<EditText>(R.id.et_input_open_account_num).setText(shopBean!!.account_bank)
            findViewById<EditText>(R.id.et_input_open_account).setText(shopBean!!.account_name)
            findViewById<EditText>(R.id.et_input_open_account_bank).setText(shopBean!!.account)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back returns the bean to the previous step as a result with code 10013,
        // like the toolbar back, and closes this one. Returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(this@HomeOpenShopPrepareActivity4, HomeOpenShopPrepareActivity3::class.java)
            intent.putExtra("data", shopBean)
            this@HomeOpenShopPrepareActivity4.setResult(10013, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
