/*
 * Shows the alliance spec templates that the presenter fetches, and lets the user open, edit,
 * delete or add one. onResume asks the presenter for data each time the screen comes back. The
 * presenter then reports through loading, complete, error and getData, which drive the HintLayout
 * status views and the adapter. Tapping a row sends that template's spec as JSON, with its id and
 * name, to the price list screen. Editing sends the whole entity as Serializable. The activity
 * registers itself with AppManager in initData and removes itself in onDestroy.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.utils.AppManager
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceSpecAdapter
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceSpecManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceSpecManagerPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.io.Serializable

class AllianceSpecManagerActivity : BaseMvpActivity<AllianceSpecManagerContract.Model, AllianceSpecManagerContract.View, AllianceSpecManagerContract.Presenter>(), AllianceSpecManagerContract.View,  StatusAction {
    /**
     * Created lazily on first access, which is the layout setup in initData, so every later
     * callback shares this one instance.
     */
    val mAdapter by lazy { AllianceSpecAdapter() }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_spec_manager
    }



    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcy).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        AppManager.getAppManager().addActivity(this)
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal,null))
        // Reads the row from mAdapter.data rather than the callback's adapter. The receiving
        // screen gets spec only as a Gson JSON string under specData and must parse it back.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(Intent(this,AllianceSpecPriceListActivity::class.java).putExtra("specData",GsonUtils.toJson(mAdapter.data[position].spec)).putExtra("id",mAdapter.data[position].id).putExtra("name",mAdapter.data[position].name))
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                    R.id.img_edit -> {
                        // templates already in use cannot be edited
                        if(mAdapter.data[position].is_used==0){
                            // The cast needs AllianceSpecEntity to implement Serializable;
                            // otherwise it throws ClassCastException at runtime.
                            startActivity(Intent(this,AllianceSpecAddActivity::class.java).putExtra("data",mAdapter.data[position] as Serializable))
                        }else{
                            showToast("此模板被使用")
                        }
                    }

                    R.id.img_del -> {

                        XPopup.Builder(this)
                            .asCustom(ConfirmPopup(this, "温馨提示", "是否删除该模板？") {
                                presenter.delSpec(mAdapter.data[position].id)
                                // The row is removed locally right after the delete request is
                                // issued, without waiting on the presenter. The list is next
                                // refetched only when onResume runs again.
                                mAdapter.data.removeAt(position)
                                mAdapter.notifyDataSetChanged()
                            })
                            .show()

                    }
                }

        }
        findViewById<TextView>(R.id.txt_add).setOnClickListener { startActivity(AllianceSpecAddActivity::class.java) }
    }

    override fun onResume() {
        // Reloading on every resume is what shows templates added or edited on the screens started
        // from here.
        presenter.getData()
        super.onResume()
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): AllianceSpecManagerContract.Presenter {
        return AllianceSpecManagerPresenter()
    }

    public override fun loading() {
        showLoading()
    }

    public override fun complete() {
        showComplete()
    }

    public override fun error(error: String) {
        // The retry action reissues the same fetch that onResume makes.
        showError(error, View.OnClickListener { v: View? ->
            presenter.getData()
        })
    }

    override fun getData(data: List<AllianceSpecEntity>) {
        // Replaces the whole list, so local removals are overwritten by whatever the presenter
        // returns.
        mAdapter.setNewData(data)
    }


    override fun onDestroy() {
        AppManager.getAppManager().finishActivity(this)
        super.onDestroy()
    }

    /**
     * StatusAction draws its loading, error and complete states into this view, so the layout must
     * contain hint_layout.
     */
    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout);
    }


}
