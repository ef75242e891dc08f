package com.xx.baseuilibrary.adapter

/**
 * A list that loads its next page when scrolled to the end, once it holds more than getLimit()
 * items.
 */
interface ILoadMore {
    fun getLimit(): Int

    fun onLoadMore()
}
