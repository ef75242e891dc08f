/*
 * Backs a picture grid: each path in the list becomes an image cell loaded with Glide, and one
 * extra "add" cell always sits after the last image. The add cell is hidden once the number of
 * images reaches the given maximum. Item clicks go to an OnItemClickListener, and taps on an
 * image's delete icon go to an IdeletePicCallBack. Both listeners must be set before binding,
 * because they are attached only during onBindViewHolder.
 */
package com.melnenix.appmain.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnenix.appmain.R;

import java.util.ArrayList;
import java.util.List;

public class HomeIMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type for image cells; the add cell uses 0, returned only for the final position.
     */
    private static int TYPE_COMMON = 1;
    private static int TYPE_ADD = 0;

    /**
     * Image limit; for example with 9 images and a limit of 9, the add cell sits at position 9,
     * fails 9 < 9 and is set to GONE.
     */
    private int mMaxAlbum;
    private LayoutInflater mLayoutInflater;
    private List<String> mStringList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    private Context context;

    /**
     * Keeps the caller's list itself, so later changes to that list show up after a notify call.
     */
    public HomeIMsgAdapter(Context context, List<String> list, int mMaxNum) {
        this.context = context;
        mStringList = list;
        mMaxAlbum = mMaxNum;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and redraws every cell.
     */
    public void setData(List<String> strings) {
        mStringList = strings;
        notifyDataSetChanged();
    }

    /**
     * Hold whichever holders were bound last; each bind overwrites them.
     */
    ItemViewHolderAdd itemViewHolderAdd;
    ItemViewHolderCommon itemViewHolderCommon;
    IdeletePicCallBack ideletePicCallBack;

    public void setOnClickDeletePic(IdeletePicCallBack ideletePicCallBack) {
        this.ideletePicCallBack = ideletePicCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new ItemViewHolderAdd(mLayoutInflater.inflate(R.layout.item_add_imgs_2, parent, false));
        } else {
            return new ItemViewHolderCommon(mLayoutInflater.inflate(R.layout.item_add_imgs_spell, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View itemView = null;
        if (holder instanceof ItemViewHolderAdd) {
            itemViewHolderAdd = (ItemViewHolderAdd) holder;
            // For the add cell, position equals the image count, so this compares the count with
            // the limit.
            if (position < mMaxAlbum) {
                itemViewHolderAdd.itemView.setVisibility(View.VISIBLE);
                /*增加一张图片*/
                itemView = itemViewHolderAdd.itemView;
            } else {
                // A hidden add cell leaves itemView null, so it gets no click listener below.
                itemViewHolderAdd.itemView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolderCommon) {
            itemViewHolderCommon = (ItemViewHolderCommon) holder;
            String path = mStringList.get(position);
            Glide.with(context).load(path).into(itemViewHolderCommon.ivCommon);
            itemView = itemViewHolderCommon.itemView;
           /*删除一张图片*/
            if (ideletePicCallBack != null && itemView != null) {
                itemViewHolderCommon.ivDeletePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time, along with the backing list
                        // itself, to the callback.
                        ideletePicCallBack.getPicPathCount(holder.itemView, position, mStringList);
                    }
                });
            }
        }

        // Visible add cells and image cells both get this listener; a recycled view keeps whatever
        // listener it had before if none is set now.
        if (mOnItemClickListener != null && itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the one captured when the cell
                    // was bound.
                    int index = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, index);
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One slot more than the images, so an empty list still shows the single add cell.
        return mStringList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last index (the image count) is always the add cell.
        if (position == mStringList.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_COMMON;
        }
    }

    public static class ItemViewHolderAdd extends RecyclerView.ViewHolder {
        private ImageView
                ivAdd;
        private TextView tv_upload;

        public ItemViewHolderAdd(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_main_i1_s);
            tv_upload =  itemView.findViewById(R.id.tv_time);
        }
    }

    public static class ItemViewHolderCommon extends RecyclerView.ViewHolder {
        private ImageView ivCommon;
        private ImageView ivDeletePic;

        public ItemViewHolderCommon(View itemView) {
            super(itemView);
            ivCommon = itemView.findViewById(R.id.iv_main_i1);
            ivDeletePic = itemView.findViewById(R.id.iv_isdelete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the tapped cell, its bound position and the whole image list.
     */
    public interface IdeletePicCallBack {
        void getPicPathCount(View view, int count, List<String> list);
    }


}
