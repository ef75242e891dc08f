/*
 * Base fragment that stores the context on attach and inflates the subclass layout. Once the view
 * exists, it runs initView, initData and initEvent in that order, passing the root view to the
 * first and last.
 */
package com.xx.baseuilibrary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach; reading it before then throws.
     */
    lateinit var mContext: Context
        protected set

    /**
     * 初始化控件，在initData()前执行
     * 调用 findViewById() 方法
     */
    protected abstract fun initView(contentViewGroup: View?)

    /**
     * 初始化数据，并且加载至控件中，在initView()后、initEvent()前执行
     * 更新视图。
     */
    protected abstract fun initData()

    /**
     * 初始化事件，在initData()后执行；
     * 设置点击事件、长按事件、TextChanged和设置适配器(如：Adapter,ListView...)
     */
    protected abstract fun initEvent(contentViewGroup: View?)

    protected abstract fun getFragmentLayoutId(): Int

    /**
     * Fragment 绑定至 Activity 时调用，保存 Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches, so they don't fall through to views underneath.
        view.isClickable = true
        initView(view)
        initData()
        initEvent(view)
    }
}
