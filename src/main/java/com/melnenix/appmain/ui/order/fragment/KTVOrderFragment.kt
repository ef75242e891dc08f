/*
 * Shows a pageable list of KTV orders for one order type, with pull-to-refresh and load-more. The
 * type travels through the fragment arguments set by sInstance and is read back in initData.
 * initData builds the adapter, wires the list, refresh and load-more listeners, then asks the
 * presenter for page 1. Refresh resets the page counter and load-more advances it, and both send
 * the type and page as strings to the same presenter call. Results come back through the view
 * callbacks.
 */
package com.melnenix.appmain.ui.order.fragment

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.adapter.KTVOrderAdapter
import com.melnenix.appmain.ui.order.bean.KTVListBean
import com.melnenix.appmain.ui.order.mvp.contract.KTVOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.KTVOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_mall_order_res.*

class KTVOrderFragment : BaseMvpFragment<KTVOrderContract.KTVOrderModel, KTVOrderContract.KTVOrderView, KTVOrderContract.KTVOrderPersenter>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, KTVOrderContract.KTVOrderView {

    companion object {
        /**
         * initData reads the arguments with !!, so the fragment should be built here or given a
         * Bundle holding "type".
         */
        fun sInstance(type: String): KTVOrderFragment {
            val ktvOrderFragment = KTVOrderFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            ktvOrderFragment.arguments = bundle
            return ktvOrderFragment
        }
    }

    // Built only when the type is non-empty, yet used later with !!, so a non-empty type is a
    // precondition of initData.
    private var ktvOrderAdapter: KTVOrderAdapter? = null
    private var type: String? = null
    // One-based page sent as a string: after two load-more requests it asks for "3".
    private var page: Int = 1

    override fun createPresenter(): KTVOrderContract.KTVOrderPersenter {
        return KTVOrderPersenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_mall_order_res
    }

    override fun initData() {
        val type = arguments!!.getString("type")
        // Keep the type for later refresh and load-more requests
        this.type = type
        if (!TextUtils.isEmpty(type)) {
            // Five empty placeholder items
            val listBeans1 = arrayListOf<String>().apply {
                this.add("")
                this.add("")
                this.add("")
                this.add("")
                this.add("")
            }
            ktvOrderAdapter = KTVOrderAdapter(listBeans1, context, type)
        }

        rlv_mall.layoutManager = LinearLayoutManager(context)
        rlv_mall.adapter = ktvOrderAdapter

        swip_refresh_mall.setOnRefreshListener(this)
        // Needs the adapter already attached to rlv_mall by the line above.
        ktvOrderAdapter!!.setOnLoadMoreListener(this, rlv_mall)

        ktvOrderAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        ktvOrderAdapter!!.disableLoadMoreIfNotFullPage()
        getPresenter().ktvOrderP(type, page.toString())
    }

    override fun onRefresh() {
        // Starting over at page 1 means the next request fetches the first page again.
        page = 1
        getPresenter().ktvOrderP(type, page.toString())
    }

    override fun onLoadMoreRequested() {
        // Advanced before the request, so from page 1 this asks for "2".
        page++
        getPresenter().ktvOrderP(type, page.toString())
    }

    override fun initEvent(view: View?) {
    }

    override fun initView(view: View?) {
    }

    override fun ktvOrderView(data: ArrayList<KTVListBean>) {

    }

    override fun ktvOrderDetail(data: String) {
    }


}
