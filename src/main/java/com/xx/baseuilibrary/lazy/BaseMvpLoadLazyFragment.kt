package com.xx.baseuilibrary.lazy

import android.os.Bundle
import android.view.View

import com.xx.baseuilibrary.mvp.load.BaseMvpLoadFragment
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

/**
 * ViewPager 懒加载
 */
abstract class BaseMvpLoadLazyFragment<ContentView : View, Data, M : Any, V : BaseMvpLoadView<Data>, P : BaseMvpPresenter<M, V>>
    : BaseMvpLoadFragment<ContentView, Data, M, V, P>() {

    private var isViewCreated: Boolean = false//View与数据加载是否同步，初始化时未同步
    private var isUIVisible: Boolean = false//Fragment是否对用户可见，默认对用户不可见

    /**
     * setUserVisibleHint can arrive before the view exists; the load then starts here, once the
     * view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        //View与数据同步后，尝试进行懒加载
        startLazyLoad()
    }

    /**
     * Fragment 可见状态变化时调用，尝试进行懒加载
     * @param isVisibleToUser Controls whether the fragment instance is both added/attached and visible (true) or not (false).
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUIVisible = isVisibleToUser
        startLazyLoad()
    }

    /**
     * Needs both a created view and visibility. Clearing isViewCreated makes lazyLoad run once per
     * view creation, not once per visibility change.
     */
    private fun startLazyLoad() {
        if (isViewCreated && isUIVisible) {
            lazyLoad()
            //防止多次重复加载
            isViewCreated = false
        }
    }

    /**
     * View 已创建且对用户可见时调用，执行懒加载
     */
    abstract fun lazyLoad()

}
