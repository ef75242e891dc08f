/* Replacement for GroupedRecyclerViewAdapter 2.x (com.donkingliang.groupedadapter.adapter): a sectioned
 * RecyclerView adapter. Each group is an optional header row, its child rows and an optional footer row;
 * subclasses give the counts, layouts and binding, and clicks are reported with group/child positions. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Flattens the groups into adapter positions by adding up each group's header, children and
 * footer, scanning again from group 0 on every lookup. onBindViewHolder finds a row again when it
 * is clicked, so listeners get its current group and child.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0x12345601;
    public static final int TYPE_FOOTER = 0x12345602;
    public static final int TYPE_CHILD = 0x12345603;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
        rebindShownRows();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
        rebindShownRows();
    }

    /** Rows get their click listeners when bound, so rows already shown are bound again. */
    private void rebindShownRows() {
        if (hasObservers()) notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        int start = groupStart(groupPosition);
        if (start < 0 || childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) return;
        notifyItemChanged(start + (hasHeader(groupPosition) ? 1 : 0) + childPosition);
    }

    /** The group an adapter position belongs to, or -1. */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
            if (position < count) return group;
        }
        return -1;
    }

    /** The adapter position of a group's first row (its header when it has one), or -1. */
    public int getPositionForGroup(int groupPosition) {
        return groupStart(groupPosition);
    }

    // ---- positions ----

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    private int groupStart(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) return -1;
        int start = 0;
        for (int group = 0; group < groupPosition; group++) start += groupSize(group);
        return start;
    }

    /** {group, child} of an adapter position; child is -1 for a header and -2 for a footer. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                int index = position - start;
                if (hasHeader(group)) {
                    if (index == 0) return new int[]{group, -1};
                    index--;
                }
                if (index < getChildrenCount(group)) return new int[]{group, index};
                return new int[]{group, -2};
            }
            start += size;
        }
        return new int[]{-1, -1};
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) count += groupSize(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int child = locate(position)[1];
        // The type depends only on the kind of row, so each getXxxLayout gets one fixed constant.
        // The library also lets subclasses override getHeaderViewType, getChildViewType and
        // getFooterViewType to give different types per group.
        return child == -1 ? TYPE_HEADER : child == -2 ? TYPE_FOOTER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder h = (BaseViewHolder) holder;
        int[] at = locate(position);
        int group = at[0];
        int child = at[1];
        if (child == -1) {
            h.itemView.setOnClickListener(mOnHeaderClickListener == null ? null : v -> {
                int[] now = locate(h.getAdapterPosition());
                if (mOnHeaderClickListener != null && now[0] >= 0) mOnHeaderClickListener.onHeaderClick(this, h, now[0]);
            });
            onBindHeaderViewHolder(h, group);
        } else if (child == -2) {
            // Footer rows get no click listener here, while the library also offers an
            // OnFooterClickListener.
            onBindFooterViewHolder(h, group);
        } else {
            h.itemView.setOnClickListener(mOnChildClickListener == null ? null : v -> {
                int[] now = locate(h.getAdapterPosition());
                if (mOnChildClickListener != null && now[1] >= 0) mOnChildClickListener.onChildClick(this, h, now[0], now[1]);
            });
            onBindChildViewHolder(h, group, child);
        }
    }
}
