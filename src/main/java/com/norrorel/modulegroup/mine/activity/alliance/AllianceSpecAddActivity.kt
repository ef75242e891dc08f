/*
 * Builds a spec template in memory as the adapter's list of groups, each a key with a list of
 * option strings. Group names come back from SpecKeyEditPopup. Option lists go out as JSON to
 * AllianceSpecValueManagerActivity and return through onActivityResult, matched by the row
 * position sent with them. save() checks the whole list, serialises it to JSON and calls the add
 * or edit endpoint, chosen by whether editData is null.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.manager.HttpManager
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.popup.ConfirmPopup
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceSpecInAdapter
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.popup.SpecKeyEditPopup
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * Adds a wholesale spec template, or edits the one passed as "data" (AllianceSpecEntity): its name
 * and its spec groups (up to three, as the price screen shows), each with its values. A group's
 * name is edited in SpecKeyEditPopup, its values in AllianceSpecValueManagerActivity.
 */
class AllianceSpecAddActivity : BaseMvpViewActivity() {

    private val mAdapter: AllianceSpecInAdapter by lazy { AllianceSpecInAdapter() }

    /**
     * Null means a new template; when set, it fills the form and makes save() call the edit
     * endpoint with its id.
     */
    private val editData: AllianceSpecEntity? by lazy { intent.getSerializableExtra("data") as AllianceSpecEntity? }

    override fun getActivityLayoutId(): Int = R.layout.activity_alliance_spec_add

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = if (editData == null) "添加规格模板" else "编辑规格模板"
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        editData?.let {
            findViewById<EditText>(R.id.edt_name).setText(it.name)
            mAdapter.setNewData(it.spec)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Renaming rejects a key used by another row only, so a row may keep its own name:
                // with rows [颜色, 尺寸], renaming row 1 to 颜色 is refused, renaming row 0 to 颜色 is
                // accepted. A null key opens the popup with an empty text.
                R.id.txt_key -> XPopup.Builder(this).asCustom(SpecKeyEditPopup(this, mAdapter.data[position].k ?: "") { key ->
                    if (mAdapter.data.withIndex().any { (index, bean) -> bean.k == key && index != position }) {
                        showToast("规格组不能重复")
                    } else {
                        mAdapter.data[position].k = key
                        mAdapter.notifyDataSetChanged()
                    }
                }).show()
                // Request code 1 and the row position travel with the options, so onActivityResult
                // can put the edited list back on the same row.
                R.id.txt_value -> startActivityForResult(
                    Intent(this, AllianceSpecValueManagerActivity::class.java)
                        .putExtra("data", GsonUtils.toJson(mAdapter.data[position].options))
                        .putExtra("position", position), 1
                )
                // The group is removed only after the user confirms in the popup.
                R.id.img_del -> XPopup.Builder(this).asCustom(ConfirmPopup(this, "温馨提示", "是否删除该规格组？") {
                    mAdapter.remove(position)
                }).show()
            }
        }
        findViewById<TextView>(R.id.txt_add).setOnClickListener {
            // Checked before the popup opens, so a fourth group can never be typed in.
            if (mAdapter.data.size >= 3) {
                showToast("最多添加3个规格组")
                return@setOnClickListener
            }
            XPopup.Builder(this).asCustom(SpecKeyEditPopup(this, "") { key ->
                if (mAdapter.data.any { it.k == key }) {
                    showToast("规格组不能重复")
                } else {
                    mAdapter.addData(AllianceSpecEntity.SpecBean().apply { k = key })
                }
            }).show()
        }
        findViewById<TextView>(R.id.txt_save).setOnClickListener { save() }
    }

    private fun save() {
        val name = findViewById<EditText>(R.id.edt_name).text.toString().trim()
        // Checks run in order: name, at least one group, then every group has values; the first
        // failure shows its toast and stops.
        if (name.isEmpty()) {
            showToast("请输入模板名称")
            return
        }
        if (mAdapter.data.isEmpty()) {
            showToast("请添加规格组")
            return
        }
        // Only the first group without values is named, e.g. "请设置颜色的规格值".
        mAdapter.data.find { it.options.isEmpty() }?.let {
            showToast("请设置${it.k}的规格值")
            return
        }
        // The whole group list is sent as one JSON string under "spec", next to the plain name.
        val map = hashMapOf("name" to name, "spec" to GsonUtils.toJson(mAdapter.data))
        val api = HttpManager.instance.createApi(ApiServicer::class.java)
        // The id is added to the map only when editing; a null editData falls through to
        // addAllianceSpec without an id.
        val request = editData?.let {
            map["id"] = it.id.toString()
            api.editAllianceSpec(map)
        } ?: api.addAllianceSpec(map)
        request.compose(RxHelper.io_main()).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // Closes only on success with the server's message; onError keeps the screen open
                // so the user can retry.
                showToast(msg)
                finish()
            }

            override fun onError(error: String?, code: String?) {
                showToast(error)
            }

            override fun onLoadingStart() {
                showLoadingDialog()
            }

            override fun onLoadingFinish() {
                dismissLoadingDialog()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes only request 1 with result code 1; a back press (RESULT_CANCELED, 0) or RESULT_OK
        // (-1) leaves the options as they were.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // Defaults to row 0 when the extra is missing.
            val position = data.getIntExtra("position", 0)
            // Skips a position past the end of the list, which would otherwise throw on the index.
            if (position < mAdapter.data.size) {
                mAdapter.data[position].options =
                    GsonUtils.fromJson(data.getStringExtra("data"), object : TypeToken<ArrayList<String>>() {}.type)
                mAdapter.notifyDataSetChanged()
            }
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
}
