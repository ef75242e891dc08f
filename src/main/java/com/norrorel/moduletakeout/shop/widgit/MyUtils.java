/*
 * Scrolls a vertical RecyclerView so a given adapter position moves toward the middle of the
 * visible rows.
 */
package com.norrorel.moduletakeout.shop.widgit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyUtils {

    /**
     * 滚动使指定条目居中
     */
    public static void moveToMiddle(RecyclerView recyclerView, int item) {  //item为目标条目，即将滚动到该条目居中
        int mPosition;
        // The view must use a LinearLayoutManager, or this cast throws ClassCastException.
        int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Example: first 10 and last 20 give middle 15, so target 18 gives distance 3.
        int middleItem = (firstItem + lastItem) / 2; // 中间条目
        mPosition = item - middleItem; // 获取目标条目与中间条目的距离
        if (mPosition < 0) mPosition = -mPosition;
        // When the distance reaches the attached child count, this only jumps the item into view
        // without centering it.
        if (mPosition >= recyclerView.getChildCount()) { // 如果不在可见范围内，则滚动，待居中
            recyclerView.scrollToPosition(item);
        } else {
            //在可见范围内，则计算距离，滚动居中
            if (item < middleItem) {
                // getChildAt counts attached children, and scrollBy moves vertically only.
                recyclerView.scrollBy(0, -recyclerView.getChildAt(mPosition).getTop()); //向上滚动
            } else {
                recyclerView.scrollBy(0, recyclerView.getChildAt(mPosition).getTop()); //向下滚动
            }
        }
    }
}
