/*
 * Backs a RecyclerView grid with the caller's own imgPaths list and edits that list in place on
 * delete and drag, so the caller sees every change. Positions below imgPaths.size() are images;
 * one extra position at the end is the add tile while hasAddTile holds. A click goes to
 * OnImgClickListener when one is set. Otherwise the add tile starts the selector and an image
 * starts ImageWatcherActivity. A drag calls onItemMove, which shifts the list and reports the move
 * so the grid animates it.
 */
package com.wanglu.photoviewerlibrary.ninepic;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wanglu.photoviewerlibrary.ImageWatcherActivity;
import com.wanglu.photoviewerlibrary.ninepic.movehelper.ItemTouchMoveListener;

import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Grid of picked images (at most maxCount) followed by an add tile while there is room. Without an
 * OnImgClickListener, the add tile opens the multi-image selector with CHOOSE_IMG_REQUEST_CODE
 * (the result comes back as "select_result") and an image opens the viewer. Images can be dragged
 * to another place through MyItemTouchHelperCallback; the add tile stays last.
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> implements ItemTouchMoveListener {

    /** Request code of the selector started from the add tile. */
    public int CHOOSE_IMG_REQUEST_CODE = 1004;
    /** Whether the add tile is shown. */
    public boolean showSelect = true;
    /** Whether each image has a delete button. */
    public boolean showDelete = true;
    /** Whether tapping an image opens the viewer. */
    public boolean showImage = true;

    /**
     * Glide loads and both launched screens (selector and viewer) run against this activity.
     */
    private final Activity activity;
    private final ArrayList<String> imgPaths;
    /**
     * Cap on images: the add tile hides once the list reaches it, and it is also the count given
     * to the selector.
     */
    private final int maxCount;
    private OnImgClickListener onImgClickListener;

    public GridSelectedAdapter(Activity activity, ArrayList<String> imgPaths, int maxCount) {
        this.activity = activity;
        this.imgPaths = imgPaths;
        this.maxCount = maxCount;
    }

    public ArrayList<String> getImgPaths() {
        return imgPaths;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        // A full refresh, because the item count changes by one when the add tile appears or goes.
        notifyDataSetChanged();
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    private boolean hasAddTile() {
        // Example: maxCount 9 with 9 paths gives false, so getItemCount is 9; with 4 paths it
        // gives true, and the count is 5.
        return showSelect && imgPaths.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return imgPaths.size() + (hasAddTile() ? 1 : 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new SquareItemLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any position at or past the list size is the add tile, since at most one extra item
        // exists.
        boolean isAddTile = position >= imgPaths.size();
        if (isAddTile) {
            // Clears any pending Glide load on a recycled holder, so an image load started for an
            // earlier position cannot land on the add tile.
            Glide.with(activity).clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(imgPaths.get(position)).centerCrop().into(holder.image);
            holder.delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, because a drag moves
            // items without rebinding them.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (onImgClickListener != null) {
                onImgClickListener.onClick(holder, pos);
            } else if (pos >= imgPaths.size()) {
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(true);
                selector.count(maxCount);
                selector.origin(imgPaths);
                selector.multi();
                selector.start(activity, CHOOSE_IMG_REQUEST_CODE);
            } else if (showImage) {
                ImageWatcherActivity.startWatcher(activity, imgPaths, pos);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Ignores taps on a holder that has left the adapter and taps on the add tile.
            if (pos == RecyclerView.NO_POSITION || pos >= imgPaths.size()) return;
            imgPaths.remove(pos);
            // The full refresh also brings the add tile back when the count drops below maxCount.
            notifyDataSetChanged();
        });
    }

    @Override
    public boolean canMove(int position) {
        // Only image positions can move, so the add tile is never dragged or dropped onto and
        // stays last.
        return position >= 0 && position < imgPaths.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (!canMove(fromPosition) || !canMove(toPosition)) return false;
        // Adjacent swaps shift the items in between: moving 0 to 2 in [a, b, c] swaps 0-1, then
        // 1-2, giving [b, c, a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) Collections.swap(imgPaths, i, i + 1);
        } else {
            for (int i = fromPosition; i > toPosition; i--) Collections.swap(imgPaths, i, i - 1);
        }
        // The list now holds the result of a single move, which is what notifyItemMoved reports to
        // the grid.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** One tile: the image and its delete button in the top right corner. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        ViewHolder(SquareItemLayout itemView) {
            super(itemView);
            // Pads each tile by 4dp on every side, leaving a gap between neighbouring tiles.
            int padding = dp(itemView, 4);
            itemView.setPadding(padding, padding, padding, padding);
            image = new ImageView(itemView.getContext());
            image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            itemView.addView(image, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            delete = new ImageView(itemView.getContext());
            delete.setImageResource(android.R.drawable.ic_delete);
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(dp(itemView, 20), dp(itemView, 20));
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Added after the image, so the delete button is drawn over the image's top end
            // corner.
            itemView.addView(delete, deleteParams);
        }

        private static int dp(View view, float value) {
            // Rounds to the nearest pixel: 20dp at density 1.5 gives (int)(30 + 0.5) = 30.
            return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
