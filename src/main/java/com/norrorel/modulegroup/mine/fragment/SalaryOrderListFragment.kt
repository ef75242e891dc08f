/*
 * Shows one type of salary order as a paged list inside a pull-to-refresh layout. initView wires
 * the list, the row taps and the refresh and load-more listeners, then starts the first request.
 * Both listeners change the shared page counter before calling getData. getData asks
 * ApiServicer.salaryOrderList for that type and page: page 1 replaces the adapter's data, and any
 * later page is appended. An empty reply stops further load-more. Each request is tracked in
 * requests so onDestroyView can cancel it.
 */
package com.norrorel.modulegroup.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.finishRefreshLoad
import com.en.libcommon.widget.HintLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.activity.alliance.SalaryOrderDetailsActivity
import com.norrorel.modulegroup.mine.adapter.SalaryOrderAdapter
import com.norrorel.modulegroup.mine.entity.SalaryOrderEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_salary_order_list.view.*

class SalaryOrderListFragment : BaseMvpViewFragment() , StatusAction{
    companion object{
        /**
         * The type is stored in the arguments rather than a field, so it survives the fragment
         * being recreated. The type getter below reads it back.
         */
        fun newInstance(type: Int): SalaryOrderListFragment {
            val fragment = SalaryOrderListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Read from the arguments on every access. requireArguments throws if the fragment has no
    // arguments, and getInt gives 0 when the "type" key is absent.
    private val type: Int get() = requireArguments().getInt("type")
    private val mAdapter by lazy { SalaryOrderAdapter() }
    // The list's requests, cancelled in onDestroyView, so no reply reaches a view that is gone.
    private val requests = CompositeDisposable()

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_salary_order_list
    }

    override fun initView(view: View?) {
        // The synthetic rcy, srl and hint_layout properties are looked up on requireView(), so
        // initView and the callbacks only work while the fragment's view exists.
        requireView().rcy.layoutManager = LinearLayoutManager(context)
        requireView().rcy.adapter = mAdapter
        // The adapter shows this empty layout whenever its data list is empty, for example after
        // page 1 comes back with no rows.
        mAdapter.setEmptyView(
            View.inflate(
                context,
                R.layout.view_empty_normal,
                null
            )
        )
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Passes the id of the tapped row, taken from the adapter data at position i, and
                // this list's type, so the details screen asks for the matching kind of order.
                startActivity(
                    Intent(context, SalaryOrderDetailsActivity::class.java)
                        .putExtra("id", mAdapter.data[i].id)
                        .putExtra("type", type)
                )
            }
        })
        requireView().srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 1 sends onCompleted down the replace branch, so old rows are
                // dropped instead of duplicated.
                page=1
                getData()
            }
        })
        requireView().srl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is advanced before the request. After pages 1 and 2 are shown, the next
                // pull asks for page 3.
                page+=1
                getData()
            }
        })
        // Loading state for the first fetch only. onLoadingFinish clears it because page is still
        // 1.
        showLoading()
        getData()
    }
    // Shared by both listeners, the retry action and the reply handler. A value of 1 means replace
    // the list, and anything higher means append.
    var page=1
    // Sends the request on an IO thread and delivers the result on the main thread via io_main.
    // doOnSubscribe registers the subscription in requests, so clearing it in onDestroyView
    // cancels a reply still in flight.
    private fun getData(){
        HttpManager.instance.
        createApi<ApiServicer>(ApiServicer::class.java)
            .salaryOrderList(type,page)
            .compose(RxHelper.io_main())
            .doOnSubscribe { requests.add(it) }
            .subscribe(object : RxHttpObserver<SalaryOrderEntity>() {
                override fun onLoadingStart() {

                }

                override fun onError(error: String?, code: String?) {
                    // The retry action calls getData again with whatever page is current, so a
                    // failed load-more retries that same page.
                    showError(error!!, View.OnClickListener {
                        getData()
                    })
                    // Stops whichever spinner, refresh or load-more, started this request.
                    requireView().srl.finishRefreshLoad()
                }

                override fun onLoadingFinish() {
                    // Later pages call showComplete in onCompleted instead.
                    if(page==1) {
                        showComplete()
                    }
                }

                override fun onCompleted(msg: String?, entity: SalaryOrderEntity?) {
                    if (page==1){
                        // Re-enables load-more after a refresh, in case an earlier empty page had
                        // set the no-more-data state.
                        requireView().srl.setNoMoreData(false)
                        mAdapter.setNewData(entity!!.data)
                    }else{
                        mAdapter.addData(entity!!.data)
                        showComplete()
                    }
                    // an empty page means there is nothing more to load
                    if (entity!!.data.size==0){
                        requireView().srl.finishLoadMoreWithNoMoreData()
                    }
                    requireView().srl.finishRefreshLoad()
                }

            })
    }

    override fun onDestroyView() {
        // clear disposes every tracked request but leaves the container usable, so a recreated
        // view can add new requests.
        requests.clear()
        super.onDestroyView()
    }

    override fun getHintLayout(): HintLayout {
        // Supplies the hint_layout view as the fragment's HintLayout.
        return requireView().hint_layout
    }

    override fun initEvent(view: View?) {

    }

    override fun initData() {

    }
}
