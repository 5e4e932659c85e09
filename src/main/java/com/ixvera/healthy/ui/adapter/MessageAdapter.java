/*
 * Shows reminder messages in a RecyclerView where every row has the same view type, which the
 * caller chooses through setViewType. getItemViewType returns that one stored type for each
 * position, and onCreateViewHolder maps it to a holder. Types 1 to 3 build HealthHolder and type 5
 * builds SystemHolder, both from the health message layout, while type 4 builds OrderHolder from
 * the order message layout. Each holder only caches its row's views at construction, and both
 * setters refresh the whole list.
 */
package com.ixvera.healthy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MessRemindBean;
import com.ixvera.healthy.widget.CircleImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Row source; getItemCount calls size on it, so it must be non-null before the RecyclerView
     * asks for a count.
     */
    private List<MessRemindBean> array;
    OnClickItemDetail onClickItemDetail;
    /**
     * Single view type applied to every row; it is 0 until setViewType is called.
     */
    private int viewType;

    public MessageAdapter(Context context, List<MessRemindBean> array) {
        this.context = context;
        this.array = array;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // A full refresh makes the RecyclerView rebind its rows, which now report the new type and
        // so get holders of the matching class.
        notifyDataSetChanged();
    }

    public void setDate(List array) {
        // Replaces the list reference rather than copying items, then redraws all rows.
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: after setViewType(2), every row inflates item_mess_health_z into a
        // HealthHolder; after setViewType(4), every row inflates item_mess_order_z into an
        // OrderHolder.
        if (viewType == 1 || viewType == 2 || viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mess_health_z, parent, false);
            return new HealthHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mess_order_z, parent, false);
            return new OrderHolder(view);
        } else if (viewType == 5) {
            // Same layout as types 1 to 3, but wrapped in SystemHolder so type 5 rows get a holder
            // class of their own.
            View view = LayoutInflater.from(context).inflate(R.layout.item_mess_health_z, parent, false);
            return new SystemHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so a list never mixes row kinds.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public void setOnClickItemDetail(OnClickItemDetail onClickItemDetail) {
        this.onClickItemDetail = onClickItemDetail;
    }

    class OrderHolder extends RecyclerView.ViewHolder {

        private TextView tv_mess_order_time;
        private TextView tv_mess_order_tr;
        private TextView tv_mess_order_mr;
        private TextView tv_mess_order_or;
        private LinearLayout linear_order;
        private TextView tv_mess_read;


        /**
         * Looks up the order layout's views by id once, so binding need not search the view tree
         * again.
         */
        public OrderHolder(View itemView) {
            super(itemView);
            tv_mess_order_time = itemView.findViewById(R.id.tv_mess_order_time);
            tv_mess_order_tr = itemView.findViewById(R.id.tv_mess_order_tr);
            tv_mess_order_mr = itemView.findViewById(R.id.tv_mess_order_mr);
            tv_mess_order_or = itemView.findViewById(R.id.tv_mess_order_or);
            linear_order = itemView.findViewById(R.id.linear_order);
            tv_mess_read = itemView.findViewById(R.id.tv_mess_read);
        }
    }

    class SystemHolder extends RecyclerView.ViewHolder {

        private TextView tv_mess_health_title;
        private TextView tv_mess_health_time;
        private TextView tv_mess_health_timing;
        private TextView tv_mess_health_tx;
        private TextView tv_mess_health_mess;
        private TextView tv_mess_health_nr;
        private LinearLayout linear_health;
        private TextView tv_mess_read;
        private RelativeLayout relative_health_timing;


        /**
         * Finds the same nine views as HealthHolder, since both holders wrap item_mess_health_z.
         */
        public SystemHolder(View itemView) {
            super(itemView);

            relative_health_timing = itemView.findViewById(R.id.relative_health_timing);
            tv_mess_health_title = itemView.findViewById(R.id.tv_mess_health_title);
            tv_mess_health_time = itemView.findViewById(R.id.tv_mess_health_time);
            tv_mess_health_timing = itemView.findViewById(R.id.tv_mess_health_timing);
            tv_mess_health_tx = itemView.findViewById(R.id.tv_mess_health_tx);
            tv_mess_health_mess = itemView.findViewById(R.id.tv_mess_health_mess);
            tv_mess_health_nr = itemView.findViewById(R.id.tv_mess_health_nr);
            linear_health = itemView.findViewById(R.id.linear_health);
            tv_mess_read = itemView.findViewById(R.id.tv_mess_read);
        }
    }

    class HealthHolder extends RecyclerView.ViewHolder {

        private TextView tv_mess_health_title;
        private TextView tv_mess_health_time;
        private TextView tv_mess_health_timing;
        private TextView tv_mess_health_tx;
        private TextView tv_mess_health_mess;
        private TextView tv_mess_health_nr;
        private LinearLayout linear_health;
        private TextView tv_mess_read;
        private RelativeLayout relative_health_timing;


        public HealthHolder(View itemView) {
            super(itemView);
            relative_health_timing = itemView.findViewById(R.id.relative_health_timing);
            tv_mess_health_title = itemView.findViewById(R.id.tv_mess_health_title);
            tv_mess_health_time = itemView.findViewById(R.id.tv_mess_health_time);
            tv_mess_health_timing = itemView.findViewById(R.id.tv_mess_health_timing);
            tv_mess_health_tx = itemView.findViewById(R.id.tv_mess_health_tx);
            tv_mess_health_mess = itemView.findViewById(R.id.tv_mess_health_mess);
            tv_mess_health_nr = itemView.findViewById(R.id.tv_mess_health_nr);
            linear_health = itemView.findViewById(R.id.linear_health);
            tv_mess_read = itemView.findViewById(R.id.tv_mess_read);

        }
    }

    class KefuHolder extends RecyclerView.ViewHolder {

        private TextView tv_mess_order_time;
        private TextView tv_mess_kefu_name;
        private TextView tv_mess_kefu_num;
        private TextView tv_mess_kefu_nr;
        private CircleImageView image_kefu;
        private LinearLayout linear_kefu;


        /**
         * Caches the kefu row views, including a CircleImageView, by id.
         */
        public KefuHolder(View itemView) {
            super(itemView);
            tv_mess_order_time = itemView.findViewById(R.id.tv_mess_order_time);
            tv_mess_kefu_name = itemView.findViewById(R.id.tv_mess_kefu_name);
            tv_mess_kefu_num = itemView.findViewById(R.id.tv_mess_kefu_num);
            tv_mess_kefu_nr = itemView.findViewById(R.id.tv_mess_kefu_nr);
            image_kefu = itemView.findViewById(R.id.image_kefu);
            linear_kefu = itemView.findViewById(R.id.linear_kefu);
        }
    }


    public interface OnClickItemDetail {
        /**
         * The callback carries the position, the adapter's view type and the item, so a receiver
         * can tell row kinds apart by the type argument.
         */
        void onClickItemDetail(int pos, int viewType, MessRemindBean object);
    }

}
