/*
 * Shows an editable list of units that a caller can pick from, keeping every edit local until
 * teardown. The presenter fetches the list and hands it back through getData(data), while loading,
 * complete and error drive the status overlay. Tapping a row returns it and finishes, a child tap
 * deletes after confirmation, and the add popup appends a unit unless an equal one exists.
 * onDestroy then sends the whole edited list to the presenter.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceUnitAdapter
import com.norrorel.modulegroup.mine.entity.AllianceUnitEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceUnitManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceUnitManagerPresenter
import com.norrorel.modulegroup.mine.popup.UnitAddPopup
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 *  @Description: 单位管理
 */
class AllianceUnitManagerActivity : BaseMvpActivity<AllianceUnitManagerContract.Model, AllianceUnitManagerContract.View, AllianceUnitManagerContract.Presenter>(),
                                    AllianceUnitManagerContract.View, StatusAction {

    val mAdapter by lazy { AllianceUnitAdapter() }

    /**
     * Stays false until a fetch succeeds, so a screen closed before any successful load never
     * pushes its adapter contents to setUnit.
     */
    private var mUnitLoaded = false

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_unit_manager
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        mAdapter.openLoadAnimation()

        //空数据提示
        HintLayout(this).also {
            it.show()
            it.setHint("暂无数据")// 提示内容
            it.setIcon(R.mipmap.ic_empty)// 替换图标
            // Tapping the empty view refetches from the presenter, the same retry that error()
            // offers.
            it.setOnClickListener {
                presenter.getData()
            }
            mAdapter.setEmptyView(it)
        }

        mAdapter.setOnItemClickListener{adapter, view, position ->
            setResult(1,Intent().putExtra("unit",mAdapter.data[position]))
            finish()
        }

        //删除单位
        mAdapter.setOnItemChildClickListener{adapter, view, position ->
            XPopup.Builder(this@AllianceUnitManagerActivity)
                .asCustom(ConfirmPopup(this@AllianceUnitManagerActivity,"温馨提示","是否删除该单位？",{
                    // Deletion only changes the local list; the presenter hears of it when
                    // onDestroy calls setUnit.
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                }))
                .show()
        }

        findViewById<TextView>(R.id.txt_add).setOnClickListener {
            XPopup.Builder(this@AllianceUnitManagerActivity)
                .asCustom(UnitAddPopup(this@AllianceUnitManagerActivity,{
                    // Duplicates are found with indexOf, so whether two units count as the same
                    // depends on the equals of the type the popup returns.
                    if(mAdapter.data.indexOf(it)>=0){
                        showToast("不能重复添加单位")
                    }else{
                        mAdapter.addData(it)
                    }
                },))
                .show()
        }

        // The first fetch; results come back through the getData(data) override below.
        presenter.getData()

    }

    override fun createPresenter(): AllianceUnitManagerContract.Presenter {
        return AllianceUnitManagerPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        showError(error,{
            presenter.getData()
        })
    }

    override fun getData(data: AllianceUnitEntity) {
        // Replaces the whole adapter list with data.unit, dropping any rows added before this
        // callback, for example while a retry was pending.
        mAdapter.setNewData(data.unit)
        mUnitLoaded = true
    }

    override fun onDestroy() {
        // Once the list has loaded, the current list, including every add and delete made here, is
        // sent to the presenter as JSON before teardown. This also runs after a row is picked,
        // because finish() leads here too.
        if (mUnitLoaded) {
            presenter.setUnit(GsonUtils.toJson(mAdapter.data))
        }
        super.onDestroy()
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }

}
