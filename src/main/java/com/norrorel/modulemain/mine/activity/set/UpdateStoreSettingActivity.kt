/*
 * Edits one store setting (name, notice or phone), chosen by the "type" extra and prefilled from
 * the "content" extra. initView picks the mode once: name and phone share the single-line field
 * et_content, while the notice uses et_notice with a live character counter out of 200. Tapping
 * the save label calls the presenter's updateShopSetting, which reads the values back through
 * getType, getTitleNama, getPhone and getNotice. The notice counter watcher is attached only in
 * notice mode, and onDestroy detaches it under the same check.
 */
package com.norrorel.modulemain.mine.activity.set

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.UpdateStoreSettingContract
import com.norrorel.modulemain.mine.mvp.presenter.UpdateStoreSettingPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_other_setting.*

/**
 * 修改门店名称、公告以及电话
 */
class UpdateStoreSettingActivity : BaseMvpActivity<UpdateStoreSettingContract.Model,UpdateStoreSettingContract.View, UpdateStoreSettingContract.Presenter>(),
    UpdateStoreSettingContract.View {

    companion object {
        //编辑门店名称
        const val SET_TYPE_NAME = 1
        //编辑门店公告
        const val SET_TYPE_NOTICE = 2
        //编辑门店电话
        const val SET_TYPE_PHONE = 3

        /**
         * 启动当前activity的方式
         * @param activity 调用的activity
         * @param type 编辑的类型 1 编辑门店名称 2 编辑门店公告 3 编辑门店电话
         * @param content 当前的设置值
         */
        fun starter(activity: Activity, type: Int,content:String) {
            // setType and setContent read these two extras on every access. A missing "type" falls
            // back to SET_TYPE_NAME, and "content" has no fallback.
            activity.startActivity(Intent(activity, UpdateStoreSettingActivity::class.java).putExtra("type", type)
                .putExtra("content", content))
        }
    }

    /**
     * 当前的设置值
     */
    private val setContent:String?
        get() = intent.getStringExtra("content")

    /**
     * 设置的类型 1 名称 2 公告 3 电话
     */
    private val setType:Int
        get() = intent.getIntExtra("type", SET_TYPE_NAME)

    override fun createPresenter(): UpdateStoreSettingContract.Presenter {
        return UpdateStoreSettingPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_other_setting
    }

    override fun getNotice(): String? {
        return et_notice.text.toString()
    }

    // getPhone and getTitleNama both read et_content, so which one is meaningful depends on the
    // mode. getNotice reads et_notice instead.
    override fun getPhone(): String? {
        return et_content.text.toString()
    }

    override fun getType(): Int {
        return setType
    }

    override fun getTitleNama(): String? {
        return et_content.text.toString()
    }


    /**
     * 输入框变化
     */
    private val textWatcher by lazy {
        object : android.text.TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the character count over 200. For example, "abc" gives "3/200". The
                // watcher only displays the count and does not cap the input.
                if (TextUtils.isEmpty(s)){
                    tv_notice_count.text = "0/200"
                }else{
                    tv_notice_count.text = "${s.toString().length}/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

        }
    }


    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the spacer view to the status bar height because the bar above it was just made
        // transparent.
        view_status_bar.setWidthHeight(view_status_bar.width, BarUtils.getStatusBarHeight())
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        // A type other than 1, 2 or 3 matches no branch, so the layout keeps its default title and
        // visibility.
        when (setType) {
            SET_TYPE_NAME -> {
                tv_tab_title.text = "编辑门店名称"
                et_content.setText(setContent)
                // setContent!! needs the caller to have passed the "content" extra, or this
                // throws. The cursor is placed after the prefilled text.
                et_content.setSelection(setContent!!.length)
                ll_store_name.visibility = View.VISIBLE
                ll_notice.visibility = View.GONE
            }
            SET_TYPE_NOTICE ->{
                tv_tab_title.text = "编辑公告"
                et_notice.setText(setContent)
                et_notice.setSelection(setContent!!.length)
                // Sets the counter by hand because the watcher is added only after setText, so it
                // never fired for the prefilled text.
                tv_notice_count.text = "${setContent!!.length}/200"
                ll_store_name.visibility = View.GONE
                ll_notice.visibility = View.VISIBLE
                et_notice.addTextChangedListener(textWatcher)
            }
            SET_TYPE_PHONE ->{
                tv_tab_title.text = "编辑电话"
                et_content.setText(setContent)
                et_content.setSelection(setContent!!.length)
                ll_store_name.visibility = View.VISIBLE
                ll_notice.visibility = View.GONE
                tv_title.text = "电话号码"
                et_content.hint = "请输入电话号码"
                // InputType.TYPE_CLASS_PHONE brings up the phone dial pad keyboard for this field
                // only.
                et_content.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    override fun initData() {

    }

    override fun initEvent() {

        iv_back.setOnClickListener {
            finish()
        }

        tv_right.setOnClickListener {
            // The presenter pulls the type and the edited text through this view's getters.
            presenter.updateShopSetting()
        }

    }


    override fun onDestroy() {
        // Same condition under which initView added the watcher, so only an attached listener is
        // removed.
        if (setType == SET_TYPE_NOTICE){
            et_notice.removeTextChangedListener(textWatcher)
        }
        super.onDestroy()
    }

}
