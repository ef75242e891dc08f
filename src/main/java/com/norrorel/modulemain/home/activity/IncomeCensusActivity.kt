/*
 * Shows today's sales statistics as two summary texts and two bar charts, one ranking goods by
 * sold amount and one by sales fee. initView styles the status bar and configures both charts
 * once, keeping their x-axes in fields. initData asks the presenter to load, and the presenter's
 * result arrives in setData. setData fills the texts and rebuilds each chart's data, with one bar
 * per ranked goods entry and an x-axis formatter that maps each bar's index back to its goods
 * title.
 */
package com.norrorel.modulemain.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.XAxisValueFormatter
import com.norrorel.modulemain.home.entity.IncomeCensusEntity
import com.norrorel.modulemain.home.mvp.contract.IncomeCensusContract
import com.norrorel.modulemain.home.mvp.presenter.IncomeCensusPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_income_census.*

/**
 * 收益统计
 */
class IncomeCensusActivity : BaseMvpLoadActivity<LinearLayout, IncomeCensusEntity, IncomeCensusContract.Model, IncomeCensusContract.View, IncomeCensusPresenter>(),
        IncomeCensusContract.View {

    // Assigned in initBarChart1/initBarChart2 during initView; setData reads them to attach label
    // formatters, so setData must not run before initView or these lateinit fields throw.
    private lateinit var mChartXAxis1: XAxis
    private lateinit var mChartXAxis2: XAxis

    override fun createPresenter() = IncomeCensusPresenter()

    companion object {
        // Starts the screen without extras; it fetches its own data through the presenter.
        fun starter(context: Context) {
            context.startActivity(Intent(context, IncomeCensusActivity::class.java))
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_income_census

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes the placeholder view to the full screen width and the status bar height, so
        // content starts below the now transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener { finish() }
        tv_tab_title.text = "收益统计"

        //初始化图表1
        initBarChart1()
        //初始化图表2
        initBarChart2()
    }

    // Values are drawn inside the bars rather than above them, the right y-axis is hidden, and
    // pinch zoom is off so x and y scale separately.
    private fun initBarChart1() {
        chart1.setDrawBarShadow(false)
        chart1.setDrawValueAboveBar(false)
        chart1.description.isEnabled = false
        chart1.setDrawBarShadow(false)
        chart1.setDrawGridBackground(false)

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart1.setMaxVisibleValueCount(60)

        // scaling can now only be done on x- and y-axis separately
        chart1.setPinchZoom(false)
        val yAxisRight = chart1.axisRight
        // 不显示右边的y轴
        yAxisRight.isEnabled = false
        //X轴设置显示位置在底部
        mChartXAxis1 = chart1.xAxis
        mChartXAxis1.position = XAxis.XAxisPosition.BOTTOM
        mChartXAxis1.setDrawAxisLine(false)
        mChartXAxis1.granularity = 1f // only intervals of 1
        // Only chart 1 sets a label count; chart 2 keeps the library default.
        mChartXAxis1.setLabelCount(1)
        mChartXAxis1.setDrawGridLines(false)
    }

    private fun initBarChart2() {
        chart2.setDrawBarShadow(false)
        chart2.setDrawValueAboveBar(false)
        chart2.description.isEnabled = false
        chart2.setDrawBarShadow(false)
        chart2.setDrawGridBackground(false)

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart2.setMaxVisibleValueCount(60)

        // scaling can now only be done on x- and y-axis separately
        chart2.setPinchZoom(false)

        val yAxisRight = chart2.axisRight
        // 不显示右边的y轴
        yAxisRight.isEnabled = false
        //X轴设置显示位置在底部
        mChartXAxis2 = chart2.xAxis
        mChartXAxis2.position = XAxis.XAxisPosition.BOTTOM
        mChartXAxis2.setDrawAxisLine(false)
        mChartXAxis2.granularity = 1f // only intervals of 1

        mChartXAxis2.setDrawGridLines(false)
    }


    override fun initData() {
        super.initData()
        // The refresh flag is ignored: loadData always makes the same presenter call.
        loadData(true)
    }

    override fun initEvent() {

        /**
         * 图表1点击事件
         */
        chart1.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            // Both callbacks are empty, so selecting a bar only triggers the chart's own
            // highlighting.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

        })
    }

    override fun loadData(refresh: Boolean) {
        presenter.loadData()
    }

    @SuppressLint("SetTextI18n")
    override fun setData(data: IncomeCensusEntity?) {
        // Switches the load layout from its loading state to the content.
        showContent()

        // Requires a non-null entity; the !! throws NullPointerException on null.
        tv_census_sale.text = data!!.sale_amount
        // A ratio containing "-" counts as a drop, and substring(1) removes its first character as
        // the sign: "-12.5" shows 降12.5%, while "8" shows 涨8%.
        if (data.total_day_sale_amount_ratio.contains("-")){
            tv_sale_details.text = "今日销量${data.total_day_sale_amount},  较昨日降${data.total_day_sale_amount_ratio.substring(1)}%"
        }else{
            tv_sale_details.text = "今日销量${data.total_day_sale_amount},  较昨日涨${data.total_day_sale_amount_ratio}%"
        }

        val oneXAxisEd = mutableListOf<String>()
        val oneEntries = mutableListOf<BarEntry>()
        // The list index becomes the bar's x value, so three ranked goods give bars at x = 0, 1,
        // 2. The titles are added in the same order, so XAxisValueFormatter can find each label by
        // that index.
        for(i in data.total_day_sale_amount_rand.indices){
            oneXAxisEd.add( data.total_day_sale_amount_rand[i].goods_title)
            oneEntries.add( BarEntry(i.toFloat(), data.total_day_sale_amount_rand[i].goods_amount.toFloat()))
        }
        mChartXAxis1.valueFormatter = XAxisValueFormatter(oneXAxisEd)

        val dataSet = BarDataSet(oneEntries, "今日")

        dataSet.setDrawIcons(false)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(dataSet)

        val d = BarData(dataSets)
        d.setValueTextSize(10f)
        // The width is in x-axis units: with one label per whole x step (granularity 1), each bar
        // fills half the gap between neighbouring labels.
        d.barWidth = 0.5f

        chart1.data = d

        tv_census_price.text = data.sale_fee
        // Uses the same sign handling as the sales ratio, here applied to the fee ratio.
        if (data.total_day_sale_fee_ratio.contains("-")){
            tv_price_details.text = "今日销售额${data.total_day_sale_fee},  较昨日降${data.total_day_sale_fee_ratio.substring(1)}%"
        }else{
            tv_price_details.text = "今日销售额${data.total_day_sale_fee},  较昨日涨${data.total_day_sale_fee_ratio}%"
        }

        val twoXAxisEd = mutableListOf<String>()
        val twoEntries = mutableListOf<BarEntry>()
        for(i in data.total_day_sale_fee_rand.indices){
            twoXAxisEd.add( data.total_day_sale_fee_rand[i].goods_title)
            // Mirrors chart 1 but takes goods_sale from the fee ranking, indexed the same way so
            // its labels line up.
            twoEntries.add( BarEntry(i.toFloat(), data.total_day_sale_fee_rand[i].goods_sale.toFloat()))
        }
        mChartXAxis2.valueFormatter = XAxisValueFormatter(twoXAxisEd)

        val dataSet2 = BarDataSet(twoEntries, "今日")

        dataSet2.setDrawIcons(false)

        val dataSets2 = ArrayList<IBarDataSet>()
        dataSets2.add(dataSet2)

        val d2 = BarData(dataSets2)
        d2.setValueTextSize(10f)
        d2.barWidth = 0.5f

        chart2.data = d2
    }

}
