/*
 * Lets the user edit an existing lottery prize, identified by the "id" extra: initData loads its
 * details into the rule list and summary labels, the three category buttons fetch goods of that
 * category into a picking popup, and the commit button validates the input and sends the update.
 * The handlers share goodsId, goodsNumber and the adapter's list of rule strings, which is sent as
 * a JSON string on commit. The ViewModel's state LiveData drive the loading dialog and error
 * toasts, and close the screen once the update succeeds.
 */
package com.norrorel.modulegroup.doing_manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.ktx.singleClick
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.doing_manage.adapter.EditPrizeTextAdapter
import com.norrorel.modulegroup.doing_manage.viewmodel.AddPrizeViewModel
import com.norrorel.modulegroup.popup.AddPrizeGoodsPopup
import kotlinx.android.synthetic.main.activity_edit_prize.*

class EditPrizeActivity : BaseActivity() {

    // Falls back to -1 when the intent has no "id" extra; start() always puts one in.
    private val id by lazy { intent.getIntExtra("id", -1) }

    private val mAdapter by lazy { EditPrizeTextAdapter() } //设置规则

    private val mViewModel by lazy { ViewModelProvider(this).get(AddPrizeViewModel::class.java) }
    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    // Comes from the loaded details, is cleared by tvSwitch, and is replaced by the etNumber text
    // on commit while the choose panel is visible.
    private var goodsNumber: String? = null
    // Set from the loaded details or a popup pick; while null, commit is refused.
    var goodsId : Int? = null

    /**
     * @param dataType  1 代金券  2套餐券  3实物商品
     */
    private fun showBottomPopup(dataType: Int) {
        // The popup is built and shown only once the goods list for this category arrives.
        mViewModel.lotteryTypeGoods(dataType).observe(this, Observer {
            val addPrizeGoodsPopup =
                AddPrizeGoodsPopup(this, it.goods_list) { data ->
                    goodsId = data.id
                    // After a pick the three category buttons are hidden and tvNewChoose shows the
                    // category prefix with the title; a dataType other than 1 to 3 gives empty
                    // text.
                    tvVoucher.visibility = View.GONE
                    tvGoods.visibility = View.GONE
                    tvMeal.visibility = View.GONE
                    tvNewChoose.visibility = View.VISIBLE
                    tvNewChoose.text = when (dataType) {
                        1 -> "现有代金券  " + data.goods_title
                        2 -> "现有套餐券  " + data.goods_title
                        3 -> "现有商品  " + data.goods_title
                        else -> ""
                    }
                }
            XPopup.Builder(this)
                .asCustom(addPrizeGoodsPopup)
                .show()
        })
    }

    override fun viewListener() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivOrderTop -> {
                    // The first row cannot move up; otherwise it swaps with the row above, e.g.
                    // position 2 trades places with position 1.
                    if (position != 0) {
                        if (!mAdapter.data.isNullOrEmpty()) {
                            val nextOrderRate =
                                mAdapter.data[position - 1]
                            val orderRate = mAdapter.data[position]
                            mAdapter.data.set(position, nextOrderRate)
                            mAdapter.data.set(position - 1, orderRate)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                R.id.ivOrderBottom -> {
                    // The last row cannot move down; otherwise it swaps with the row below.
                    if (position != mAdapter.data.size - 1) {
                        if (!mAdapter.data.isNullOrEmpty()) {
                            val nextOrderRate =
                                mAdapter.data[position + 1]
                            val orderRate = mAdapter.data[position]
                            mAdapter.data.set(position, nextOrderRate)
                            mAdapter.data.set(position + 1, orderRate)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                R.id.tvDelete -> {
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                    // tvAddText is hidden once more than one rule remains, e.g. deleting from two
                    // rows leaves one and shows the button again.
                    if (mAdapter.data.size > 1) {
                        tvAddText.visibility = View.GONE
                    } else {
                        tvAddText.visibility = View.VISIBLE
                    }
                }
            }
        }
        tvAddText.singleClick {
            // The new rule starts empty, and commit rejects empty rules, so it must be filled in
            // before saving. Going from one row to two hides the button.
            mAdapter.data.add("")
            mAdapter.notifyDataSetChanged()
            if (mAdapter.data.size > 1) {
                tvAddText.visibility = View.GONE
            } else {
                tvAddText.visibility = View.VISIBLE
            }
        }
        iv_back.singleClick {
            finish()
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
        tvSwitch.singleClick {
            // Switches to choosing mode and drops the current goods and count, so commit needs a
            // fresh pick and a number typed into etNumber.
            rlInputGoods.visibility = View.GONE
            llChooseGoods.visibility = View.VISIBLE
            goodsId = null
            goodsNumber = null
        }
        tvCommit.singleClick {
            // Checks run in order: goods picked, then count present, then no empty rule; the first
            // failure shows a toast and stops the commit.
            if (goodsId == null) {
                ToastUtils.showLong("请先选择抽奖奖品")
                return@singleClick
            }
            // In choosing mode the count comes from the input field; otherwise the count from the
            // loaded details is kept.
            if (llChooseGoods.visibility == View.VISIBLE) {
                goodsNumber = etNumber.text.toString()
            }
            if (goodsNumber.isNullOrEmpty()) {
                ToastUtils.showLong("请输入抽奖奖品数量")
                return@singleClick
            }
            for (datum in mAdapter.data) {
                if (datum.isNullOrEmpty()) {
                    ToastUtils.showLong("请填写规则")
                    return@singleClick
                }
            }
            // The rules go out as one JSON array string. The observer here is empty: the result is
            // handled by updateLotteryState in viewModelListener.
            mViewModel.updateLotteryGoods(
                id,
                goodsId!!,
                Gson().toJson(mAdapter.data),
                goodsNumber!!,
                1
            ).observe(this, Observer {})
        }
    }

    override fun viewModelListener() {
        // Either success state closes the screen; an error leaves it open with a toast.
        mViewModel.updateLotteryState.observe(this, Observer {
            if (it == LoadState) {
                showLoadingDialog()
            } else if (it == FinishState) {
                dismissLoadingDialog()
            } else if (it is ErrorState) {
                ToastUtils.showLong(it.errorMsg)
            } else if (it == SuccessEmptyState || it == SuccessState) {
                finish()
            }
        })
        // Details and goods-list loads only toggle the loading dialog and show errors; their data
        // is handled where they are requested.
        mViewModel.lotteryGoodsDetailsState.observe(this, Observer {
            if (it == LoadState) {
                showLoadingDialog()
            } else if (it == FinishState) {
                dismissLoadingDialog()
            } else if (it is ErrorState) {
                ToastUtils.showLong(it.errorMsg)
            }
        })
        mViewModel.lotteryTypeGoodsState.observe(this, Observer {
            if (it == LoadState) {
                showLoadingDialog()
            } else if (it == FinishState) {
                dismissLoadingDialog()
            } else if (it is ErrorState) {
                ToastUtils.showLong(it.errorMsg)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Fills the rule list and the current goods summary. tvAddText is hidden only when more
        // than one rule is loaded; with zero or one rule its visibility is left unchanged.
        mViewModel.lotteryGoodsDetails(id).observe(this, Observer {
            mAdapter.setNewData(it.shop_rule)
            goodsId = it.goods_id
            goodsNumber = it.goods_num
            tvChooseGoods.text = when (it.goods_type) {
                1 -> "现有代金券  " + it.goods_title
                2 -> "现有套餐券  " + it.goods_title
                3 -> "现有商品  " + it.goods_title
                else -> ""
            }
            // Shows the count label between the prize-count text and the units suffix.
            tvChooseNumber.text = "奖品数量      " + it.goods_num + "份"
            if ((it.shop_rule?.size ?: 0) > 1) {
                tvAddText.visibility = View.GONE
            }
        })
    }

    override fun layoutResID() = R.layout.activity_edit_prize

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    companion object {
        /**
         * Passes the prize id under the "id" key that the lazy id property reads.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, EditPrizeActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
