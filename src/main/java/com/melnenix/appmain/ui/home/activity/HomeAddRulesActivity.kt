/*
 * Collects one rule text, appends it to the rule list passed in by the caller and returns the
 * whole list. The `hotel` extra chooses both the title and hint shown and the result code used on
 * submit, so the caller can tell which list came back.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.AddRuleBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_home_add_rules.*

class HomeAddRulesActivity : BaseMvpViewActivity() {
    // Replaced by the incoming `data_rules` extra when present; the new rule is appended to its
    // end.
    private var data_rules: ArrayList<AddRuleBean> = ArrayList()
    private var hotel: String? = null
    // Never reassigned here, so every rule added by this screen gets this initial value.
    private var _id = ""

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_add_rules
    }

    override fun initData() {
        var data_rule = intent.getStringArrayListExtra("data_rules")
        if (data_rule != null) {
            data_rules = data_rule as ArrayList<AddRuleBean>
        }
        hotel = intent.getStringExtra("hotel")
        // Any value other than "1" or "2", including null, shows the default title and keeps the
        // layout's own hint.
        if ("1" == hotel) {
            tv_title.text = "入住原则"
            et_add_rules.hint = "例：入住规则"
        } else if ("2" == hotel) {
            tv_title.text = "退房原则"
            et_add_rules.hint = "例：退房规则"
        } else {
            tv_title.text = "使用原则"
        }
    }

    override fun initEvent() {
        tv_submit_rules.setOnClickListener {
            // Input is trimmed, so text made only of whitespace is rejected as empty.
            val trim = et_add_rules.text.toString().trim()
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("请输入规格内容")
                return@setOnClickListener
            }
            var addRuleBean = AddRuleBean()
            addRuleBean.rule_name = trim
            addRuleBean._id = _id
            data_rules.add(addRuleBean)
            var intent = Intent(HomeAddRulesActivity@ this, HomeAddSpellActivity::class.java)
            intent.putExtra("data_rules", data_rules)
            // `type` is always "2" on this result.
            intent.putExtra("type", "2")
            // "1" returns code 10010, "2" returns 10011, and anything else returns 1191.
            if ("1" == hotel) {
                setResult(10010, intent)
            } else if ("2" == hotel) {
                setResult(10011, intent)
            } else {
                setResult(1191, intent)
            }
            finish()
        }
    }

}
