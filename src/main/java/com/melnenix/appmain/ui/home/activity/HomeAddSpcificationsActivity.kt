/*
 * A form for one spell specification: people count, discount amount and a two-way single-purchase
 * choice. When the `isSpell` extra is "3", it sends the values to the presenter and finishes only
 * after `takeOutSpellV` reports back with a `group_id`, using result code 10066. Otherwise it
 * makes no network call: it packs the values into a `HomeAddSellBean` and returns it at once with
 * result code 100.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeAddSellBean
import com.melnenix.appmain.ui.home.bean.HomeSpellAddBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTakeOutSpellContract
import com.melnenix.appmain.ui.home.mvp.persenter.TakeOutSpellPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_add_spcification.*

class HomeAddSpcificationsActivity : BaseMvpActivity<HomeTakeOutSpellContract.TakeOutSpellModel, HomeTakeOutSpellContract.TakeOutSpellView, HomeTakeOutSpellContract.TakeOutSpellPersenter>(), HomeTakeOutSpellContract.TakeOutSpellView {

    private var isSpell: String? = null
    private var shop_id: String? = null
    // Sent as `exemption`; it starts as "0", the first option sets it to "1" and the second sets
    // it back to "0".
    private var isSingle = "0"

    override fun createPresenter(): HomeTakeOutSpellContract.TakeOutSpellPersenter = TakeOutSpellPersenter()

    // Called by the presenter after a successful submit on the `isSpell` "3" path; returns the new
    // `group_id` with code 10066.
    override fun takeOutSpellV(spelBean: HomeSpellAddBean) {
        var intent = Intent(HomeAddSpcificationsActivity@ this, HomeGoodsSpecificationsActivity::class.java)
        intent.putExtra("group_id", spelBean.group_id)
        setResult(10066, intent)
        finish()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_spcification
    }

    override fun initData() {
        tv_title.text = "添加规格"
        // Both extras may be null; `shop_id` is force-unwrapped only on the `isSpell` "3" path.
        shop_id = intent.getStringExtra("shop_id")
        isSpell = intent.getStringExtra("isSpell")
    }

    override fun initEvent() {
        tv_click_is_sell1.setOnClickListener {
            // Both icons get the selected icon's size so the checked and unchecked states line up.
            val nomal = resources.getDrawable(R.mipmap.global_btn_check_n)
            val select = resources.getDrawable(R.mipmap.global_btn_check_s)
            select.setBounds(0, 0, select.minimumWidth, select.minimumHeight)
            nomal.setBounds(0, 0, select.minimumWidth, select.minimumHeight)
            tv_click_is_sell1.setCompoundDrawables(select, null, null, null)
            tv_click_is_sell2.setCompoundDrawables(nomal, null, null, null)
            isSingle = "1"
        }
        tv_click_is_sell2.setOnClickListener {
            val nomal = resources.getDrawable(R.mipmap.global_btn_check_n)
            val select = resources.getDrawable(R.mipmap.global_btn_check_s)
            select.setBounds(0, 0, select.minimumWidth, select.minimumHeight)
            nomal.setBounds(0, 0, select.minimumWidth, select.minimumHeight)
            tv_click_is_sell2.setCompoundDrawables(select, null, null, null)
            tv_click_is_sell1.setCompoundDrawables(nomal, null, null, null)
            isSingle = "0"
        }
        tv_click_sell_add.setOnClickListener {
            // Only emptiness is checked, not the number format. People count is checked first, so
            // if both fields are empty only its toast is shown.
            val dknum = et_input_sell_dknum.text.toString().trim()
            val pnum = et_input_sell_pnum1.text.toString().trim()
            if (TextUtils.isEmpty(pnum)) {
                ToastUtils.showShort("请输入拼团人数")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(dknum)) {
                ToastUtils.showShort("请输入拼团折扣")
                return@setOnClickListener
            }
            // When `isSpell` is "3", the activity stays open until the presenter calls back; if
            // `shop_id` is null, the `!!` below throws.
            if ("3" == isSpell) {
                //直接提交拼团规格
                var map = HashMap<String, String>()
                map.put("shop_id", shop_id!!)
                map.put("people", pnum)
                map.put("discount_amount", dknum)
                map.put("exemption", isSingle)
                presenter.takeOutSpellP(map)
            } else {
                //把规格信息返回给上一页
                var addSellBean = HomeAddSellBean(shop_id, pnum, dknum, isSingle)
                var intent = Intent(HomeAddSpcificationsActivity@ this, HomeGoodsSpecificationsActivity::class.java)
                intent.putExtra("add_spell", addSellBean)
                setResult(100, intent)
                finish()
            }
        }
    }

}
