/*
 * Shows one franchise-store goods item, chosen by the integer "id" intent extra, as name, unit and
 * description texts plus four lists. initData gives each RecyclerView its layout manager and
 * adapter, then calls getData, so the adapters are attached before any result arrives. getData
 * fetches the details through AllianceGoodAddModel, and its observer drives the HintLayout
 * loading, done and error states from StatusAction.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.action.StatusAction
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceGoodsDetailsSpecAdapter
import com.norrorel.modulegroup.mine.adapter.AllianceGoodsParamAdapter
import com.norrorel.modulegroup.mine.adapter.AllianceImageAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.mvp.model.AllianceGoodAddModel
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 *@desc 加盟店商品详情
 */
class AllianceGoodsDetailsActivity : BaseMvpViewActivity(), StatusAction {
    /**
     * Adapters are created on first access in initData; getData only swaps their data, so both
     * methods must use these same instances.
     */
    private val mAdapterSpec by lazy { AllianceGoodsDetailsSpecAdapter() }
    /**
     * This image adapter receives img_url_list, while the next one receives goods_detail; each has
     * its own three-column grid.
     */
    private val mAdapterImg1 by lazy { AllianceImageAdapter() }
    private val mAdapterImg2 by lazy { AllianceImageAdapter() }
    private val mAdapterParam by lazy { AllianceGoodsParamAdapter() }

    override fun getActivityLayoutId(): Int = R.layout.activity_alliance_goods_details

    /**
     * Read from the intent on every access; if the extra is absent, the request is sent with id 0.
     */
    private val id: Int
        get() = intent.getIntExtra("id", 0)

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rcy_spec).layoutManager = LinearLayoutManager(this)
        // Both image lists use three columns, so six images fill two rows; the spec and parameter
        // lists stack vertically.
        findViewById<RecyclerView>(R.id.rcy_img1).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcy_img2).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcy_param).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy_spec).adapter = mAdapterSpec
        findViewById<RecyclerView>(R.id.rcy_img1).adapter = mAdapterImg1
        findViewById<RecyclerView>(R.id.rcy_img2).adapter = mAdapterImg2
        findViewById<RecyclerView>(R.id.rcy_param).adapter = mAdapterParam
        getData()
    }

    private fun getData() {
        // Each call starts a new request; onError passes getData itself as the retry action, so
        // retrying repeats this whole flow with the same id.
        AllianceGoodAddModel().getGoodsDetails(id).subscribe(object : RxHttpObserver<AllianceGoodsDetailsEntity>() {
            override fun onCompleted(msg: String?, data: AllianceGoodsDetailsEntity?) {
                // A response without a body leaves every view as the layout defined it.
                if (data == null) return
                findViewById<TextView>(R.id.txt_goods_name).text = data.goods_name
                findViewById<TextView>(R.id.txt_goods_unit).text = data.sale_unit
                mAdapterSpec.setNewData(data?.sku)
                mAdapterImg1.setNewData(data?.img_url_list)
                mAdapterImg2.setNewData(data?.goods_detail)
                mAdapterParam.setNewData(data?.property)
                findViewById<TextView>(R.id.txt_goods_desc).text = data.desc
            }

            override fun onError(error: String?, code: String?) {
                showError(error) { getData() }
            }

            // These two callbacks map onto StatusAction, which shows and clears the loading state
            // inside the view returned by getHintLayout.
            override fun onLoadingStart() {
                showLoading()
            }

            override fun onLoadingFinish() {
                showComplete()
            }

        })
    }

    override fun initEvent() {
        // Sets a white status bar that fits system windows and adjusts for the keyboard;
        // autoDarkModeEnable lets the library pick dark icons on the light color.
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
    }

    override fun getHintLayout(): HintLayout = findViewById(R.id.hint_layout)
}
