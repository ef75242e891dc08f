/*
 * Shows a read-only preview of a prize page built from a PreviewBean passed in the intent: shop
 * name, title, a horizontal strip of images, total price and a large image. The back button closes
 * the screen, and the rule label opens RuleContentPopup with the bean's rule text. The remaining
 * action only shows a toast instead of acting.
 */
package com.norrorel.modulegroup.doing_manage

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.PreviewBean
import com.norrorel.modulegroup.doing_manage.adapter.PreviewImageAdapter
import com.norrorel.modulegroup.popup.RuleContentPopup
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import com.xx.baseuilibrary.util.loadImage
import kotlinx.android.synthetic.main.activity_preview.*

/**
 * 效果预览
 * */
class PreviewActivity : BaseActivity() {

    companion object {
        /**
         * Callers should open the screen through this method so the extra is stored under the same
         * "previewBean" key that previewBean reads.
         */
        fun start(context: Context, previewBean: PreviewBean) {
            context.startActivity(Intent(context, PreviewActivity::class.java).apply {
                putExtra("previewBean", previewBean)
            })
        }
    }

    private val imageAdapter by lazy { PreviewImageAdapter() }

    // Read once on first access; the cast to a non-null PreviewBean throws if the activity was
    // started without this extra.
    private val previewBean by lazy {
        intent.getParcelableExtra("previewBean") as PreviewBean
    }

    override fun layoutResID(): Int {
        return R.layout.activity_preview
    }

    override fun initView() {
        super.initView()
        tvShopName.text = "由${previewBean.shopName}提供"
        tvTitle.text = previewBean.goodsTitle
        // Images scroll horizontally, spaced by 3dp converted to pixels for the decoration.
        imageRecyclerView.layoutManager =
            LinearLayoutManager(this@PreviewActivity, LinearLayoutManager.HORIZONTAL, false)
        imageRecyclerView.adapter = imageAdapter
        imageRecyclerView.addItemDecoration(
            SpacesItemDecoration(
                ConvertUtils.dp2px(3f), 0
            )
        )

        imageAdapter.setNewData(previewBean.images)

        tvPrice.text = "总价值: ${previewBean.price}"
        ivBig.loadImage(previewBean.bigImage)

    }

    override fun viewListener() {

        iv_back.singleClick {
            finish()
        }

        // 规则说明弹窗
        tvRule.singleClick {
            XPopup.Builder(this).asCustom(
                RuleContentPopup(
                    this@PreviewActivity,
                    previewBean.rule
                )
            ).show()
        }

        // Preview only: the action is not performed here, and the toast asks the user to try it in
        // the user-facing app.
        tvToast.singleClick {
            ToastUtils.showLong("请前往用户端体验")
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            // Unlike the lottery list screen, keyboard handling is enabled here.
            keyboardEnable(true)
            statusBarColor(R.color.color_494f52)
            autoDarkModeEnable(true)
        }.init()
    }
}
