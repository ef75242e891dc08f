/*
 * Screen for adding a desk: a tap on the bottom button reads the name and a count from the form
 * and passes both to the view model's addDesks. When the returned LiveData emits, the screen shows
 * a toast, posts RefreshData on EventBus and closes. Separately, addDeskStateAction drives the
 * loading dialog and error toasts.
 */
package com.norrorel.modulegroup.table_manage

import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.AddSubtractView
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import org.greenrobot.eventbus.EventBus

class AddTableActivity : BaseActivity() {
    /**
     * Created on first access, and scoped to this activity so it survives configuration changes.
     */
    val mViewModule: TableViewModule by lazy {
        ViewModelProvider(this).get(TableViewModule::class.java)
    }

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }

        findViewById<SuperTextView>(R.id.tvBottom).singleClick {
            val table_name = findViewById<EditText>(R.id.etName).text.toString()
            // An empty name stops here with no request, but a name of only spaces passes.
            if (table_name.isEmpty()) {
                ToastUtils.showLong("请输入桌台名称")
                return@singleClick
            }
            // The count is whatever the stepper currently shows when the button is tapped.
            mViewModule.addDesks(table_name, findViewById<AddSubtractView>(R.id.addSub).mCurrentNumber)
                .observe(this, {
                    ToastUtils.showLong("添加桌台成功")
                    //通知桌台管理页面 刷新
                    EventBus.getDefault().post(RefreshData())
                    finish()
                })
        }
    }

    override fun viewModelListener() {
        // An ErrorState only shows a toast; the loading dialog is closed only when FinishState
        // arrives.
        mViewModule.addDeskStateAction.observe(this, { it: StateActionEvent ->
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                is ErrorState -> ToastUtils.showLong(it.errorMsg)

                FinishState -> {
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun layoutResID(): Int {
        return R.layout.activity_add_table;
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init();
    }
}
