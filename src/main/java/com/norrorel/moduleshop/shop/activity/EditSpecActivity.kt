/*
 * Shows the first step of editing a product's specs: a list of SpecOneEntity rows in a
 * RecyclerView backed by SpecOneAdapter. Rows come from the cacheData1 extra when it is non-empty;
 * otherwise, in edit mode, the presenter loads them and hands them back through getDataSuccess.
 * Any ArrayList posted on the RxBus also replaces them. Every data change goes through
 * setmAdapter, which also shows or hides the add panel. Tapping a row or an add button opens
 * another activity with the current list, and the next button passes that list, plus the
 * cacheData2 extra, to EditSpecLastActivity.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.SpecOneAdapter
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditSpecContract
import com.norrorel.moduleshop.shop.mvp.presenter.EditSpecPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 规格  第一页
 */

class EditSpecActivity : BaseMvpActivity<EditSpecContract.Model, EditSpecContract.View, EditSpecContract.Presenter>(), EditSpecContract.View {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_edit_spec
    }

    override fun createPresenter(): EditSpecContract.Presenter {
        return EditSpecPresenter()
    }

    companion object {
        /**
         * Both cache lists travel as Serializable extras and are read back by the getCacheData
         * methods below; a list left out (null) is read as an empty one.
         */
        fun starter(activity: Activity, goods_id: String?, type: Int, cacheData1: ArrayList<SpecOneEntity?>?, cacheData2: ArrayList<EditSpecEntity?>?) {
            activity.startActivity(
                Intent(activity, EditSpecActivity::class.java).putExtra("goods_id", goods_id).putExtra("type", type).putExtra("cacheData1", cacheData1)
                    .putExtra("cacheData2", cacheData2)
            )
        }
    }

    private val goodsId: String?
        get() = intent.getStringExtra("goods_id")

    /**
     * Falls back to 1 when the extra is absent.
     */
    private val type: Int
        get() = intent.getIntExtra("type", 1)

    /**
     * Reads the extra again on each call; a missing extra, or one of another type, gives a new
     * empty list.
     */
    private fun getCacheData1(): ArrayList<SpecOneEntity> {
        return intent.getSerializableExtra("cacheData1") as? ArrayList<SpecOneEntity> ?: ArrayList()
    }

    private fun getCacheData2(): ArrayList<EditSpecEntity> {
        return intent.getSerializableExtra("cacheData2") as? ArrayList<EditSpecEntity> ?: ArrayList()
    }

    /**
     * Kept so it can be compared with the adapter list on next; bus updates replace only the
     * adapter data, never this field.
     */
    private var firstData: ArrayList<SpecOneEntity>? = null//第一次数据
    override fun getDataSuccess(list: ArrayList<SpecOneEntity>) {
        firstData = list
        setmAdapter(list)
    }

    override fun initView() {
        initBus()
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "规格"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // The status bar itself is transparent, so this view, sized to screen width by status bar
        // height, paints the title colour behind it.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))
    }

    override fun initData() {
        // A non-empty cache takes priority, so no request is made when cached rows are passed in.
        if (getCacheData1().size > 0) {
            firstData = getCacheData1()
            setmAdapter(getCacheData1())
        } else {
            if (type == EditGoodsActivity.INTENT_EDIT) {
                //编辑
                presenter.getEditGoodsSku(goodsId!!)
            }
        }
    }

    private fun setmAdapter(list: ArrayList<SpecOneEntity>?) {
        mAdapter.setNewData(list)
        // The add panel hides only at three or more rows: sizes 0, 1 and 2 keep it visible, 3
        // hides it, and a null list also shows it.
        if (null != list && list.size > 0) {
            if (list.size > 2) {
                findViewById<LinearLayout>(R.id.layou_add).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layou_add).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.layou_add).visibility = View.VISIBLE
        }
    }

    internal val mAdapter: SpecOneAdapter by lazy {

        // The click lambda receives the tapped row's position, which is sent together with the
        // full list so the next screen can find that row.
        SpecOneAdapter {

            val intent = Intent(mContext, HandEditSpecActivity::class.java)
            intent.putExtra("position", it)
            intent.putExtra("mData", mAdapter.data as ArrayList<SpecOneEntity>)
            startActivity(intent)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_aotu_add).setOnClickListener {
            AotuAddSpecActivity.start(mContext, mAdapter.data as ArrayList<SpecOneEntity>)
        }
        findViewById<TextView>(R.id.tv_me_add).setOnClickListener {
            val intent = Intent(this, HandAddSpecActivity::class.java)
            intent.putExtra("mData", mAdapter.data as ArrayList<SpecOneEntity>)
            startActivity(intent)
        }
        findViewById<Button>(R.id.bnt_next).setOnClickListener {
            if (mAdapter.data.isEmpty()) {
                ToastUtils.showShort("请添加规格")
                return@setOnClickListener
            }
            // The comparison uses == (equals), so a list that still matches the first loaded one
            // goes as INTENT_TYP1 with firstData, and any changed list goes as INTENT_TYP2 with
            // the current rows.
            if (firstData == mAdapter.data) {
                EditSpecLastActivity.start(mContext, EditSpecLastActivity.INTENT_TYP1, goodsId, firstData, getCacheData2())
            } else {
                EditSpecLastActivity.start(mContext, EditSpecLastActivity.INTENT_TYP2, goodsId, mAdapter.data as ArrayList<SpecOneEntity>, getCacheData2())
            }
        }

    }

    private fun initBus() {
        //创建数据源
        val subscription = Bus.bus.ofType(ArrayList::class.java).subscribe { setmAdapter(it as ArrayList<SpecOneEntity>) }
        //注册数据源
        subscription.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from the bus when it is destroyed, so later posts no longer
        // reach setmAdapter.
        Bus.unregister(this)
    }


}
