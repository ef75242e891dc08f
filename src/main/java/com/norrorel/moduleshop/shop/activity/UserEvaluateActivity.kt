/*
 * Shows a shop's user reviews: a header with a composite score, three per-aspect scores and seven
 * filter labels with counts, above a paged list of reviews. initData asks the presenter for the
 * header and the first list page, and getEvaluateHeadSuccess fills the score views and label
 * texts. Tapping a label stores its index in mType and reloads page 1 for that filter, while
 * loadListData pairs the same mType with the base class's mPage for further pages. Tapping reply
 * on a row stores replyID and opens a dialog whose result goes to addEvaluate; on success the
 * header and page 1 are both fetched again so counts and list agree.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.StarBar
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.EvaluateLabelAdapter
import com.norrorel.moduleshop.shop.adapter.ShopEvaluateAdapter
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.norrorel.moduleshop.shop.mvp.contract.EvaluateContract
import com.norrorel.moduleshop.shop.mvp.presenter.EvaluatePresenter
import com.norrorel.moduleshop.shop.widgit.ShopsReplyDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * Base class supplies the paged RecyclerView, mPage and loadData; this class supplies the adapter,
 * the row request and the EvaluateContract.View callbacks the presenter reports to.
 */
class UserEvaluateActivity : BaseMvpLoadListActivity<EvaluateListEntity, EvaluateContract.Model, EvaluateContract.View, EvaluateContract.Presenter>()
    , EvaluateContract.View {
    /**
     * Index of the selected filter label, starting at 0 so the first load uses the first label;
     * every list request in this class sends it, so it must be set before the request that should
     * use it.
     */
    var mType = 0
    /**
     * Id of the review being answered, written by the list adapter's callback just before the
     * dialog opens; the dialog callback unwraps it with !!, so the dialog must only be shown after
     * this is set.
     */
    var replyID: String? = null
    /**
     * Row count requested for every page, both for refreshes and for further pages.
     */
    val pageSize = 10

    /**
     * Label callback that mirrors lebleClick: stores the chosen type and requests page 1 as a
     * refresh.
     */
    private val labelAdapter: EvaluateLabelAdapter by lazy {
        EvaluateLabelAdapter {
            mType = it
            presenter.getEvaluateList(mType, 1, pageSize, true)
        }
    }
    /**
     * Created once and handed to the base list through createAdapter, so the rows shown and the
     * reply callback belong to the same instance; the callback receives a review id.
     */
    private val evaluateAdapter: ShopEvaluateAdapter by lazy {
        ShopEvaluateAdapter {
            replyID = it
            replyDialog.show()
        }
    }

    /**
     * Built on the first reply tap using mContext; its callback sends the stored replyID together
     * with the value the dialog returns to addEvaluate.
     */
    val replyDialog: ShopsReplyDialog by lazy {
        ShopsReplyDialog(mContext) {
            presenter.addEvaluate(replyID!!, it)
        }
    }

    /**
     * Field rather than local, so once getClicks has marked one entry true, every later call marks
     * all entries false.
     */
    private var isFist: Boolean = true

    override fun createPresenter(): EvaluateContract.Presenter {
        return EvaluatePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_user_evaluate
    }

    /**
     * Returns the lazy instance, which creates the adapter on the base class's first request for
     * it.
     */
    override fun createAdapter(): BaseQuickAdapter<EvaluateListEntity, BaseViewHolder> = evaluateAdapter

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    /**
     * Uses the base class's mPage instead of 1, so later pages keep the filter last chosen through
     * mType; isRefresh is passed through unchanged.
     */
    override fun loadListData(isRefresh: Boolean) {
        presenter.getEvaluateList(mType, mPage, pageSize, isRefresh)
    }

    /**
     * After a reply is saved, the header is fetched again for fresh counts and the current filter
     * restarts at page 1 as a refresh.
     */
    override fun addEvaluateSuccess() {
        presenter.getEvaluateHead()
        presenter.getEvaluateList(mType, 1, pageSize, true)
    }

    /**
     * When shop_info is null the score views keep their old values, but the label texts are still
     * set from comment_type_count.
     */
    override fun getEvaluateHeadSuccess(entity: EvaluateHeadEntity) {
        entity.shop_info?.let {shop_info->
            findViewById<TextView>(R.id.tv_grade).text=shop_info.composite_evaluate_score.toString()
            findViewById<StarBar>(R.id.ratingBar_1).setStarMark(shop_info.describe_evaluate_score)
            findViewById<TextView>(R.id.tv_ratingBar_1).text=shop_info.describe_evaluate_score.toString()
            findViewById<StarBar>(R.id.ratingBar_2).setStarMark(shop_info.logistics_evaluate_score)
            findViewById<TextView>(R.id.tv_ratingBar_2).text=shop_info.logistics_evaluate_score.toString()
            findViewById<StarBar>(R.id.ratingBar_3).setStarMark(shop_info.service_evaluate_score)
            findViewById<TextView>(R.id.tv_ratingBar_3).text=shop_info.service_evaluate_score.toString()
        }

        // Runs outside the let block, so label counts update even when the header has no shop
        // info.
        setLebleCunt(entity.comment_type_count)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text="用户评价"
        //状态栏
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is fully transparent, so it shows what is drawn beneath it.
        // view_status_bar supplies the visible background instead.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The strip behind the transparent status bar gets the title colour and is sized to full
        // screen width by the status bar height, so the header colour extends under the system
        // bar.
        findViewById<View>(R.id.view_status_bar)
            .setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        // These three bars are set to allow non-integer marks, so fractional scores from the header
        // can be shown.
        findViewById<StarBar>(R.id.ratingBar_1).setIntegerMark(false)
        findViewById<StarBar>(R.id.ratingBar_2).setIntegerMark(false)
        findViewById<StarBar>(R.id.ratingBar_3).setIntegerMark(false)
        // The same three bars also get setOnClick(false), right after the fractional setting, so
        // all three are configured alike.
        findViewById<StarBar>(R.id.ratingBar_1).setOnClick(false)
        findViewById<StarBar>(R.id.ratingBar_2).setOnClick(false)
        findViewById<StarBar>(R.id.ratingBar_3).setOnClick(false)
    }

    /**
     * Returns null for a null or empty list, otherwise one flag per entry; on the first call a
     * three-entry list gives [true, false, false], and any later call gives [false, false, false]
     * because isFist stays false.
     */
    private fun getClicks(list:ArrayList<EvaluateHeadEntity.Comment_type_count>?):ArrayList<Boolean>?{
        if(list==null||list.size==0)return null
        val clicks = ArrayList<Boolean>()
        for (index in 0 until list.size) {
            if(isFist){
                clicks.add(index,true)
                isFist=false
            } else{
                clicks.add(index,false)
            }

        }
        return clicks
    }

    override fun initEvent() {
        super.initEvent()
      // Back arrow closes the screen.
      findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Each label handler first calls lebleClick with its own index, then paints itself with
        // white text on the black shape and the other six with #666666 text on the gray shape, so
        // one label looks selected after any tap.
        findViewById<TextView>(R.id.bnt_0).setOnClickListener {
            lebleClick(0)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        // Same pattern as bnt_0 with index 1; adding or removing a label means changing its own
        // block and the gray list in every other block.
        findViewById<TextView>(R.id.bnt_1).setOnClickListener {
            lebleClick(1)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        findViewById<TextView>(R.id.bnt_2).setOnClickListener {
            lebleClick(2)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        findViewById<TextView>(R.id.bnt_3).setOnClickListener {
            lebleClick(3)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        findViewById<TextView>(R.id.bnt_4).setOnClickListener {
            lebleClick(4)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        findViewById<TextView>(R.id.bnt_5).setOnClickListener {
            lebleClick(5)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }
        // The index passed here must match the position used for this label's text in
        // setLebleCunt, since both rely on the same 0 to 6 order.
        findViewById<TextView>(R.id.bnt_6).setOnClickListener {
            lebleClick(6)
            findViewById<TextView>(R.id.bnt_6).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.bnt_6).setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            findViewById<TextView>(R.id.bnt_0).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_0).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_1).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_1).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_2).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_2).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_3).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_3).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_4).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_4).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            findViewById<TextView>(R.id.bnt_5).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.bnt_5).setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
        }

    }

    /**
     * The header and the list are requested separately, so either result may arrive first;
     * loadData(true) starts the list as a refresh.
     */
    override fun initData() {
        super.initData()
        presenter.getEvaluateHead()

        loadData(true)
    }

    /**
     * 点击事件
     */
    private fun lebleClick(type:Int) {
        // Set before the request so later pages fetched through loadListData keep this filter; the
        // page restarts at 1 with refresh on so the new filter's results start from the top.
        mType=type
        presenter.getEvaluateList(mType, 1, pageSize, true)
    }
     /**
     * 设置标签的评论内容
     */
private fun setLebleCunt( list: List<EvaluateHeadEntity.Comment_type_count>
){
        // Reads fixed positions 0 to 6, so a list with fewer than seven entries throws
        // IndexOutOfBoundsException and extra entries are ignored; each text is the name directly
        // followed by the count with no separator, so "Good" with 12 shows "Good12".
        findViewById<TextView>(R.id.bnt_0).text=list[0].comment_type_name+list[0].comment_num
    findViewById<TextView>(R.id.bnt_1).text=list[1].comment_type_name+list[1].comment_num
    findViewById<TextView>(R.id.bnt_2).text=list[2].comment_type_name+list[2].comment_num
    findViewById<TextView>(R.id.bnt_3).text=list[3].comment_type_name+list[3].comment_num
    findViewById<TextView>(R.id.bnt_4).text=list[4].comment_type_name+list[4].comment_num
    findViewById<TextView>(R.id.bnt_5).text=list[5].comment_type_name+list[5].comment_num
    findViewById<TextView>(R.id.bnt_6).text=list[6].comment_type_name+list[6].comment_num
}
    /**
     * Returning true keeps further-page loading on, and those later pages come through
     * loadListData with the current mType.
     */
    override fun openLoadMore(): Boolean {
        return true
    }

}
