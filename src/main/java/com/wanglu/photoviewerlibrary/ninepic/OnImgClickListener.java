package com.wanglu.photoviewerlibrary.ninepic;

/**
 * A tap on a tile of a GridSelectedAdapter: an image, or the add tile after the last image.
 */
public interface OnImgClickListener {
    void onClick(GridSelectedAdapter.ViewHolder holder, int position);
}
