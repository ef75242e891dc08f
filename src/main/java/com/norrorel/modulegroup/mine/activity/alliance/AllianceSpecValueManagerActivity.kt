/*
 * Shows a list of spec value strings that the caller passes in as a JSON array in the "data"
 * extra, and lets the user delete, edit or add entries. Edits and additions go through a popup and
 * are rejected with a toast if the value already exists in the list. Deletion asks for
 * confirmation first. On leaving, whether by the back icon or the system back button, the edited
 * list goes back to the caller as JSON, together with the caller's "position" extra.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.popup.ConfirmPopup
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceSpecValueAdapter
import com.norrorel.modulegroup.mine.popup.SpecValueEditPopup
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class AllianceSpecValueManagerActivity : BaseMvpViewActivity() {
    private val mAdapter: AllianceSpecValueAdapter by lazy { AllianceSpecValueAdapter() }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_spen_value_manager
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismissThis()
        }
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        mAdapter.openLoadAnimation()
        mAdapter.emptyView = View.inflate(this, R.layout.view_empty_normal, null)
        // The position comes from the click, so each popup callback acts on the row that was
        // tapped.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_del -> {
                    XPopup.Builder(this).asCustom(
                        ConfirmPopup(this, "温馨提示", "是否删除该规格？") {
                            mAdapter.data.removeAt(position)
                            mAdapter.notifyDataSetChanged()
                        }).show()
                }

                R.id.img_edit -> {
                    XPopup.Builder(this).asCustom(
                        SpecValueEditPopup(this, mAdapter.data[position]) {
                            // Saving a value unchanged finds it at its own position and does
                            // nothing. A value found at any other row is a duplicate and is
                            // refused. Only a value not yet in the list replaces the row.
                            if (mAdapter.data.indexOf(it) >= 0) {
                                if (mAdapter.data.indexOf(it) != position) {
                                    showToast("规格值不能重复")
                                }
                            } else {
                                mAdapter.data[position] = it
                                mAdapter.notifyDataSetChanged()
                            }
                        }).show()
                }
            }
        }
        findViewById<TextView>(R.id.txt_add).setOnClickListener {
            XPopup.Builder(this).asCustom(SpecValueEditPopup(this, "") {
                if (mAdapter.data.indexOf(it) >= 0) {
                    showToast("规格值不能重复")
                    return@SpecValueEditPopup
                }
                mAdapter.addData(it)
            }).show()
        }
        // The JSON is read only after the click listeners are set up. setNewData replaces whatever
        // the adapter held before.
        mAdapter.setNewData(
            GsonUtils.fromJson(
                intent.getStringExtra("data"),
                object : TypeToken<List<String>>() {}.type
            )
        )
    }

    /**
     * Does not call super, so the system back button also returns the edited list through
     * dismissThis instead of finishing with no result.
     */
    override fun onBackPressed() {
        dismissThis()
    }

    private fun dismissThis() {
        var intent = Intent()
        // Echoes the caller's position (0 if absent), so the caller can tell which of its items
        // this list belongs to.
        intent.putExtra("position", getIntent().getIntExtra("position", 0))
        intent.putExtra("data", GsonUtils.toJson(mAdapter.data))
        // The result code is the literal 1, not Activity.RESULT_OK, so the caller must check for
        // 1.
        setResult(1, intent)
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
