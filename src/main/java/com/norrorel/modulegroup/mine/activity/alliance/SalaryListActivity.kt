/*
 * Lists salary records page by page, calling the HTTP API directly from the activity, with
 * pull-to-refresh and load-more. One shared page counter drives getData. Refresh and a qualifying
 * activity result reset it to 1, and load-more increments it. The response handler replaces the
 * list when page is 1 and appends to it otherwise. Tapping a row opens SalaryDetailsActivity for a
 * result, and the add button opens SalaryAddActivity for a result. A return with result code 1
 * reloads the first page.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.finishRefreshLoad
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.SalaryAdapter
import com.norrorel.modulegroup.mine.entity.SalaryListEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_salary_list.*

/**
 * 工资记录
 */
class SalaryListActivity : BaseMvpViewActivity(), StatusAction {
    private val mAdapter by lazy {
        SalaryAdapter()
    }

    override fun getActivityLayoutId()=R.layout.activity_salary_list

    override fun initData() {
        iv_back.singleClick { finish() }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter=mAdapter
        // The row's id is passed as the "id" extra that SalaryDetailsActivity reads.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(Intent(this,SalaryDetailsActivity::class.java)
                .putExtra("id",mAdapter.data[position].id),1)
        }
        srl.setOnRefreshListener {
            page=1
            getData()
        }
        // The shared page is advanced before the request, so getData fetches the next page.
        srl.setOnLoadMoreListener {
            page++
            getData()
        }
        showLoading()
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // The reload needs both request code 1 and result code 1. Both the detail screen and the
       // add screen are started with request code 1.
       if (resultCode == 1&&requestCode==1){
           showLoading()
           page=1
           getData()
       }
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    // The current page number is shared by the refresh, load-more and result handlers. The
    // response callback reads it to choose between replacing and appending.
    private var page=1
    internal fun getData(){
        HttpManager.instance
            .createApi(ApiServicer::class.java)
            .salaryList(page)
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<SalaryListEntity>(){
                override fun onLoadingStart() {
                }

                override fun onCompleted(msg: String?, entity: SalaryListEntity?) {
                    // After a refresh, page is 1, so the no-more-data flag is cleared and the list
                    // is replaced. After two load-mores, page is 3 and the entries are appended.
                    if (page==1){
                        srl.setNoMoreData(false)
                        mAdapter.setNewData(entity!!.data)
                        // The add button's click handler is bound again on every first-page load,
                        // so it carries the latest salary_tax_ratio as the "ratio" extra.
                        txt_add.singleClick {
                            startActivityForResult(Intent(baseContext, SalaryAddActivity::class.java)
                                .putExtra("ratio",entity.salary_tax_ratio),1)
                        }
                    }else mAdapter.addData(entity!!.data)
                    // An empty page marks the end of the data. Load-more then stays off until a
                    // first-page load clears the flag.
                    if (entity.data.size==0)
                    srl.finishLoadMoreWithNoMoreData()
                    srl.finishRefreshLoad()
                }

                override fun onError(error: String?, code: String?) {
                    srl.finishRefreshLoad()
                    // Retry calls getData with whatever page value is current.
                    showError(error!!){getData()}
                }

                override fun onLoadingFinish() {
                    // Only a first-page load calls showComplete. For later pages, onCompleted or
                    // onError finishes the refresh layout.
                    if (page == 1){
                        showComplete()
                    }
                }
            })
    }

    override fun getHintLayout()=hint_layout
}
