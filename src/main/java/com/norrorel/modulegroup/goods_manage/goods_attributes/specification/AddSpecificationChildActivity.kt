/*
 * Screen that collects a name and a price and asks the goods-attributes view model to add a
 * specification under the parent id `pid`. `start` puts `type` and `pid` into the intent, and
 * `initView` labels the form from `type`. A save click checks both fields and then calls
 * `addSpecs`. The LiveData that call returns closes the screen. Meanwhile `addSpecsActionEvent`
 * shows or hides the loading dialog, toasts errors and posts `RefreshData` on success.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes.specification

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesViewModel

import org.greenrobot.eventbus.EventBus

class AddSpecificationChildActivity : BaseActivity() {
    /**
     * Created lazily on first use, so it is first built when `viewModelListener` or a save click
     * reaches it.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[GoodsAttributesViewModel::class.java] }
    /**
     * Both extras fall back to -1 when the activity is launched without them.
     */
    private val type by lazy { intent.getIntExtra("type", -1) }
    private val pid by lazy { intent.getIntExtra("pid", -1) }

    companion object {
        /**
         * Writes the two extras that `type` and `pid` later read back under the same keys.
         */
        fun start(
            context: Context, type: Int, pid: Int
        ) {
            val intent = Intent(context, AddSpecificationChildActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("pid", pid)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // Only type 4 relabels the form, so any other value leaves the layout's own texts and
        // hints.
        when (type) {
            4 -> typeStyle("新增规格属性", "规格名称", "请输入规格属性名称", "价格", "请设置对应价格")
        }
    }

    /**
     * `s1` and `s3` become label texts, while `s2` and `s4` become input hints, so argument order
     * differs from assignment order.
     */
    private fun typeStyle(title: String, s1: String, s2: String, s3: String, s4: String) {
        findViewById<TextView>(R.id.tv_tab_title).text = title
        findViewById<EditText>(R.id.etInput).hint = s2
        findViewById<TextView>(R.id.tvLabel).text = s1
        findViewById<TextView>(R.id.tvLabel1).text = s3
        findViewById<EditText>(R.id.etInput1).hint = s4


    }

    /**
     * 新增规格
     */
    private fun addGoodsAttributes(name: String, price: String) {
        // Any value emitted here finishes the activity, whatever it holds.
        mViewModel.addSpecs(name, price, pid).observe(this) {
            finish()
        }
    }


    override fun viewModelListener() {
        super.viewModelListener()
        // Runs alongside the observer in `addGoodsAttributes`.
        mViewModel.addSpecsActionEvent.observe(this) {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }

                FinishState -> {
                    dismissLoadingDialog()
                }

                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }

                SuccessState, SuccessEmptyState -> {
                    // The post lets EventBus subscribers refresh their lists.
                    EventBus.getDefault().post(RefreshData())
                }

                else -> Unit
            }
        }
    }


    override fun viewListener() {
        super.viewListener()
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
        findViewById<SuperTextView>(R.id.tvSave).singleClick {
            // Only emptiness is checked, and the price goes to `addSpecs` as the raw text.
            if (findViewById<EditText>(R.id.etInput).text.toString().isEmpty()) {
                ToastUtils.showLong("名称不能为空");
                return@singleClick
            }
            if (findViewById<EditText>(R.id.etInput1).text.toString().isEmpty()) {
                ToastUtils.showLong("价格不能为空");
                return@singleClick
            }
            addGoodsAttributes(
                findViewById<EditText>(R.id.etInput).text.toString(),
                findViewById<EditText>(R.id.etInput1).text.toString(),
            )
        }
    }


    override fun layoutResID(): Int = R.layout.activity_add_specification_attributes

    override fun initImmersionBar() {
        // The status bar is white, and `autoDarkModeEnable` lets the library pick dark icons on
        // it.
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
    }
}
