/*
 * Feeds medicine suggestions to a list view and narrows them by name prefix. The super constructor
 * gets no objects, so getCount, getItem and getView read the foods field instead of ArrayAdapter's
 * own storage. On its first run the nested filter copies foods into mUnfilteredData and matches
 * against that copy. It then publishes the result back into foods on the UI thread, so after any
 * filter, foods holds only the current matches.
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
import com.ixvera.healthy.bean.MedicineSearchBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineNameAdapter extends ArrayAdapter implements Filterable {
    private List<MedicineSearchBean> foods;
    private Context context;
    private int resource;
    /**
     * 内部List
     */
    private ArrayList<MedicineSearchBean> mUnfilteredData;
    /**
     * 过滤器
     */
    private ArrayFilter mFilter;


    public MedicineNameAdapter(Context context, int resource, List<MedicineSearchBean> objects) {
        // ArrayAdapter's internal list stays empty, which is why the count and item methods are
        // overridden here.
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.foods = objects;

    }

    @Override
    public int getCount() {
        // Gives zero rows when the constructor was handed a null list.
        if (foods == null) {
            return 0;
        }
        return foods.size();
    }

    @Override
    public Object getItem(int i) {
        return foods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row inflates the layout once and keeps its TextView in the tag; recycled rows
        // reuse that tag and skip findViewById.
        if (view == null) {
            view = View.inflate(context, resource, null);
            holder = new ViewHolder();
            holder.tv_foods_name = view.findViewById(R.id.tv_foods_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String text = foods.get(i).name;
        holder.tv_foods_name.setText(text);

        return view;
    }


    @Override
    public Filter getFilter() {
        if (mFilter == null)
            mFilter = new ArrayFilter();
        return mFilter;
    }


    /**
     * 过滤器
     */
    private class ArrayFilter extends Filter {

        // 该方法运行在后台线程中
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            /*首次筛选时保存原始数据*/
            if (mUnfilteredData == null)
                mUnfilteredData = new ArrayList<MedicineSearchBean>(foods);
            /*如果要过滤前缀为空，则不过滤*/
            if (prefix == null || prefix.length() == 0) {
                // Reads the copy, not foods, so an empty prefix restores every item even after
                // earlier filters shrank foods.
                ArrayList<MedicineSearchBean> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lowercased, so "as" and "AS" each match "Aspirin", while
                // "Paracetamol" fails because the name must start with the prefix; null entries
                // and null names are skipped.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<MedicineSearchBean> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size(); // 获得内部数据的个数
                ArrayList<MedicineSearchBean> newValues = new ArrayList<MedicineSearchBean>(
                        count);
                for (int i = 0; i < count; i++) {
                    MedicineSearchBean keyWord = unfilteredValues.get(i);
                    if (keyWord != null) {
                        // 按名称前缀匹配，不区分大小写
                        if (keyWord.name != null
                                && keyWord.name.toLowerCase().startsWith(prefixString)) {
                            newValues.add(keyWord);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        /*把筛选结果通知适配器*/
        // 该方法运行在UI线程中
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // For an empty prefix, foods becomes the copy itself; zero matches invalidate the
            // list, otherwise it is refreshed.
            foods = (List<MedicineSearchBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    static class ViewHolder {
        public TextView tv_foods_name;
    }
}
