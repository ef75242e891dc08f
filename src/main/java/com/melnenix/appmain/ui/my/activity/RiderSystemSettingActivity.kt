/*
 * Lists system messages and opens one when tapped, using the MyOpinion presenter. initData binds
 * the adapter and calls systemListP, whose result comes back in systemListV. A tap calls
 * systemListInfoP with that row's msg_id, and systemListInfoV passes the returned bean to
 * RiderSystemInfoWebActivity. The same settingAdapter instance feeds both the list and the tap
 * lookup.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.SystemSettingAdapter
import com.melnenix.appmain.ui.my.bean.MyOpinionBean
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.my.mvp.contract.MyOpinionContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyOpinionPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_system_setting.*
import java.util.ArrayList

class RiderSystemSettingActivity : BaseMvpActivity<MyOpinionContract.MyOpinionModel,
        MyOpinionContract.MyOpinionView, MyOpinionContract.MyOpinionPersenter>(),
        MyOpinionContract.MyOpinionView {

    override fun createPresenter(): MyOpinionContract.MyOpinionPersenter {
        return MyOpinionPersenter()
    }

    /**
     * No call in this activity requests opinion data, so this contract callback has nothing to do.
     */
    override fun myOpinionV(data: MyOpinionBean) {

    }

    private var settingAdapter = SystemSettingAdapter()

    override fun systemListV(data: ArrayList<SystemInfoBean>) {
        // setNewData replaces any rows already shown rather than appending to them.
        settingAdapter.setNewData(data)
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_system_setting

    override fun initData() {
        rlv_system_info.layoutManager = LinearLayoutManager(this)
        rlv_system_info.adapter = settingAdapter
        settingAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        presenter.systemListP()
        // position indexes the adapter's current data, so it matches the rows from the last
        // systemListV; msg_id must be non-null or the !! throws.
        settingAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.systemListInfoP(settingAdapter.data[position].msg_id!!)

        }
    }
    override fun systemListInfoV(data: SystemInfoBean) {
        var intent = Intent(this, RiderSystemInfoWebActivity::class.java)
        // "data" is the key RiderSystemInfoWebActivity reads the serialized bean back from.
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun initEvent() {
    }
}
