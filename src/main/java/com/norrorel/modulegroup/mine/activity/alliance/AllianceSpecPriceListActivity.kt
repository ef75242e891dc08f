/*
 * Lets the user build a list of price and stock rows, one per spec combination, for an alliance
 * product. Existing rows arrive as JSON in the "data" extra, and the spec template arrives as JSON
 * in "specData". The template is copied into an AllianceSpecEntity that is handed to
 * AllianceSpecPriceAddActivity for adding or editing a row. Rows come back through
 * onActivityResult, which rejects duplicate specs. Saving serializes every row to JSON and posts
 * it over EventBus with the "id" and "name" extras, then closes the screen.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.popup.ConfirmCancelPopup
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.utils.AppManager
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceSpecPriceAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.model.EventBusGoodsSpecModel
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_alliance_spec_price_list.*
import org.greenrobot.eventbus.EventBus

class AllianceSpecPriceListActivity : BaseMvpViewActivity() {
    /**
     * Parses the "data" extra again on each call, so each caller gets newly built objects rather
     * than the rows the adapter holds.
     */
    private fun getData(): MutableList<AllianceGoodsDetailsEntity.SkuBean>? {
        return GsonUtils.fromJson(
            intent.getStringExtra("data"),
            object : TypeToken<MutableList<AllianceGoodsDetailsEntity.SkuBean>>() {}.type
        )
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_spec_price_list
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // With at least one row, confirming saves and cancelling just finishes. With no rows
            // it finishes without asking, the same as onBackPressed.
            if (mAdapter.data.size != 0) {
                XPopup.Builder(this)
                    .asCustom(ConfirmCancelPopup(this,
                        "温馨提示",
                        "是否保存该库存规格设置？",
                        { saveSpec() },
                        { finish() })).show()
            } else finish()
        }
        //初始化适配器
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))
        //添加规格
        val allianceSpecEntity = AllianceSpecEntity()
        // Only k and options are copied from each template entry, so the add screen receives the
        // spec names and their choices.
        val listSpec = ArrayList<AllianceSpecEntity.SpecBean>()
        for (bean in getSpec()) {
            AllianceSpecEntity.SpecBean().apply {
                k = bean.k
                options = bean.options
            }.also { listSpec.add(it) }
        }
        allianceSpecEntity.spec = listSpec
        //设置
        txt_add.setOnClickListener {
            // Request code 1 must match the check in onActivityResult. No "position" extra is sent
            // here, unlike the edit path.
            startActivityForResult(
                Intent(this, AllianceSpecPriceAddActivity::class.java).putExtra(
                    "data",
                    allianceSpecEntity
                ), 1
            )
        }
        //保存
        txt_save.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(ConfirmPopup(
                    this, "温馨提示", "是否保存该设置？"
                ) { saveSpec() }).show()
        }
        if (getData() != null) mAdapter.addData(getData()!!)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.txt_edit -> {
                    // Sending the current row and its index lets onActivityResult replace that row
                    // in place instead of appending a new one.
                    startActivityForResult(
                        Intent(this, AllianceSpecPriceAddActivity::class.java).putExtra(
                            "data", allianceSpecEntity
                        ).putExtra("specData", mAdapter.data[position]).putExtra("position", position), 1
                    )
                }
                // The row is removed only after the user confirms, and then the whole list is
                // redrawn.
                R.id.txt_del -> {
                    //删除
                    XPopup.Builder(this@AllianceSpecPriceListActivity)
                        .asCustom(ConfirmPopup(this,
                            "温馨提示",
                            "是否删除该库存价格？",
                            { mAdapter.data.removeAt(position);mAdapter.notifyDataSetChanged() })).show()
                }
            }
        }
    }

    private fun getSpec(): MutableList<AllianceGoodsDetailsEntity.SkuTplSpecBean> {
        return GsonUtils.fromJson(
            intent.getStringExtra("specData"),
            object : TypeToken<MutableList<AllianceGoodsDetailsEntity.SkuTplSpecBean>>() {}.type
        )
    }

    //适配器
    private val mAdapter: AllianceSpecPriceAdapter by lazy {
        AllianceSpecPriceAdapter()
    }

    override fun onBackPressed() {
        if (mAdapter.data.size != 0) {
            XPopup.Builder(this)
                .asCustom(ConfirmCancelPopup(this,
                    "温馨提示",
                    "是否保存该库存规格设置？",
                    { saveSpec() },
                    { finish() })).show()
        } else finish()
    }

    //保存规格
    private fun saveSpec() {
        // An empty list is refused with a toast, and the screen stays open.
        if (mAdapter.data.size == 0) showToast("请设置商品的价格和库存") else {
            //没有传入原有规格时，关闭规格管理页
            if (getData() == null) AppManager.getAppManager()
                .finishActivity(AllianceSpecManagerActivity::class.java)
            // All rows are posted as one JSON string in spec. The id falls back to 0 when the "id"
            // extra is missing.
            EventBusGoodsSpecModel().apply {
                //spec      是规格的参数
                id = intent.getIntExtra("id", 0)
                name = intent.getStringExtra("name")
                spec = GsonUtils.toJson(mAdapter.data)
            }.also { EventBus.getDefault().post(it) }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with both request code and result code equal to 1 is handled; any other
        // result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            val bean = data!!.getSerializableExtra("dataAdd") as AllianceGoodsDetailsEntity.SkuBean
            val position = data.getIntExtra("position", -1)
            var isSame = false
            try {
                for ((index, allianceSkuBean) in mAdapter.data.withIndex()) {
                    // Two rows count as the same when their specs serialize to identical JSON. The
                    // row being edited is skipped. For example, editing index 2 and keeping its
                    // own spec matches only at index 2, so that row is replaced. Adding a new row
                    // (position -1) with the same spec as row 0 is refused.
                    if (GsonUtils.toJson(allianceSkuBean.spec) == GsonUtils.toJson(bean.spec) && index != position) {
                        isSame = true
                        break
                    }
                }
            } catch (e: Exception) {
            } finally {
                // The finally block applies the outcome even if the comparison threw; in that case
                // isSame is still false.
                if (isSame) showToast("不能添加相同的商品规格") else if (position == -1) mAdapter.addData(
                    bean
                )
                else {
                    mAdapter.data[position] = bean
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initEvent() {
        // Sets up the status bar: content fits the system windows, the layout adjusts for the soft
        // keyboard, the bar is white, and dark-mode icons are chosen automatically.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true) // 解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
