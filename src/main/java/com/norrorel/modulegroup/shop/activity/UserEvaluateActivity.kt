/*
 * Shows a shop's user reviews: a header with the composite score, a star bar and seven filter
 * buttons carrying per-type counts, above a paged review list. initData asks the presenter for the
 * header and the first page, and the presenter answers through getEvaluateHeadSuccess and the base
 * list class. mType holds the selected filter and goes into every list request, so refresh,
 * load-more and post-reply reloads all stay on one filter. Tapping reply on a review stores its id
 * in replyID and opens replyDialog. Sending posts through addEvaluate, and addEvaluateSuccess then
 * reloads the header and page one.
 */
package com.norrorel.modulegroup.shop.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.EvaluateAdapter
import com.norrorel.modulegroup.shop.adapter.EvaluateLabelAdapter
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.norrorel.modulegroup.shop.mvp.contract.EvaluateContract
import com.norrorel.modulegroup.shop.mvp.presenter.EvaluatePresenter
import com.norrorel.modulegroup.shop.widgit.ShopsReplyDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_user_evaluate.*

class UserEvaluateActivity :

        BaseMvpLoadListActivity<EvaluateListEntity, EvaluateContract.Model, EvaluateContract.View, EvaluateContract.Presenter>(),
    EvaluateContract.View {
    // A posted reply can change the per-type counts, so the header is fetched again. The list
    // restarts at page 1 of the current mType with refresh true, which replaces the shown items
    // instead of appending.
    override fun addEvaluateSuccess() {
        getPresenter().getEvaluateHead()
        getPresenter().getEvaluateList(mType,1,pageSize,true)
    }

    // Header and list are two separate requests. loadData(true) goes through the base class's
    // refresh path, which ends in loadListData with the current mType.
    override fun initData() {
        super.initData()
        getPresenter().getEvaluateHead()
        loadData(true)

    }

    // When shop_info is null, the score text and stars are left unchanged, but the button labels
    // are still set from comment_type_count.
    override fun getEvaluateHeadSuccess(entity: EvaluateHeadEntity) {
        entity.shop_info?.apply {
            tv_grade.text = composite_evaluate_score.toString()
            ratingBar_1.setStarMark(composite_evaluate_score)
        }
        setLebleCunt(entity.comment_type_count)
    }
    // Index of the selected filter button, from 0 to 6, set only by lebleClick. Starting at 0
    // means the first load uses bnt_0's type.
    var mType = 0
    //评价列表二级评论回调
    var replyID: String? = null
    // Every request asks for 10 items, so page 1 covers items 1 to 10 and page 2 covers items 11
    // to 20.
    val pageSize: Int = 10
    private val labelAdapter by lazy {
        EvaluateLabelAdapter {
            mType = it
            getPresenter().getEvaluateList(it, 1, pageSize, true)
        }
    }
    // The item callback gives the review id. It is stored before show() because the dialog's send
    // callback reads replyID only when the user sends, not when the dialog opens.
    private val evaluateAdapter by lazy {
        EvaluateAdapter { id ->

            replyID = id
            replyDialog.show()
        }
    }
    // Returns the same lazy instance, so the base list class and the reply callback work on one
    // adapter.
    override fun createAdapter(): BaseQuickAdapter<EvaluateListEntity, BaseViewHolder> {
        return evaluateAdapter
    }
    override fun getActivityLayoutId(): Int = R.layout.activity_group_user_evaluate
    // The base class uses this manager for the list's RecyclerView, giving a vertical list with
    // one review per row.
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // EvaluatePresenter carries out every getPresenter() call in this activity: header, list and
    // reply.
    override fun createPresenter(): EvaluateContract.Presenter {
        return EvaluatePresenter()
    }

    // Turns on paging in the base class. Each further page is then loaded through loadListData
    // with the base class's mPage.
    override fun openLoadMore(): Boolean {
        return true
    }

    // isRefresh and mPage come from the base class, and mType comes from the current filter. A
    // filter change does not come through here; it asks for page 1 directly in lebleClick.
    override fun loadListData(isRefresh: Boolean) {
        getPresenter().getEvaluateList(mType,mPage, pageSize, isRefresh)
    }
    // Makes the status bar transparent with dark icons. view_status_bar is sized to screen width
    // by status-bar height, so the title background colour shows behind the system icons.
    override fun initView() {
        super.initView()
        // The fixed page title is set here in code, not in the layout.
        tv_tab_title.text = "用户评价"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)//状态栏区域背景
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())//设置顶部背景的高度为手机状态栏高度
        ratingBar_1.setIntegerMark(false)//不要整数倍跳转
        ratingBar_1.setOnClick(false)//禁止点击，滑动

    }
    private var isFist = true
    private fun getClicks(clicks: ArrayList<EvaluateHeadEntity.Comment_type_count>?): ArrayList<Boolean>? {
        if (clicks == null || clicks!!.size == 0) {
            return null
        }
        val selects = ArrayList<Boolean>()
        for (i in 0 until clicks.size) {
            if (isFist) {
                selects.add(i, true)
                isFist = false
            } else {
                selects.add(i, false)
            }
        }
        return selects
    }
    // Built on the first reply tap and reused after that. The message is sent against whatever
    // replyID holds at the moment of sending, so the last review tapped is the one replied to.
    internal val replyDialog by lazy {
        ShopsReplyDialog(mContext) { msg ->
            getPresenter().addEvaluate(replyID!!, msg)
        }
    }
    // Back closes the activity. Each bnt_i handler calls lebleClick(i), then styles bnt_i as
    // selected (white text, black shape) and the other six as unselected (#666666 text, gray
    // shape). The seven handlers differ only in their index, so changing the style or adding a
    // button means editing every one of them.
    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { finish() }
        // Example: tapping bnt_0 sets mType to 0, reloads page 1 of type 0 and highlights only
        // bnt_0.
        bnt_0.setOnClickListener {
            lebleClick(0)
            bnt_0.setTextColor(Color.parseColor("#ffffff"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)

        }
        // Same pattern for index 1: lebleClick(1), bnt_1 highlighted, the other six gray.
        bnt_1.setOnClickListener {

            lebleClick(1)
            bnt_1.setTextColor(Color.parseColor("#ffffff"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        bnt_2.setOnClickListener {
            lebleClick(2)
            bnt_2.setTextColor(Color.parseColor("#ffffff"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        // Example: tapping bnt_3 calls getEvaluateList(3, 1, 10, true) and turns bnt_3 black while
        // bnt_0 to bnt_2 and bnt_4 to bnt_6 turn gray.
        bnt_3.setOnClickListener {
            lebleClick(3)
            bnt_3.setTextColor(Color.parseColor("#ffffff"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        bnt_4.setOnClickListener {
            lebleClick(4)
            bnt_4.setTextColor(Color.parseColor("#ffffff"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        bnt_5.setOnClickListener {
            lebleClick(5)
            bnt_5.setTextColor(Color.parseColor("#ffffff"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_6.setTextColor(Color.parseColor("#666666"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        // The last button: index 6 is also the last list position that setLebleCunt reads.
        bnt_6.setOnClickListener {
            lebleClick(6)
            bnt_6.setTextColor(Color.parseColor("#ffffff"))
            bnt_6.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            bnt_0.setTextColor(Color.parseColor("#666666"))
            bnt_0.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_1.setTextColor(Color.parseColor("#666666"))
            bnt_1.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_2.setTextColor(Color.parseColor("#666666"))
            bnt_2.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_3.setTextColor(Color.parseColor("#666666"))
            bnt_3.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_4.setTextColor(Color.parseColor("#666666"))
            bnt_4.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            bnt_5.setTextColor(Color.parseColor("#666666"))
            bnt_5.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
    }

    // mType is set before the request, so later load-more pages and the reload after a reply use
    // the new filter. The list restarts at page 1 with refresh true, replacing the previous
    // filter's items.
    private fun lebleClick(type: Int) {
        mType = type
        getPresenter().getEvaluateList(type, 1, pageSize, true)

    }

    // Position i in the list labels bnt_i, and bnt_i sends type i, so the server's list order
    // decides which type each button filters. The list needs at least seven entries, at positions
    // 0 to 6. Each label is the name followed directly by the count with no separator: name "A"
    // with count 12 gives "A12".
    private fun setLebleCunt(list: List<EvaluateHeadEntity.Comment_type_count>) {
        bnt_0.text = list!![0].comment_type_name + list!![0].comment_num
        bnt_1.text = list!![1].comment_type_name + list!![1].comment_num
        bnt_2.text = list!![2].comment_type_name + list!![2].comment_num
        bnt_3.text = list!![3].comment_type_name + list!![3].comment_num
        bnt_4.text = list!![4].comment_type_name + list!![4].comment_num
        bnt_5.text = list!![5].comment_type_name + list!![5].comment_num
        bnt_6.text = list!![6].comment_type_name + list!![6].comment_num
    }
}
