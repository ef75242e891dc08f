/*
 * One screen serves both complaining about a rider and rating one, and the intentType extra passed
 * by start() picks the mode. initView relabels the screen for that mode. initEvent wires the back
 * button, a live character counter and the commit button. The commit button runs complaintRider
 * for type 1 and evaluateRider for anything else. Each of these checks the input, then hands the
 * order id and text to the presenter. When the presenter reports success through onSuccess, the
 * screen sets RESULT_OK and finishes, so the caller that used REQUEST_CODE_CHOOSE can react in
 * onActivityResult.
 */
package com.norrorel.moduletakeout.ordemanage.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.mvp.contract.ComplaintOrEvaluateContract
import com.norrorel.moduletakeout.pending.mvp.presenter.ComplaintOrEvaluatePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_complaint_or_evaluate_driver.*

/**
 * desc：投诉或者评价
 */
class ComplaintOrEvaluateActivity : BaseMvpActivity<ComplaintOrEvaluateContract.Model, ComplaintOrEvaluateContract.View, ComplaintOrEvaluateContract.Presenter>(),
    ComplaintOrEvaluateContract.View {

    override fun getActivityLayoutId(): Int = R.layout.activity_complaint_or_evaluate_driver

    override fun createPresenter(): ComplaintOrEvaluateContract.Presenter = ComplaintOrEvaluatePresenter()

    companion object {
        // Launches with startActivityForResult and request code 12. intentType should be
        // INTENT_TYPE1 (complaint) or INTENT_TYPE2 (evaluation), and order_id is later read back
        // by getMID for every submission.
        fun start(activity: Activity, intentType: Int, order_id: String) {
            activity.startActivityForResult(Intent(activity, ComplaintOrEvaluateActivity::class.java)
                .putExtra("order_id", order_id)
                .putExtra("intentType", intentType), REQUEST_CODE_CHOOSE)
        }

        const val REQUEST_CODE_CHOOSE = 12
        const val INTENT_TYPE1 = 1
        const val INTENT_TYPE2 = 2
    }

    private fun getIntentType(): Int {
        // Falls back to 0 when the extra is missing. Then initView matches neither branch and
        // keeps the layout's defaults, while the commit button takes the evaluate path because the
        // value is not 1.
        return intent.getIntExtra("intentType", 0)
    }

    private fun getMID(): String {
        return intent.getStringExtra("order_id")
    }


    // The presenter calls this after a successful submission, and RESULT_OK lets the launching
    // screen tell a completed submission apart from a back press.
    override fun onSuccess() {
        setResult(RESULT_OK)
        finishActivity()
    }

    override fun initView() {
        super.initView()
        // Type 1 only changes the title. Type 2 hides tv_reason, shows layou_invoice, and changes
        // the hint, title and commit label.
        when (getIntentType()) {
            INTENT_TYPE1 -> {
                tv_tab_title.text = "投诉骑手"
            }

            INTENT_TYPE2 -> {
                tv_reason.visibility = View.GONE
                layou_invoice.visibility = View.VISIBLE
                edt_text.hint = "补充以下评价吧（150字内"
                tv_tab_title.text = "评价骑手"
                tv_commit.text = "匿名评价"
            }
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)

        // Sizes the placeholder view to screen width by status-bar height, so content starts below
        // the transparent status bar set just above.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
    }

    // Lazy, so one watcher instance is built on first use in initEvent. The counter shows the raw,
    // untrimmed length, so typing "ab " shows "3/150".
    private val etTextWatcher by lazy {
        object : TextWatcher {


            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_nub.text = "0/150"
                } else {
                    tv_nub.text = "${s.toString().length}/150"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
    }


    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        edt_text.addTextChangedListener(etTextWatcher)
        tv_commit.setOnClickListener {
            // Any type other than 1, including the default 0, submits an evaluation.
            if (getIntentType() == INTENT_TYPE1) {
                complaintRider()
            } else {
                evaluateRider()
            }
        }

    }

    override fun initData() {

    }

    private fun complaintRider() {
        // Trimming means whitespace-only input counts as empty and is rejected before any
        // presenter call.
        val intro = edt_text.text.toString().trim()
        if (TextUtils.isEmpty(intro)) {
            showToast("请输入投诉内容")
            return
        }
        presenter.complaintRider(getMID(), intro)
    }

    /**
     * 评价骑手
     */
    private fun evaluateRider() {
        val intro = edt_text.text.toString().trim()
        if (TextUtils.isEmpty(intro)) {
            showToast("请输入投诉内容")
            return
        }

        // A star mark of zero or less means the user has not rated yet, so the request is blocked
        // with a toast.
        val starMark = ratingBar_1.starMark
        if (starMark <= 0) {
            showToast("请给本次配送打分")
            return
        }
        presenter.evaluateRider(getMID(), intro, starMark)
    }


}
