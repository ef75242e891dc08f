/*
 * Loads and shows the review status of one record, whose id comes from the launching intent.
 * loadData asks ExamineStatusViewModel for a LiveData whose result fills the goods title, the
 * quantity and a multi-line record list. Separately, viewModelListener watches the view model's
 * shared mStateLiveData and switches llContentView between loading, content, empty and error
 * views. The error view's retry calls loadData again, so both observers must stay tied to this
 * activity's lifecycle.
 */
package com.norrorel.modulegroup.doing_manage.application_record

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.ExamineStatusBean

class ExamineStatusActivity : BaseActivity() {
    /**
     * A missing extra gives 0, and that value is sent to the request unchanged.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    private val mViewModel: ExamineStatusViewModel by lazy {
        ViewModelProvider(this).get(ExamineStatusViewModel::class.java)
    }

    override fun layoutResID(): Int {
        return R.layout.activity_application_record
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadData()
    }

    /**
     * Each call starts a new request and observes a new LiveData, so a retry gets a fresh request
     * and observer rather than reusing the earlier ones.
     */
    private fun loadData() {
        mViewModel.examineStatus(id).observe(this, object : Observer<ExamineStatusBean> {
            override fun onChanged(bean: ExamineStatusBean?) {
                findViewById<TextView>(R.id.tvGoodsName).text = bean!!.goods_title
                // The quantity is shown after a fixed label prefix and two spaces, so a goods_num
                // of 3 appears as the label followed by "  3".
                findViewById<TextView>(R.id.tvNumber).text = "数量  " + bean.goods_num
                // Each examine_status entry goes on its own line, with a newline after the last
                // one too, so ["a","b"] becomes "a\nb\n". A null list leaves the record text
                // empty.
                val buffer = StringBuffer()
                bean.examine_status?.forEach {
                    buffer.append(it)
                    buffer.append("\n")
                }
                findViewById<TextView>(R.id.tvRecord).text = buffer
            }
        })
    }

    override fun viewModelListener() {
        // LoadState, SuccessState and SuccessEmptyState are matched by equality, while ErrorState
        // is matched by type. Any other state matches no branch and leaves the view as it is.
        mViewModel.mStateLiveData.observe(this, Observer {
            when (it) {
                LoadState -> {
                    val llContentView = findViewById<LinearLayout>(R.id.llContentView)
                    showLoadingView(llContentView)
                }
                SuccessState -> {
                    val llContentView = findViewById<LinearLayout>(R.id.llContentView)
                    showContentView(llContentView)
                }
                SuccessEmptyState -> {
                    val llContentView = findViewById<LinearLayout>(R.id.llContentView)
                    showLoadingEmptyView(llContentView)
                }
                is ErrorState -> {
                    val llContentView = findViewById<LinearLayout>(R.id.llContentView)
                    // The retry callback starts a new request, so the state stream goes through
                    // loading again before the content or the error shows.
                    showLoadingErrorView(llContentView) {
                        loadData()
                    }
                }
            }
        })
    }

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    companion object {
        fun start(context: Context, id: Int?) {
            val intent = Intent(context, ExamineStatusActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
