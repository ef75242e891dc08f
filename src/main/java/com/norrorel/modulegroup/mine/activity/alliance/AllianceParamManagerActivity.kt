/*
 * Lets the user edit a list of key/value parameters that arrives as a JSON string extra, then
 * hands the edited list back as JSON. The incoming "data" string is parsed with Gson into the
 * adapter's list. The edit, delete and add popups change that list directly and then refresh the
 * adapter. Both the back icon and the system back key go through resultData, which serializes the
 * current list, adds the first key as "param" when the list is not empty, sets result code 2 and
 * finishes. Duplicate key names are rejected with a toast on both edit and add.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceParamAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.popup.ParamAddPopup
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class AllianceParamManagerActivity : BaseMvpViewActivity() {

    /**
     * The adapter's data is the list being edited and is exactly what resultData serializes, so
     * every change must go through mAdapter.data.
     */
    val mAdapter: AllianceParamAdapter by lazy { AllianceParamAdapter() }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_aliance_param_manager
    }

    private fun getData(): String? {
        return intent.getStringExtra("data")
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { resultData() }
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        // Without a "data" extra nothing is loaded, and the empty-hint view set up below is what
        // the user sees.
        if (getData() != null) {
            // The TypeToken keeps the generic element type, so Gson builds PropertyBean objects
            // instead of generic maps.
            val token = object : TypeToken<List<AllianceGoodsDetailsEntity.PropertyBean>>() {}.type
            val list = GsonUtils.fromJson<MutableList<AllianceGoodsDetailsEntity.PropertyBean>>(
                getData(),
                token
            )
            mAdapter.setNewData(list)
        }
        // 空布局
        HintLayout(this).apply {
            show()
            setHint("暂无数据")
            setIcon(R.mipmap.ic_empty)
            mAdapter.setEmptyView(this)
        }
        mAdapter.openLoadAnimation()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_edit -> {
                    XPopup.Builder(this)
                        .asCustom(
                            ParamAddPopup(
                                this, mAdapter.data[position].k, mAdapter.data[position].v
                            ) { k, v ->
                                val bean = mAdapter.data.firstOrNull {
                                    // The row being edited is skipped by identity, so saving it
                                    // with its own unchanged key is allowed. Only another row with
                                    // the same key blocks the save: with rows a and b, renaming
                                    // row 0 to "b" finds row 1 and shows the toast.
                                    it.k == k && it !== mAdapter.data[position]
                                }
                                if (bean == null) {
                                    mAdapter.data[position].k = k;
                                    mAdapter.data[position].v = v;
                                    mAdapter.notifyDataSetChanged()
                                } else {
                                    showToast("参数名称已存在")
                                }
                            }
                        ).show()
                }
                R.id.img_del -> {
                    XPopup.Builder(this)
                        .asCustom(
                            ConfirmPopup(this, "温馨提示", "是否删除该参数？", {
                                // The position was captured when the delete icon was tapped.
                                // Removing it changes the list that resultData returns.
                                mAdapter.data.removeAt(position)
                                mAdapter.notifyDataSetChanged()
                            })
                        ).show()

                }

            }
        }
        findViewById<TextView>(R.id.txt_add).setOnClickListener {
            XPopup.Builder(this)
                .asCustom(
                    ParamAddPopup(this, "", "") { k, v ->
                        val bean = mAdapter.data.firstOrNull {
                            // The new bean is not in the list yet, so any existing row with the
                            // same key blocks the add.
                            it.k == k
                        }
                        if (bean == null) {
                            val bean = AllianceGoodsDetailsEntity.PropertyBean().apply {
                                this.k = k
                                this.v = v
                            }
                            mAdapter.addData(bean)
                        } else {
                            showToast("参数名称已存在")
                        }
                    }
                ).show()
        }
    }

    /**
     * Back is sent to resultData instead of the default handling, so the edited list is always
     * returned; resultData calls finish itself.
     */
    override fun onBackPressed() {
        resultData()
    }

    private fun resultData() {
        val intent = Intent()
        intent.putExtra("data", GsonUtils.toJson(mAdapter.data))
        // "param" is only set when at least one row exists, so an empty list returns no "param"
        // extra.
        if (mAdapter.data.size > 0) intent.putExtra("param", mAdapter.data[0].k)
        // Result code 2 is set even when nothing was changed.
        setResult(2, intent)
        finish()
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
