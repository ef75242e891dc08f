/*
 * Screen that lists goods groups and, in a header, builds the title for one new group. The header
 * switch picks the title's source: the popup-filled edt_name when checked, or the typed etTitle
 * when not. Save wraps that title in a new GoodsDetail, posts it on the bus, appends it to the
 * adapter and closes the screen. The list starts from the intent extra and is replaced whenever an
 * ArrayList arrives on the bus. The "编辑" button passes the adapter's current list to
 * SortEditGoodsActivity.
 */
package com.norrorel.modulegroup.shop.activity.edit_meal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.popup.AddMealTitlePopup
import com.norrorel.modulegroup.shop.adapter.NewAddGoodsAdapter
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

class NewEditGoodsActivity : BaseMvpViewActivity() {
    companion object {
        /**
         * The list is sent as a Serializable extra under "data", the key mData reads back.
         */
        fun starter(
            context: Context,
            data: ArrayList<TicketOrComboDetailsEntity.GoodsDetail>?,
        ) {
            context.startActivity(
                Intent(context, NewEditGoodsActivity::class.java).putExtra("data", data)
            )
        }
    }

    /**
     * Read on first use, which is the setNewData call in initData.
     */
    private val mData by lazy {
        intent.getSerializableExtra("data") as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>
    }
    private val mAdapter by lazy { NewAddGoodsAdapter() }
    /**
     * Inflated once, so every findViewById on headerView reaches the same views as the header
     * added to the adapter.
     */
    private val headerView by lazy {
        View.inflate(this, R.layout.layout_header_new_edit_goods, null)
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_new_edit_goods

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "创建套餐标题"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "编辑"
        // 沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // 状态栏填充
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.color_ffffff)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_data))
        // The header needs the adapter bound to the RecyclerView first, so these two calls keep
        // this order.
        mAdapter.addHeaderView(headerView)
    }

    /**
     * The bus subscription matches any ArrayList, whatever its element type, and replaces the
     * whole list. It is registered before the intent data is shown, so later posts overwrite the
     * initial list.
     */
    override fun initData() {
        // 监听总线上的列表更新
        Bus
            .bus
            .ofType(ArrayList::class.java)
            .subscribe { list ->
                mAdapter.setNewData(list as MutableList<TicketOrComboDetailsEntity.GoodsDetail>?)
            }
            .registerInBus(mContext)
        mAdapter.setNewData(mData)
    }

    override fun initEvent() {
        headerView.findViewById<Switch>(R.id.switchMeal).setOnCheckedChangeListener { compoundButton, b ->
            run {
                // Each mode clears the other mode's input: checking empties etTitle and unchecking
                // empties edt_name, so Save reads only text entered in the current mode.
                if (b) {
                    headerView.findViewById<LinearLayout>(R.id.llHeader).visibility = View.GONE
                    headerView.findViewById<TextView>(R.id.tvHeaderTemp).visibility = View.GONE
                    headerView.findViewById<TextView>(R.id.edt_name).visibility = View.VISIBLE
                    headerView.findViewById<EditText>(R.id.etTitle).setText(null)
                } else {
                    headerView.findViewById<LinearLayout>(R.id.llHeader).visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.tvHeaderTemp).visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.edt_name).visibility = View.GONE
                    headerView.findViewById<TextView>(R.id.edt_name).text = null
                }
            }
        }
        // The popup's callback writes the chosen title into edt_name, which Save reads when the
        // switch is checked.
        headerView.findViewById<TextView>(R.id.edt_name).singleClick {
            XPopup
                .Builder(this)
                .asCustom(
                    AddMealTitlePopup(
                        this
                    ) { title ->
                        headerView.findViewById<TextView>(R.id.edt_name).text =title
                    })
                .show()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            val item = TicketOrComboDetailsEntity.GoodsDetail()
            // The switch state at click time picks the source. For example, when it is checked,
            // only edt_name counts and any etTitle text is ignored.
            val title =
                if (headerView.findViewById<Switch>(R.id.switchMeal).isChecked) {
                    headerView
                        .findViewById<TextView>(R.id.edt_name)
                        .text
                        .toString()
                } else {
                    headerView
                        .findViewById<EditText>(R.id.etTitle)
                        .text
                        .toString()
                }
            // Only a zero-length title is rejected. A title of spaces passes and is saved as is.
            if (title.isEmpty()) {
                ToastUtils
                    .showLong("请完善标题信息")
                return@setOnClickListener
            }
            item.category_title = title
            // The new item is posted on the bus before it is added here, so other subscribers
            // receive the single GoodsDetail.
            Bus.send(item)
            mAdapter.addData(item)
            finish()
        }
        // The adapter's live list is cast and passed to the sort screen, including any items added
        // on this screen.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            SortEditGoodsActivity.starter(
                this,
                mAdapter.data as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>
            )
        }
    }
}
