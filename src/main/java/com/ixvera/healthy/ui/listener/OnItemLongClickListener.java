/*
 * Callback for a long press on a RecyclerView row, receiving its view holder, position and view.
 */
package com.ixvera.healthy.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int pos, View v);
}
