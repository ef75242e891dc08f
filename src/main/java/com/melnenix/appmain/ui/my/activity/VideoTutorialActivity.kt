/*
 * Shows a paged list of video tutorials and opens VideoActivity for a chosen item. initView binds
 * the RecyclerView, which builds the lazy adapter on first access. initData then requests page 1,
 * and each load-more trigger requests the next page. videoTuTorialV replaces the rows for page 1
 * and appends them for later pages. An empty page sets loadMoreEnd, so the next trigger ends
 * paging. The back arrow sends a "refresh_state_video" broadcast and then finishes.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.VideoAdapter
import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.melnenix.appmain.ui.my.mvp.contract.VideoTutorialContract
import com.melnenix.appmain.ui.my.mvp.persenter.VideoTuTorialPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_video_torial.*
import java.util.ArrayList

/**
 * 视频教程
 */
class VideoTutorialActivity : BaseMvpActivity<VideoTutorialContract.VideoTuTorialModel,
        VideoTutorialContract.VideoTuTorialView, VideoTutorialContract.VideoTuTorialPersenter>(),
        VideoTutorialContract.VideoTuTorialView {

    lateinit var mVideoRcv: RecyclerView
    override fun createPresenter(): VideoTutorialContract.VideoTuTorialPersenter {
        return VideoTuTorialPersenter()
    }

    /**
     * Holds whether the last response was empty; once true it is not set back to false here.
     */
    var loadMoreEnd = false

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_video_torial

    }

    /** 视频教程列表 **/
    override fun videoTuTorialV(data: ArrayList<VideoTutorialItemtem>) {
        // Example: page 3 comes back empty, so addData adds nothing and loading completes. The
        // next scroll to the bottom then calls loadMoreEnd instead of requesting page 4.
        this.loadMoreEnd = data.isEmpty()
        // page is raised before each later request, so here it already names the page this
        // response holds.
        if (page == 1) {
            videoAdapter.setNewData(data)
        } else {
            videoAdapter.addData(data)
            videoAdapter.loadMoreComplete()
        }
    }

    /** 标识第几页 **/
    var page: Int = 1
    /**
     * Built on first access in initRecyclerView, after mVideoRcv is assigned, because
     * bindToRecyclerView needs it.
     */
    private val videoAdapter: VideoAdapter by lazy {
        val tutorialAdapter = VideoAdapter()
        tutorialAdapter.bindToRecyclerView(mVideoRcv)
        tutorialAdapter.setOnItemChildClickListener { adapter, view, position ->
            val intent = Intent(this, VideoActivity::class.java)
            val bundle = Bundle()

            // VideoActivity reads this back as "bean" inside the "data" Bundle.
            bundle.putSerializable("bean", adapter.data[position] as VideoTutorialItemtem)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }

        //上拉加载
        tutorialAdapter.setOnLoadMoreListener({
            if (loadMoreEnd) {
                //数据全部加载完毕
                tutorialAdapter.loadMoreEnd()
            } else {
                //加载下一页
                presenter.videoTuToriaP(++page)
            }

        }, mVideoRcv)
        tutorialAdapter
    }

    override fun initView() {
        super.initView()
        //初始化RecyclerView
        initRecyclerView()
    }

    override fun initData() {
        tv_center_title.text = "视频教程"
        tv_right_title.visibility = View.GONE

        //初始化视频列表
        presenter.videoTuToriaP(page)
    }

    override fun initEvent() {
        iv_left_back.setOnClickListener { refresh() }

    }

    /**
     * 发送刷新广播并关闭页面
     */
    private fun refresh() {

        val intent = Intent("refresh_state_video")
        intent.putExtra("model", "1")
        sendBroadcast(intent)
        finish()
    }

    /** 视频列表 **/
    private fun initRecyclerView() {
        mVideoRcv = findViewById(R.id.video_tutorial_recyclerView)
        mVideoRcv.adapter = videoAdapter
    }

    fun openSwipeBack(): Boolean {
        return false
    }


}
