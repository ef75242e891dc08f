/*
 * Lists the OCR template types fetched from the server and, when the user taps one, opens
 * OcrResultActivity with the OCR JSON this screen was started with plus the tapped template's id.
 * The start helper stores that JSON under the "ocrJsonResult" extra, and the lazy property reads
 * it back on first use. Data flows from the view model's LiveData into the adapter, and the click
 * handler reads from the adapter's current list, so the id it sends matches the row as displayed.
 */
package com.norrorel.modulegroup.goods_manage.ocr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.adapter.OcrTemplateAdapter

/**
 * OCR识别-模板类型选择
 */
class OcrTemplateActivity : BaseActivity() {

    private val mAdapter by lazy { OcrTemplateAdapter() }

    private val mViewModel by lazy {
        ViewModelProvider(this)[OcrTemplateViewModel::class.java]
    }

    /**
     * Read only when first accessed, which is on the first item tap, and the key must match the
     * one start writes.
     */
    private val ocrJsonResult: String by lazy { intent.getStringExtra("ocrJsonResult") }


    companion object {
        fun start(context: Context, ocrJsonResult: String) {
            context.startActivity(
                Intent(
                    context,
                    OcrTemplateActivity::class.java
                ).also {
                    it.putExtra("ocrJsonResult", ocrJsonResult)
                })
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_ocr_template
    }

    override fun initView() {
        findViewById<TextView>(R.id.rtv).isSelected = true
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Each emitted list replaces the adapter's contents wholesale.
        mViewModel.ocrTemp().observe(this, Observer {
            mAdapter.setNewData(it)
        })
    }

    override fun viewListener() {
        super.viewListener()

        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }

        // The position indexes the adapter's current data, so tapping the third row sends
        // data[2].id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            OcrResultActivity.start(
                this, ocrJsonResult,
                mAdapter.data[position].id
            )
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
