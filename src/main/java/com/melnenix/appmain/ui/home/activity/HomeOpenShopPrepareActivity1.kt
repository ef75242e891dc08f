/*
 * Runs the first of four shop-opening steps. It receives an OpenShopBean under the "data" extra
 * and prefills the shop name and business-scope text from it. The user picks a scope from a bottom
 * dialog, whose list the presenter loads into papareDialogAdapter through homeShopCategoryView.
 * That pick waits in three private fields until the next button copies them, with the trimmed
 * name, into dataBean and starts step two for request 10012. Whatever step two returns replaces
 * dataBean, and the back icon or back key hands dataBean to the caller with result code 10010.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeOpenShopPrepareDialogAdapter
import com.melnenix.appmain.ui.home.bean.BusinessScopeBean
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopCategoryContract
import com.melnenix.appmain.ui.home.mvp.persenter.HomeShopCategoryPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * 首页开店准备
 */
class HomeOpenShopPrepareActivity1 : BaseMvpActivity<HomeShopCategoryContract.HomeShopCategoryModel, HomeShopCategoryContract.HomeShopCategoryView, HomeShopCategoryContract.HomeShopCategoryPersenter>(), HomeShopCategoryContract.HomeShopCategoryView {
    //获取的值
    var dataBean: OpenShopBean = OpenShopBean()

    //经营范围的名称 类型 id
    private var scopeName: String? = null
    /**
     * Together with scopeName and shop_cate_id, this is set only by a dialog pick, so a scope text
     * prefilled from dataBean leaves all three null and the next button reports an empty scope
     * until the user picks again.
     */
    private var type: String? = null
    private var shop_cate_id: String? = null

    /**
     * Each shopScope call creates this anew, so homeShopCategoryView fills the list of whichever
     * dialog was opened last.
     */
    private var papareDialogAdapter: HomeOpenShopPrepareDialogAdapter? = null
    override fun createPresenter(): HomeShopCategoryContract.HomeShopCategoryPersenter {
        return HomeShopCategoryPersenter()
    }

    /**
     * Presenter callback with the scope list; the loading dialog is dismissed either way, and an
     * empty list leaves the adapter's current data unchanged.
     */
    override fun homeShopCategoryView(data: ArrayList<BusinessScopeBean>) {
        dismissLoadingDialog()
        if (data.size > 0) {
            papareDialogAdapter!!.setNewData(data)
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_prepare1
    }

    override fun initData() {
        val tvCenterTitle = findViewById<TextView>(R.id.tv_center_title)
        tvCenterTitle.text = "1/4店铺介绍"
        val tvRightTitle = findViewById<TextView>(R.id.tv_right_title)
        tvRightTitle.visibility = View.GONE
        // The extra must hold a non-null OpenShopBean, as this non-null cast throws otherwise.
        dataBean = intent.getSerializableExtra("data") as OpenShopBean
        //根据数据适配一下内容
        if (!TextUtils.isEmpty(dataBean.shop_name)) {
            findViewById<EditText>(R.id.et_input_shop_nickname).setText(dataBean.shop_name)
        }
        if (!TextUtils.isEmpty(dataBean.scopeName)) {
            findViewById<TextView>(R.id.tv_click_scope).text = dataBean.scopeName
        }
    }

    override fun initEvent() {
        //打开经营范围弹窗
        findViewById<TextView>(R.id.tv_click_scope).setOnClickListener { shopScope() }
        //退出页面
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener { v ->
            val resultIntent = Intent(this, HomeMyWantOpenShopActivity::class.java)
            // Result code 10010 carries dataBean back to the opener; a name typed here but not
            // confirmed with the next button is not copied into it.
            resultIntent.putExtra("data", dataBean)
            setResult(10010, resultIntent)
            finish()
        }
        //跳转是第二页
        findViewById<TextView>(R.id.tv_go_to_open_shop1).setOnClickListener { v ->
            val etInputShopNickName = findViewById<EditText>(R.id.et_input_shop_nickname)
            val name = etInputShopNickName.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("店铺名称不能为空")
                return@setOnClickListener
            }
            // Checks the field set by a dialog pick, not the text shown in tv_click_scope.
            if (TextUtils.isEmpty(scopeName)) {
                ToastUtils.showShort("经营范围不能为空")
                return@setOnClickListener
            }
            dataBean.shop_name = name
            dataBean.shop_cate_id = shop_cate_id
            dataBean.type = type
            dataBean.scopeName = scopeName
            val nextIntent = Intent(this, HomeOpenShopPrepareActivity2::class.java)
            nextIntent.putExtra("data", dataBean)
            // Step two's answer arrives in onActivityResult under request 10012.
            startActivityForResult(nextIntent, 10012)
        }
    }

    private fun shopScope() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_open_shop_scope, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        dialog.window?.apply {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度占满
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT// 高度自适应

            lp.gravity = Gravity.BOTTOM// 位于底部
            attributes = lp
        }
        dialog.show()

        // Starts loading the scope list, which arrives later in homeShopCategoryView.
        presenter.homeShopCategoryPersenter()

        val rlvScope = view.findViewById<RecyclerView>(R.id.rlv_scope)
        papareDialogAdapter = HomeOpenShopPrepareDialogAdapter()
        rlvScope.layoutManager = LinearLayoutManager(this@HomeOpenShopPrepareActivity1)
        rlvScope.adapter = papareDialogAdapter
        //点击事件
        papareDialogAdapter!!.setOnItemChildClickListener { adapter, view1, position ->
            val data = papareDialogAdapter!!.data
            // Clears every item's isClick so only the tapped one ends up marked, e.g. picking
            // position 2 after position 0 leaves only item 2 flagged.
            for (i1 in 0 until data.size) {
                data[i1].isClick = false
            }
            scopeName = data[position].name
            type = data[position].type
            shop_cate_id = data[position]._id
            data[position].isClick = true
            val tvClickScope = findViewById<TextView>(R.id.tv_click_scope)
            tvClickScope.text = data[position].name
            // Recolours the scope text to colorText3 once a choice is shown.
            findViewById<TextView>(R.id.tv_click_scope).setTextColor(resources.getColor(R.color.colorText3))
            papareDialogAdapter!!.notifyDataSetChanged()
            dialog.dismiss()
        }

    }

    fun openSwipeBack(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (10012 == requestCode && data != null) {
            // Any non-null reply to request 10012 replaces dataBean whatever the result code, and
            // the name and scope views are refreshed from it, while the private scope fields keep
            // their earlier values.
            dataBean = data.getSerializableExtra("data") as OpenShopBean
            findViewById<EditText>(R.id.et_input_shop_nickname).setText(dataBean.shop_name)
            findViewById<TextView>(R.id.tv_click_scope).text = dataBean.scopeName
        }
    }

    /**
     * Hardware back behaves like the back icon: return dataBean with 10010, finish, and consume
     * the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val resultIntent = Intent(this, HomeMyWantOpenShopActivity::class.java)
            resultIntent.putExtra("data", dataBean)
            setResult(10010, resultIntent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
