/*
 * Shows a shop's customer reviews: a header with composite, flavor and packaging scores, delivery
 * satisfaction and per-category counts, followed by a paged list of reviews that can be filtered
 * by category. Each data request goes through the presenter, which reports back through the
 * contract's view callbacks (the header, and success after adding a reply). The category filter
 * lives in mType and is reused for every later page load. Tapping reply on a review stores that
 * review's id in replyID before the reply dialog opens, and the dialog's confirm callback sends
 * the id together with its value to the presenter.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.EvaluateAdapter
import com.norrorel.moduletakeout.shop.adapter.EvaluateLabelAdapter
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EvaluateContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EvaluatePresenter
import com.norrorel.moduletakeout.shop.widgit.ShopsReplyDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_user_evaluate.*

class UserEvaluateActivity: BaseMvpLoadListActivity<EvaluateListEntity, EvaluateContract.Model, EvaluateContract.View, EvaluateContract.Presenter>(),
    EvaluateContract.View {

    // Current review category sent with every list request; 0 at start, and replaced by the index
    // of whichever category button was tapped last.
    var mType = 0
    // Id of the review being replied to; written by the adapter callback just before the dialog
    // opens, and read with a non-null assertion when the dialog confirms.
    var replyID: String? = null

    // Number of reviews requested per page; refresh requests always ask for page 1 with this size.
    val pageSize = 10

    override fun createPresenter(): EvaluateContract.Presenter {
        return EvaluatePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_user_evaluate
    }

    private val labelAdapter by lazy {
        EvaluateLabelAdapter {
            mType = it
            presenter.getEvaluateList(mType, 1, pageSize, true)
        }
    }

    // Hands the base list activity the lazily built review adapter, so the adapter is created on
    // this first call.
    override fun createAdapter()= evaluateAdapter

    // Row callback: storing the id first matters, because replyDialog reads replyID as soon as the
    // user confirms.
    private val evaluateAdapter by lazy {
        EvaluateAdapter {
            replyID = it
            replyDialog.show()
        }
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun loadListData(isRefresh: Boolean) {
        // Uses the base class's page counter together with the current category, so "load more"
        // keeps the filter chosen by the last button tap.
        presenter.getEvaluateList(mType, mPage, pageSize, isRefresh)
    }

    // After a reply is posted, both the header counts and the first page of the current category
    // are reloaded, so the new reply and any changed numbers appear.
    override fun addEvaluateSuccess() {
        presenter.getEvaluateHead()
        presenter.getEvaluateList(mType, 1, pageSize, true)
    }

    // Fills the header from the presenter's result, then labels the category buttons from
    // comment_type_count.
    override fun getEvaluateHeadSuccess(entity: EvaluateHeadEntity) {

        //综合评分
        tv_grade.text= entity.shop_info.composite_evaluate_score.toString()

        //菜品评价
        ratingBar_1.setStarMark(entity.shop_info.flavor_evaluate_score)
        // The same score is shown twice, as stars and as the number converted with toString().
        tv_ratingBar_1.text=entity.shop_info.flavor_evaluate_score.toString()

        //包装
        ratingBar_2.setStarMark(entity.shop_info.pack_evaluate_score)

        // Packaging score, shown like the flavor score as stars plus its number.
        tv_ratingBar_2.text=entity.shop_info.pack_evaluate_score.toString()

        //配送完成度
        tv_delivery_ok.text=entity.shop_info.delivery_satisfaction+"%"


        // The list must hold at least six entries, because setLebleCunt indexes 0 through 5
        // directly.
        setLebleCunt(entity.comment_type_count)
    }

    /**
     *
     * dialog
     */
    internal val replyDialog by lazy {
        // The dialog is built only on first use; its callback pairs the stored replyID with the
        // value the dialog returns.
        ShopsReplyDialog(mContext){
            // Throws if the dialog confirms while replyID is still null; it stays set only through
            // the adapter callback.
            presenter.addEvaluate(replyID!!,it)
        }
    }

    override fun initView() {
        super.initView()

        // Screen title text.
        tv_tab_title.text = "用户评价"
        // Dark status-bar icons over a transparent bar, so the app's own background shows through
        // it.
        BarUtils.setStatusBarLightMode(this,true)
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT)

        // view_status_bar is sized to the full screen width and the system status-bar height,
        // filling the strip behind the transparent bar with the title color.
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())

        ratingBar_1.setIntegerMark(false)
        ratingBar_2.setIntegerMark(false)

        ratingBar_1.setOnClick(false)
        ratingBar_2.setOnClick(false)


    }


    private var isFist=true

    private fun getClicks(list: ArrayList<EvaluateHeadEntity.Comment_type_count>?):ArrayList<Boolean>?{
        if (list ==null || list.size==0)return null
        val clicks=ArrayList<Boolean>()
        for (index in 0 until list.size){
            if (isFist){
                clicks.add(index,true)
                isFist=false
            }else{
                clicks.add(index,false)
            }
        }
        return clicks
    }


    override fun openLoadMore(): Boolean {
        return true
    }

    // Each category button (bnt_0 to bnt_5) switches the filter to its own index, gets white text
    // on the black shape, and resets the others to gray text on the gray shape, so only one stays
    // highlighted.
    override fun initEvent() {
        super.initEvent()
        // Back arrow closes the screen.
        iv_back.setOnClickListener {
            finish()
        }


        // Category 0; the button's index matches its position in comment_type_count, because
        // setLebleCunt labels bnt_N from list[N].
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

        // Category 1, handled the same way as bnt_0 but with its own index.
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

        // Category 2.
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

        // Category 3; for example, a tap sets mType to 3 and requests page 1 of 10 reviews with
        // refresh true.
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

        // Category 4.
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

        // Category 5, the last button that gets a click handler here.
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

    }

    // First load: the header request goes out first, then a refreshed first page of the list with
    // mType still 0.
    override fun initData() {
        super.initData()
        presenter.getEvaluateHead()
        loadData(true)

    }


    // The type is stored before the request so that later load-more pages keep the same category;
    // the request always restarts at page 1 with refresh true.
    private fun lebleClick(type: Int) {
        mType = type
        presenter.getEvaluateList(mType, 1, pageSize, true)
    }

    // Each button's text is the category name with its count appended directly, with no separator
    // between them.
    private fun setLebleCunt(list: List<EvaluateHeadEntity.Comment_type_count>) {
        bnt_0.text=list[0].comment_type_name+list[0].comment_num
        bnt_1.text=list[1].comment_type_name+list[1].comment_num
        bnt_2.text=list[2].comment_type_name+list[2].comment_num
        bnt_3.text=list[3].comment_type_name+list[3].comment_num
        bnt_4.text=list[4].comment_type_name+list[4].comment_num
        bnt_5.text=list[5].comment_type_name+list[5].comment_num
    }

}
