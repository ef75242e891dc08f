/*
 * Shows a searchable, paged list of goods where the user can check at most one item and return it
 * to the calling screen. initView builds the list and its load-more hook, initData asks for the
 * first page, and initEvent wires search, selection and the complete button. Every request goes
 * through loadData, which moves the shared page counter before calling the presenter. The
 * presenter then answers through setData, addData or onDataFailure. The selection lives as isCheck
 * flags on the adapter's own items, so a full reload drops any current choice.
 */
package com.norrorel.moduleshop.shop.advert.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.adapter.ShopAdvertGoodsListAdapter
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertGoodsListContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopAdvertGoodsListPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight

class ShopAdvertGoodsListActivity : BaseMvpLoadActivity<LinearLayout, List<ShopAdvertGoodsListEntity>, ShopAdvertGoodsListContract.Model, ShopAdvertGoodsListContract.View, ShopAdvertGoodsListPresenter>(), ShopAdvertGoodsListContract.View {

    companion object {

        const val REQUEST_CODE = 10012

        fun starter(context: Context) {
            val intent = Intent(context, ShopAdvertGoodsListActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Assigned in initView; the listeners set in initEvent and the load callbacks all read it, so
     * initView has to run before them.
     */
    private lateinit var mAdapter: ShopAdvertGoodsListAdapter

    override fun createPresenter(): ShopAdvertGoodsListPresenter {
        return ShopAdvertGoodsListPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_advert_goods_list
    }

    /**
     * 初始化基本视图
     */
    override fun initView() {
        super.initView()

        // Makes the status bar transparent and sizes a placeholder view to the status bar height,
        // so the layout's content starts below the bar.
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = ShopAdvertGoodsListAdapter(R.layout.item_shop_advert_goods_list, null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Scrolling to the end asks for the next page; loadData(false) advances the page counter.
        mAdapter.setOnLoadMoreListener {
            loadData(false)
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()

        loadData(true)
    }

    /**
     * 初始化事件
     */
    override fun initEvent() {

        // Every edit, down to each keystroke, reloads from page 1 with the trimmed search text.
        findViewById<EditText>(R.id.ed_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loadData(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // With A checked, tapping B shows a toast and changes nothing; tapping A unchecks it,
        // after which B can be checked.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val mData = mAdapter.data

            // only one item may be checked at a time
            if (!mData[position].isCheck && mData.filter { it.isCheck }.size == 1) {
                showToast("请选择1个商品")
                return@setOnItemClickListener
            }
            // Toggles the tapped item and pushes the same list back to the adapter so the check
            // state is redrawn.
            mData[position].isCheck = !mData[position].isCheck
            mAdapter.setNewData(mData)
        }

        findViewById<TextView>(R.id.tv_complete).setOnClickListener {

            // Completing with nothing checked only shows a toast and keeps the screen open.
            if (mAdapter.data.find { it.isCheck } == null) {
                showToast("请选择商品")
                return@setOnClickListener
            }

            if (mAdapter.data.filter { it.isCheck }.size < 1) {
                showToast("请选择商品")
                return@setOnClickListener
            }

            // Copies id, cover, title and price of the checked items into a new list, returned
            // under "goodsList" with RESULT_OK before the screen closes.
            val mList = ArrayList<ShopAdvertInfoApplyEntity.GoodsBean>()
            mAdapter.data.filter { it.isCheck }.forEach {
                val mBean = ShopAdvertInfoApplyEntity.GoodsBean()
                mBean.id = it.id
                mBean.cover_image = it.cover_image
                mBean.goods_title = it.goods_title
                mBean.sale_price = it.sale_price
                mList.add(mBean)
            }
            val intent = Intent()
            intent.putExtra("goodsList", mList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 获取数据
     */
    private var page = 1

    /**
     * A refresh resets to page 1, and load-more increments the page; e.g. after page 3, a search
     * edit requests page 1 again.
     */
    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        getPresenter().loadData(refresh, "2", findViewById<EditText>(R.id.ed_search).text.toString().trim(), page.toString())
    }

    /**
     * 设置数据
     * @param data
     */
    override fun setData(data: List<ShopAdvertGoodsListEntity>?) {
        // Replacing the data also clears any checked item, because the flags live on the old
        // items.
        showContent()
        mAdapter.setNewData(data)
    }

    /**
     * 追加数据
     * @param data
     */
    override fun addData(data: List<ShopAdvertGoodsListEntity>?) {
        // An empty or null page ends load-more; otherwise the new items are appended.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        }
    }

    /**
     * 数据加载失败
     */
    override fun onDataFailure() {
        // Rolls the counter back so a retry asks for the same page; e.g. a failed page 2 returns
        // it to 1, and the next load-more requests 2 again. It never goes below 1.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }
}
