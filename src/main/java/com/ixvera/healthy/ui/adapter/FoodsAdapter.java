/*
 * Shows food names in a list and filters them by name prefix. Count, item and view are overridden
 * to read this class's own foods list, because the two-argument ArrayAdapter constructor leaves
 * the superclass storage empty. On first use the filter copies the list into a backup and filters
 * that backup on a worker thread. It then swaps foods for the result on the main thread, so
 * getCount and getView reflect the last published filter.
 */
package com.ixvera.healthy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.FoodsBean;

import java.util.ArrayList;
import java.util.List;

public class FoodsAdapter extends ArrayAdapter implements Filterable {
    private int resource;
    /**
     * The list being displayed. Each published filter result replaces it, so it may point at the
     * backup copy itself or at a freshly filtered list.
     */
    private List<FoodsBean> foods;
    private Context context;
    // 需要过滤的数据备份
    private ArrayList<FoodsBean> mUnfilteredData;
    /**
     * Created lazily in getFilter and reused for later queries.
     */
    private ArrayFilter mFilter;
    public FoodsAdapter(Context context, int resource, List<FoodsBean> parties_detail_beans) {
        // Only context and layout go to ArrayAdapter; the foods list is kept here, which is why
        // getCount, getItem and getView are overridden.
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.foods = parties_detail_beans;
    }

    @Override
    public int getCount() {
        return foods == null ? 0 : foods.size();
    }

    @Override
    public Object getItem(int position) {
        return foods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates the row and caches its name view only when no recycled view is offered.
        // Otherwise it reuses the holder stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, resource, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_foods_name = (TextView) convertView.findViewById(R.id.tv_foods_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String tv_foods_name =foods.get(position).getName();
        viewHolder.tv_foods_name.setText(tv_foods_name);
        return convertView;
    }


    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    static class ViewHolder {
        public TextView tv_foods_name;
    }
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();

            // The backup is taken only once. Later queries, including a wider one after a narrow
            // one, always search the full original list, and items added to the constructor's list
            // after this point are not seen.
            if (mUnfilteredData == null) {
                //备份原始数据
                mUnfilteredData = new ArrayList<FoodsBean>(foods);
            }

            if (charSequence == null || charSequence.length() == 0) {
                // 无需过滤的数据
                ArrayList<FoodsBean> list;

                // An empty or null query publishes the backup list itself, restoring every item.
                list = mUnfilteredData;
                filterResults.values = list;
                filterResults.count = list.size();
            } else {
                // The query is lower-cased before the startsWith test. Example: names "apple",
                // "apricot" and "banana" with query "Ap" give prefix "ap", keeping apple and
                // apricot, count 2.
                String prefixString = charSequence.toString().toLowerCase();
                ArrayList<FoodsBean> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                // 过滤后的数据
                ArrayList<FoodsBean> newValues = new ArrayList<FoodsBean>(count);

                for (int i = 0; i < count; i++) {
                    FoodsBean foodsBean = unfilteredValues.get(i);
                    // Null items and null names are skipped instead of throwing.
                    if (foodsBean != null && foodsBean.getName() != null&& foodsBean.getName().startsWith(prefixString)) {
                        newValues.add(foodsBean);
                    }

                }


                filterResults.values = newValues;
                filterResults.count = newValues.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            foods = (List<FoodsBean>) filterResults.values;

            // A zero count, such as query "z" on the list above, calls notifyDataSetInvalidated.
            // Any other count sends a normal change notice so the rows redraw.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
