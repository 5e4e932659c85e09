/*
 * A RecyclerView adapter base that owns its item list, leaves row creation and binding to
 * subclasses, and wires tap and long-press handling on each bound row. Items are added only
 * through appendToList, which redraws the whole list; getList hands out the live list, so changes
 * made through it show only after the caller notifies the adapter.
 */
package com.ixvera.healthy.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own item list; subclasses make and fill the rows. A tap or long press on
 * a row goes to the item listener.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * position is the row's adapter position at the moment of the tap, and item is the element at
     * that position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(android.view.View view, int position, T item);

        void onItemLongClick(android.view.View view, int position, T item);
    }

    protected LayoutInflater m_Inflater;
    protected Activity m_Activity;
    protected OnItemClickListener<T> mOnItemClickListener;
    /**
     * Starts empty; row positions index straight into it.
     */
    private final List<T> m_List = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Activity activity) {
        m_Activity = activity;
        m_Inflater = LayoutInflater.from(activity);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // Listeners are set again on every bind, replacing those left from the row's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound position, so it stays right
            // after inserts or removals; NO_POSITION means the row is leaving and the tap is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos, getItem(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemLongClick(v, pos, getItem(pos));
                // true consumes the long press so no click follows; with no listener, false lets
                // normal handling go on.
                return true;
            }
            return false;
        });
        // Subclass binding runs after the listeners, so a subclass can replace the row's click
        // handlers.
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    public T getItem(int position) {
        return m_List.get(position);
    }

    public List<T> getList() {
        return m_List;
    }

    public void appendToList(List<T> list) {
        // A null list is ignored and causes no redraw.
        if (list != null) {
            m_List.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
