/* Replacement for GroupedRecyclerViewAdapter 2.x (com.donkingliang.groupedadapter.holder): the view holder of
 * header, child and footer rows. */
package com.donkingliang.groupedadapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
