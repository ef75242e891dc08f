/*
 * Screen for setting up a lottery prize: the user picks a voucher, meal voucher or goods item,
 * enters a quantity and writes one or more rule lines. Tapping a type button loads goods through
 * AddPrizeViewModel and shows a picker popup. The picked item and its shop title are kept in
 * goodsData and shopName. Preview and commit both read that state, the quantity field and the
 * adapter's rule strings, and run the same checks first. A successful commit posts RefreshData on
 * the EventBus and opens ExamineCompleteActivity.
 */
package com.norrorel.modulegroup.doing_manage

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.LotteryTypeGoodsBean
import com.norrorel.modulegroup.bean.PreviewBean
import com.norrorel.modulegroup.doing_manage.adapter.EditPrizeTextAdapter
import com.norrorel.modulegroup.doing_manage.application_record.ExamineCompleteActivity
import com.norrorel.modulegroup.doing_manage.viewmodel.AddPrizeViewModel
import com.norrorel.modulegroup.popup.AddPrizeBackCenterPopup
import com.norrorel.modulegroup.popup.AddPrizeGoodsPopup
import kotlinx.android.synthetic.main.activity_add_prize.*
import org.greenrobot.eventbus.EventBus

class AddPrizeActivity : BaseActivity() {
    /**
     * Created lazily, so the first access in initView or viewModelListener binds the view model to
     * this activity.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(AddPrizeViewModel::class.java) }
    /**
     * Its data list of strings is the editable rule text, one entry per row, and is sent as-is to
     * preview and commit.
     */
    private val mAdapter by lazy { EditPrizeTextAdapter() }

    /**
     * Stays null until the user picks an item in the goods popup; preview and commit are refused
     * while it is null.
     */
    private var goodsData: LotteryTypeGoodsBean? = null
    /**
     * Holds the shop title from the latest goods load and is shown only in the preview.
     */
    private var shopName = ""

    override fun layoutResID(): Int {
        return R.layout.activity_add_prize
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Starts with one blank rule row, so the user always has a field to fill.
        val dataList: ArrayList<String> = arrayListOf()
        dataList.add("")
        mAdapter.setNewData(dataList)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    // dataType: 1 voucher, 2 meal voucher, 3 goods
    private fun showBottomPopup(dataType: Int) {
        // Each tap starts a new load and a new observer; the popup opens when the result arrives.
        mViewModel.lotteryTypeGoods(dataType).observe(this, Observer {
            shopName = it!!.shop_title ?: ""
            XPopup.Builder(this@AddPrizeActivity)
                .asCustom(AddPrizeGoodsPopup(this@AddPrizeActivity, it.goods_list) {
                    // After a pick, the type buttons are hidden and the choice is shown as text in
                    // their place.
                    llChooseGoods.visibility = View.GONE
                    tvChoose.visibility = View.VISIBLE
                    // A later pick replaces the earlier one, and the label prefix follows the
                    // dataType of the popup that was opened.
                    goodsData = it
                    tvChoose.text = when (dataType) {
                        1 -> {
                            "现有代金券  ${it.goods_title}"
                        }
                        2 -> {
                            "现有套餐券  ${it.goods_title}"
                        }
                        3 -> {
                            "现有商品  ${it.goods_title}"
                        }
                        else -> {
                            ""
                        }
                    }

                }).show()
        })
    }

    override fun onBackPressed() {
        // Back does not close the screen at once; finish runs only from the confirm popup's
        // callback.
        XPopup.Builder(this).asCustom(AddPrizeBackCenterPopup(this) {
            finish()
        }).show()
    }

    override fun viewListener() {
        tvAddText.singleClick {
            mAdapter.data.add("")
            mAdapter.notifyDataSetChanged()
            // Adding makes the list grow from one row to two, and the button is then hidden, so
            // this button gives at most two rows.
            if (mAdapter.data.size > 1)
                tvAddText.visibility = View.GONE
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //上移
                R.id.ivOrderTop -> {
                    // The first row can't move up. A move swaps it with its neighbour, for example
                    // rows [a,b] with a tap on b give [b,a].
                    if (position != 0 && mAdapter.data.isNotEmpty()) {
                        val nextData = mAdapter.data[position - 1]
                        val preData = mAdapter.data[position]
                        mAdapter.data[position] = nextData
                        mAdapter.data[position - 1] = preData
                        mAdapter.notifyDataSetChanged()
                    }
                }
                //下移
                R.id.ivOrderBottom -> {
                    // The last row can't move down; the swap mirrors the move-up case.
                    if (position != mAdapter.data.size - 1 && mAdapter.data.isNotEmpty()) {
                        val nextData = mAdapter.data[position + 1]
                        val preData = mAdapter.data[position]
                        mAdapter.data[position] = nextData
                        mAdapter.data[position + 1] = preData
                        mAdapter.notifyDataSetChanged()
                    }
                }
                //删除
                R.id.tvDelete -> {
                    // After a delete, the add button shows again once one row or none is left, for
                    // example two rows become one.
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                    if (mAdapter.data.size > 1)
                        tvAddText.visibility = View.GONE
                    else
                        tvAddText.visibility = View.VISIBLE
                }
            }

        }

        iv_back.singleClick {
            // The toolbar back button goes through the same confirmation as the system back key.
            onBackPressed()
        }
        tvVoucher.singleClick {
            showBottomPopup(1)
        }
        tvMeal.singleClick {
            showBottomPopup(2)
        }
        tvGoods.singleClick {
            showBottomPopup(3)
        }
        tvReview.singleClick {
            // Checks run in order: prize, quantity, then every rule line. The first failure shows
            // a toast and stops.
            if (goodsData == null) {
                ToastUtils.showLong("请先选择抽奖奖品")
                return@singleClick
            }
            val number = etNumber.text.toString()
            if (number.isEmpty()) {
                ToastUtils.showLong("请输入奖品数量")
                return@singleClick
            }
            for (data in mAdapter.data) {
                if (data.isNullOrEmpty()) {
                    ToastUtils.showLong("请填写规则")
                    return@singleClick
                }
            }
            // The title carries the quantity. The value is quantity times market_price to two
            // decimals, for example 3 and "9.9" give 29.70.
            PreviewActivity.start(
                this, PreviewBean(
                    "${goodsData!!.goods_title!!}(${number} 份)",
                    goodsData!!.cover_image ?: "",
                    goodsData!!.detail_image!!,
                    shopName,
                    NumberUtils.format(etNumber.text.toString().toDouble() * goodsData!!.market_price!!.toDouble(), 2),
                    mAdapter.data
                )
            )
        }
        tvCommit.singleClick {
            // Commit checks the item id rather than only goodsData, because the id is what gets
            // submitted.
            if (goodsData?.id == null) {
                ToastUtils.showLong("请先选择抽奖奖品")
                return@singleClick
            }
            val number = etNumber.text.toString()
            if (number.isEmpty()) {
                ToastUtils.showLong("请输入奖品数量")
                return@singleClick
            }
            for (data in mAdapter.data) {
                if (data.isNullOrEmpty()) {
                    ToastUtils.showLong("请填写规则")
                    return@singleClick
                }
            }
            // Rules are sent as a JSON array of strings, for example ["a","b"]. The quantity is
            // sent as the raw text and type is always 1.
            mViewModel.addLotteryGoods(
                goodsId = goodsData!!.id!!,
                shopRule = Gson().toJson(mAdapter.data),
                goodsNum = number,
                type = 1
            ).observe(this, Observer {
                // The event is posted first so that any subscriber can reload before the result
                // screen opens with the new record's id.
                EventBus.getDefault().post(RefreshData())
                ExamineCompleteActivity.start(this@AddPrizeActivity, it!!.id)
            })
        }
    }

    /**
     * Both loads drive the same loading dialog: LoadState shows it, FinishState hides it, and
     * ErrorState shows the message in a toast.
     */
    override fun viewModelListener() {
        mViewModel.addLotteryState.observe(this, Observer {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                FinishState -> {
                    dismissLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        })
        mViewModel.lotteryTypeGoodsState.observe(this, Observer {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                FinishState -> {
                    dismissLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        })
    }
}
