/*
 * Provides a plain RecyclerView view holder that only wraps the item view given to it.
 */
package com.ixvera.healthy.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder  extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View view) {
        super(view);
    }
}
