/*
 * Lets the user edit a shop's shipping settings: the origin province and city, a choice between
 * free shipping and threshold-based shipping, and a list of per-region fee rules. initData wires
 * the views and starts loading with presenter.getAddressInfo. getAddressInfo fills the province
 * list and the matching city lists, then asks for getFreightInfo, which fills the views with the
 * stored settings. list1, list2 and provincePosition are shared by the pickers, the region popups
 * and getFreightInfo. save checks the form and sends a flat string map through
 * presenter.setFreightData.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.bean.AddressInfoEntity
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceFreightAdapter
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity
import com.norrorel.modulegroup.mine.mvp.contract.FreightMangerContract
import com.norrorel.modulegroup.mine.mvp.presenter.FreightMangerPresenter
import com.norrorel.modulegroup.mine.popup.FreightSetPopup
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * desc   : 邮费管理
 *
 */
class FreightMangerActivity :
    BaseMvpActivity<FreightMangerContract.Model, FreightMangerContract.View, FreightMangerContract.Presenter>(),
    FreightMangerContract.View,
    StatusAction {
    /**
     * Holds the per-region CityCfgBean rows that the add, edit and delete handlers change in
     * place; save turns its data into the city_cfg JSON.
     */
    private val mAdapter: AllianceFreightAdapter by lazy { AllianceFreightAdapter() }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_freight_manger
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        // rb_1 shows layout_base, which holds the threshold and fee inputs; rb_2 hides it, so
        // those inputs only count for rb_1.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_1 -> {
                    findViewById<LinearLayout>(R.id.layout_base).isVisible = true
                }
                R.id.rb_2 -> {
                    findViewById<LinearLayout>(R.id.layout_base).isVisible = false
                }
            }
        }


        // Selects rb_2 by default, which fires the listener above and hides layout_base until
        // getFreightInfo loads a saved rb_1 setting.
        findViewById<RadioGroup>(R.id.rg).check(R.id.rb_2)

        findViewById<LinearLayout>(R.id.layout_add).setOnClickListener {

            XPopup.Builder(this).asCustom(FreightSetPopup(this, list1, list2) { p, c, m1, m2 ->
                val find = mAdapter.data.find { bean -> bean.p + bean.c == p + c }
                if (find != null) {
                    showToast("【指定运费】省或市不能重复")
                } else {
                    val bean = FreightAdapterEntity.CityCfgBean()
                    bean.p = p
                    bean.c = c
                    bean.std = m1
                    bean.fee = m2
                    mAdapter.addData(bean)
                }
            }).show()
        }

        // 编辑、删除
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_edit -> {

                    // The popup opens filled with the tapped row's current values, so the user
                    // edits that row instead of starting a new one.
                    XPopup.Builder(this).asCustom(FreightSetPopup(
                        this,
                        list1,
                        list2,
                        mAdapter.data[position].p,
                        mAdapter.data[position].c,
                        mAdapter.data[position].std,
                        mAdapter.data[position].fee
                    ) { p, c, m1, m2 ->
                        val find =
                            mAdapter.data.withIndex().find { (index, bean) -> bean.p + bean.c == p + c && index != position }
                        if (find != null) {
                            showToast("【指定运费】省或市不能重复")
                        } else {
                            // Changes the existing bean in place rather than adding a new one,
                            // then redraws the whole list.
                            mAdapter.data[position].p = p
                            mAdapter.data[position].c = c
                            mAdapter.data[position].std = m1
                            mAdapter.data[position].fee = m2
                            mAdapter.notifyDataSetChanged()
                        }
                    }).show()

                }
                R.id.img_del -> {
                    // The row is removed only after the user confirms in the dialog.
                    XPopup.Builder(this).asCustom(ConfirmPopup(this, "温馨提示", "是否删除该运费模版？") {
                        mAdapter.data.removeAt(position)
                        mAdapter.notifyDataSetChanged()
                    }).show()
                }
            }

        }

        findViewById<TextView>(R.id.txt_select_province).setOnClickListener {
            XPopup.Builder(this)
                .maxHeight(1000)
                .asBottomList("", list1.toTypedArray(), object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        // Keeps the chosen index so the city picker can read list2 at the same
                        // position; the city text is reset so a city from the old province does
                        // not stay shown.
                        provincePosition = position
                        findViewById<TextView>(R.id.txt_select_province).text = text
                        findViewById<TextView>(R.id.txt_select_city).text = "选择市"
                    }
                }).show()
        }

        findViewById<TextView>(R.id.txt_select_city).setOnClickListener {
            // The placeholder text is how the code tells that no province has been chosen yet;
            // without one, provincePosition would not match the shown province.
            if (findViewById<TextView>(R.id.txt_select_province).text.toString() == "选择省") {
                showToast("请选择省份")
                return@setOnClickListener

            }
            XPopup.Builder(this)
                .maxHeight(1000)
                .asBottomList("", list2[provincePosition].toTypedArray(), object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        findViewById<TextView>(R.id.txt_select_city).text = text
                    }
                }).show()
        }

        presenter.getAddressInfo()

        findViewById<TextView>(R.id.txt_save).setOnClickListener { save() }

    }

    /**
     * Province names in server order, filled by getAddressInfo.
     */
    val list1 =
        ArrayList<String>()

    /**
     * City name lists that match list1 by index: list2[i] holds the cities of list1[i].
     */
    val list2 =
        ArrayList<List<String>>()

    /**
     * Checks run in order: origin address, then the shipping mode, then both amounts when rb_1 is
     * checked. The first check that fails shows a toast and stops the save.
     */
    private fun save() {
        if (findViewById<TextView>(R.id.txt_select_province).text.toString() == "选择省" || findViewById<TextView>(R.id.txt_select_city).text.toString() == "选择市") {
            showToast("请选择发货地址")
            return
        }

        if (!findViewById<RadioButton>(R.id.rb_1).isChecked && !findViewById<RadioButton>(R.id.rb_2).isChecked) {
            showToast("请选择是否包邮")
            return
        }
        if (findViewById<RadioButton>(R.id.rb_1).isChecked) {
            if (findViewById<EditText>(R.id.edt_money1).text.toString().trim().isEmpty()) {
                showToast("请输入满多少包邮金额")
                return
            }
        }
        if (findViewById<RadioButton>(R.id.rb_1).isChecked) {
            if (findViewById<EditText>(R.id.edt_money2).text.toString().trim().isEmpty()) {
                showToast("请输入邮费金额")
                return
            }
        }

        val params = hashMapOf<String, String>()
        // rb_1 sends is_free "0" and rb_2 sends "1"; getFreightInfo reads the same coding back,
        // with is_free 1 selecting rb_2.
        params["is_free"] = if (findViewById<RadioButton>(R.id.rb_1).isChecked) "0" else "1"
        params["from_province"] = findViewById<TextView>(R.id.txt_select_province).text.toString()
        params["from_city"] = findViewById<TextView>(R.id.txt_select_city).text.toString()
        if (findViewById<RadioButton>(R.id.rb_1).isChecked) {
            params["std"] = findViewById<EditText>(R.id.edt_money1).text.toString()
            params["fee"] = findViewById<EditText>(R.id.edt_money2).text.toString()
            // Sends every adapter row, edited or not, as one JSON array.
            params["city_cfg"] = GsonUtils.toJson(mAdapter.data)
        }else{
            // In free-shipping mode the amounts are sent as "0" and the region rules as an empty
            // JSON array, so any rows still in the adapter are not saved.
            params["std"] = "0"
            params["fee"] = "0"
            params["city_cfg"] = "[]"
        }

        presenter.setFreightData(params)


    }

    override fun initEvent() {
        // keyboardEnable lets the layout adjust when the keyboard opens over the amount fields.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): FreightMangerContract.Presenter = FreightMangerPresenter()
    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        // Retry starts the whole load chain again from getAddressInfo, because getFreightInfo
        // relies on the region lists being filled.
        showError(error) {
            presenter.getAddressInfo()
        }
    }

    override fun getAddressInfo(data: List<AddressInfoEntity>) {
        // Clearing first means a retry rebuilds the lists instead of adding duplicates.
        list1.clear()
        list2.clear()
        data.forEach {
            val ll = mutableListOf<String>()
            it.children.forEach { bean ->
                ll.add(bean.name)
            }
            list1.add(it.name)
            list2.add(ll)
        }
        // Saved settings are requested only after the region lists are ready, so the indexOf
        // lookup in getFreightInfo can find the province.
        presenter.getFreightInfo()
    }

    override fun getFreightInfo(data: FreightAdapterEntity) {
        // An empty from_province is taken to mean nothing has been saved yet, so the defaults from
        // initData stay.
        if (data.from_province.isNullOrEmpty()) return

        findViewById<TextView>(R.id.txt_select_province).text = data.from_province
        findViewById<TextView>(R.id.txt_select_city).text = data.from_city
        if (data.is_free == 1) {
            findViewById<RadioButton>(R.id.rb_2).isChecked = true
            // Hidden here directly, not only through the radio listener.
            findViewById<LinearLayout>(R.id.layout_base).isVisible = false
        } else {
            findViewById<RadioButton>(R.id.rb_1).isChecked = true
            findViewById<EditText>(R.id.edt_money1).setText(data.std)
            findViewById<EditText>(R.id.edt_money2).setText(data.fee)
        }
        // Restores the province index so that opening the city picker right away lists the saved
        // province's cities.
        provincePosition = list1.indexOf(data.from_province)
        mAdapter.setNewData(data.city_cfg)

    }

    /**
     * Starts at 0; set by the province picker and by getFreightInfo.
     */
    var provincePosition = 0

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }
}
