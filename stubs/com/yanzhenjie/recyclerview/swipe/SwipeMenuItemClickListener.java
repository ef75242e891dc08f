/* Replacement for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), androidx-based: called when a menu item of an open row is tapped. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
