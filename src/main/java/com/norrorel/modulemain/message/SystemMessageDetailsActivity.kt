package com.norrorel.modulemain.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulemain.R
import org.greenrobot.eventbus.EventBus

class SystemMessageDetailsActivity : BaseActivity() {

    private val mViewModel: MessageViewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }
    private val messageId by lazy { intent.getStringExtra("messageId")!! }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadMessageDetails()
    }

    private fun loadMessageDetails() {
        mViewModel.messageDetails(messageId).observe(this) {
            findViewById<TextView>(R.id.tv_title).text = it!!.title
            findViewById<TextView>(R.id.tv_time).text = it.create_time
            findViewById<TextView>(R.id.tv_content).text = it.content
        }
    }

    override fun viewModelListener() {
        mViewModel.mStateLiveData.observe(this, {
            when (it) {
                LoadState -> {
                    showLoadingView(findViewById<LinearLayout>(R.id.ll_content))
                }
                SuccessState -> {
                    showContentView(findViewById<LinearLayout>(R.id.ll_content))
                }
                is ErrorState -> {
                    showLoadingErrorView(findViewById<LinearLayout>(R.id.ll_content)) {
                        loadMessageDetails()
                    }
                }
            }
        })//状态监听
    }

    override fun layoutResID(): Int = R.layout.activity_system_message_details

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().post(RefreshData())
        super.onDestroy()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(findViewById(R.id.view_status_bar)).init()
    }

    companion object {

        fun start(context: Context, messageId: String) {
            val intent = Intent(context, SystemMessageDetailsActivity::class.java)
            intent.putExtra("messageId", messageId)
            context.startActivity(intent)
        }
    }
}
