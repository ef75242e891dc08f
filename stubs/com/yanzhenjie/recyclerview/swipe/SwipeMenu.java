/* Replacement for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), androidx-based: the items of one side's swipe menu. */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    int width() {
        int width = 0;
        for (SwipeMenuItem item : items) width += item.width;
        return width;
    }
}
