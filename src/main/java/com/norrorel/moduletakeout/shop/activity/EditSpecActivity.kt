/*
 * Shows a goods item's first-level spec list for editing and passes it on to the next step. At
 * startup the list comes from a cached list in the intent, or, on a re-edit with no cache, from
 * the presenter through getDataSuccess. Any ArrayList<SpecOneEntity> posted on the bus replaces
 * it. Every update goes through setmAdapter, which also shows or hides the add panel. firstData
 * keeps the list as first loaded, so the next button can tell whether the user changed it.
 */
package com.norrorel.moduletakeout.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.SpecOneAdapter
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EditSpecPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_edit_spec.*

class EditSpecActivity : BaseMvpActivity<EditSpecContract.Model, EditSpecContract.View, EditSpecContract.Presenter>(), EditSpecContract.View {

    companion object {
        /*
    *  goods_id   修改是商品id
    *
    *  type=1   1首次 进入编辑   2再次进入编辑
    * */
        fun starter(activity: Activity, goods_id:String?,type: Int, cacheData1:ArrayList<SpecOneEntity>?, cacheData2:ArrayList<EditSpecEntity>? ) {
            // Both lists go in as Serializable extras and are read back by the cacheData1 and
            // cacheData2 getters.
            val intent = Intent(activity, EditSpecActivity::class.java)
                .putExtra("goods_id", goods_id)
                .putExtra("type", type)
                .putExtra("cacheData1", cacheData1)
                .putExtra("cacheData2", cacheData2)
            activity.startActivity(intent)
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_edit_spec

    override fun createPresenter(): EditSpecContract.Presenter = EditSpecPresenter()


    private var firstData: ArrayList<SpecOneEntity>? = null


    private val goodsId get() = intent.getStringExtra("goods_id")

    // Like goodsId, this getter reads the intent again on every access. A missing extra counts as
    // type 1.
    private val type: Int get() = intent.getIntExtra("type", 1)

    // A list the caller left out (the starter takes null) is read as an empty one.
    private val cacheData1: ArrayList<SpecOneEntity> get() = intent.getSerializableExtra("cacheData1") as? ArrayList<SpecOneEntity> ?: ArrayList()
    private val cacheData2: ArrayList<EditSpecEntity> get() = intent.getSerializableExtra("cacheData2") as? ArrayList<EditSpecEntity> ?: ArrayList()


    // On a click the adapter's callback value is sent as "position", together with the whole
    // current list.
    internal val mAdapter: SpecOneAdapter by lazy {
        SpecOneAdapter {
            val intent = Intent(mContext, HandEditSpecActivity::class.java)
            intent.putExtra("position", it)
            intent.putExtra("mData", mAdapter.data as ArrayList<SpecOneEntity>)

            startActivity(intent)
        }
    }

    override fun getDataSuccess(list: ArrayList<SpecOneEntity>) {

        // Only the presenter path and the cache path set this baseline. Bus updates do not, so the
        // next button treats them as changes unless their contents are equal.
        firstData = list

        setmAdapter(list)
    }


    override fun initView() {
        // The bus subscription is set up before the base class's initView runs.
        initBus()
        super.initView()

        tv_tab_title.text = "规格"

        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
    }


    override fun initData() {
        // A non-empty cache wins over type. With no cache and any other type, the list and the add
        // panel stay as the layout first shows them.
        if (cacheData1.size > 0) {
            firstData = cacheData1
            setmAdapter(cacheData1)
        } else if (type == EditGoodsActivity.INTENT_EDIT) {//第二次进来并没添加过规格  则查询接口进入
            getPresenter().getEditGoodsSku(goodsId)
        }
    }

    private fun setmAdapter(list: ArrayList<SpecOneEntity>?) {
        mAdapter.setNewData(list)
        // The add panel hides only when there are two or more entries. For example, size 2 hides
        // it, while size 1, empty or null shows it.
        if (list != null && list.size > 0) { //>0
            if (list.size > 1) {  //2个以上
                layou_add.visibility = View.GONE //隐藏添加
            } else { //1 个
                layou_add.visibility = View.VISIBLE
            }
        } else { //没有
            layou_add.visibility = View.VISIBLE
        }
    }


    override fun initEvent() {

        iv_back.setOnClickListener { finish() }


        //自动添加
        tv_aotu_add.setOnClickListener {
            AotuAddSpecActivity.start(mContext, mAdapter.data as ArrayList<SpecOneEntity>)
        }

        //手动添加
        tv_me_add.setOnClickListener {
            val intent = Intent(this, HandAddSpecActivity::class.java)
            intent.putExtra("mData", mAdapter.data as ArrayList<SpecOneEntity>)
            startActivity(intent)
        }


        //下一步
        bnt_next.setOnClickListener {


            if (!mAdapter.data.isEmpty()) {
                 // == calls List.equals, so the same size with pairwise-equal elements counts as
                 // unchanged. A null firstData never matches the non-empty data here.
                 if (firstData ==  mAdapter.data){ //没有修改
                     // Unchanged data sends INTENT_TYP1 with the original list. An edited list
                     // sends INTENT_TYP2 with the adapter's current data.
                     EditSpecLastActivity.start(mContext,EditSpecLastActivity.INTENT_TYP1, goodsId,  firstData, cacheData2)
                 }else{//进行了修改
                     EditSpecLastActivity.start(mContext,EditSpecLastActivity.INTENT_TYP2, goodsId,  mAdapter.data as ArrayList<SpecOneEntity>, cacheData2)
                 }

            } else {
                this@EditSpecActivity.showToast("请添加规格")
            }


        }

    }


    /**
     * 监听事件总栈
     */
    private fun initBus() {
        Bus.observe<ArrayList<SpecOneEntity>>().subscribe {
            LogUtils.i("-------------it------" + it.size)

            // An incoming list replaces the adapter data and re-evaluates the add panel.
            setmAdapter(it)
        }.registerInBus(mContext)
    }


    /**
     * 解除所有注册
     */
    override fun onDestroy() {
        super.onDestroy()

        // The bus registration is removed only after the base class's onDestroy has run.
        Bus.unregister(this)
    }

}
