/*
 * Searches group goods by keyword, lists the results, and lets the user open an item for editing
 * or change its listing status. The editor action and the right-hand button both pass the current
 * text to search, which observes the view model's search LiveData and replaces the adapter's data
 * with the result. A status change from the adapter goes through goodsOperation; on completion the
 * search runs again and a RefreshData event is posted on the default EventBus. Separate state
 * LiveData switch between empty and content views and drive the loading dialog and error toasts.
 */
package com.norrorel.modulegroup.goods_manage.goods_list

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.CategoryGood
import com.norrorel.modulegroup.goods_manage.adapter.GoodsSearchAdapter
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGroupGoodsActivity
import kotlinx.android.synthetic.main.activity_group_goods_search.*
import org.greenrobot.eventbus.EventBus

class GoodsSearchActivity : BaseActivity() {
    val mViewModel:GoodsManageViewModel by lazy { ViewModelProvider(this).get(GoodsManageViewModel::class.java) }

    private val goodsAdapter: GoodsSearchAdapter by lazy {
        GoodsSearchAdapter(this)
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun layoutResID(): Int {
        return R.layout.activity_group_goods_search
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = goodsAdapter
    }

    override fun viewListener() {
        super.viewListener()
        iv_back.singleClick {
            finish()
        }
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val good = goodsAdapter.data[position] as CategoryGood
            // Status 1 blocks editing, and the toast asks the user to take the item off sale
            // first.
            if (good.status == 1) {
                ToastUtils.showLong("请先下架商品，才能编辑哦")
            } else if (good.specs.isNullOrEmpty()) {// 单规格
                CreateGroupGoodsActivity.start(
                    this@GoodsSearchActivity,
                    3,
                    good.id!!
                )
            } else {//多规格
                CreateGroupGoodsActivity.start(
                    this@GoodsSearchActivity,
                    4,
                    good.id!!
                )
            }
        }
        // Returns true for every action id, so the event is always consumed after searching.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            search(etSearch.text.toString())
            true
        }
        tv_right.singleClick {
            search(etSearch.text.toString())
        }
        goodsAdapter.tvStateAction = { goodsId, type, status ->
            mViewModel.goodsOperation(goodsId, type, status).observe(this, object : Observer<Any> {
                // The payload is ignored; the toast wording depends only on the requested status.
                // The list reloads with whatever text is in the field now, so clearing it shows
                // the empty-input toast instead.
                override fun onChanged(t: Any?) {
                    ToastUtils.showLong(if (status == 1) "上架成功" else "下架成功")
                    search(etSearch.text.toString())
                    EventBus.getDefault().post(RefreshData())
                }

            })
        }
    }

    internal  fun search(keyWords: String) {
        // Only a zero-length keyword is rejected; whitespace such as " " is still sent to the
        // query.
        if (keyWords.isEmpty()) {
            ToastUtils.showLong("请输入要搜索的内容")
            return;
        }
        mViewModel.searchGroupGoods(keyWords).observe(this, Observer{
            goodsAdapter.setNewData(it)
        })
    }

    override fun viewModelListener() {
        super.viewModelListener()
        // Only the empty and success states change the view here; other states are ignored.
        mViewModel.mStateLiveData.observe(this, Observer { state ->
            when (state) {
                is SuccessEmptyState -> {
                    showLoadingEmptyView(recyclerView)
                }
                is SuccessState -> {
                    showContentView(recyclerView)
                }
            }
        })

        mViewModel.goodsOperationStateAction.observe(this, Observer { state ->
            when (state) {
                is ErrorState -> {
                    ToastUtils.showLong(state.errorMsg)
                }
                is LoadState -> {
                    showLoadingDialog()
                }
                is FinishState -> {
                    dismissLoadingDialog()
                }
            }
        })
    }
}
