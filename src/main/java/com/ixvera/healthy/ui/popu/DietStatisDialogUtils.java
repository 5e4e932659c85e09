/*
 * Shows a modal meal-statistics dialog with three tabs and a horizontal list of three selectable
 * entries, then reports which button closed it. Callers get the shared instance through
 * getInstance and call getCommonDialog, which stores the context and callback in that instance and
 * shows a new CustomCommonDialog. The dialog reads those stored fields while it builds its views.
 * Dismissing the current dialog clears them. The list is filled on a background thread and handed
 * to the adapter on the UI thread.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MessRemindBean;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.bean.ShopClassifyBean;
import com.ixvera.healthy.ui.adapter.DietPopAdapter;
import com.ixvera.healthy.widge.ThreadUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DietStatisDialogUtils {
    /**
     * The dialog currently shown, or null after it is dismissed; the dismiss listener compares
     * against this field.
     */
    CustomCommonDialog dialog;
    private static DietStatisDialogUtils dietStatisDialogUtils;
    /**
     * Context of the latest call; tabName inflates its tab views with it, so it must be set before
     * the dialog is shown.
     */
    private Context activity;
    private DietStatisDialogCallBack callBack;

    /**
     * Lazily creates a single process-wide instance; synchronized so concurrent first calls cannot
     * create two.
     */
    public static synchronized DietStatisDialogUtils getInstance() {
        if (dietStatisDialogUtils == null) {
            dietStatisDialogUtils = new DietStatisDialogUtils();
        }
        return dietStatisDialogUtils;
    }

    /**
     * Each call replaces the stored context and callback and creates a fresh dialog at 70% of the
     * screen width; an earlier dialog that is still open keeps using the new callback from then
     * on.
     */
    public void getCommonDialog(Context activity, DietStatisDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.7f);
        // Clears state only when the dismissed dialog is still the current one, so an older dialog
        // closing late cannot wipe the fields of a newer one.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                this.activity = null;
                this.callBack = null;
            }
        });
        // Showing the BaseDialog runs onCreateView and setUiBeforShow, so context and callback
        // must already be stored; touch-outside cancelling is switched off after that.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        private TabLayout tab_diet;
        private RecyclerView recycler_diet;
        private DietPopAdapter popAdapter;
        private List<MessRemindBean> list = new ArrayList<>();
        private Button btn_confirm;
        private ImageView iv_diet_close;
        /**
         * Adapter data: initDate fills it with three entries, and item clicks flip the selection
         * flag of the entry at the clicked position.
         */
        private List<PersonBean> array = new ArrayList<>();

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.common_diet_z, null);
            tab_diet = (TabLayout) inflate.findViewById(R.id.tab_diet);
            recycler_diet = (RecyclerView) inflate.findViewById(R.id.recycler_diet);
            iv_diet_close = (ImageView) inflate.findViewById(R.id.iv_diet_close);
            btn_confirm = (Button) inflate.findViewById(R.id.btn_confirm);
            // Every tab is given id 0, so tabName hides the count badge on all three.
            List<ShopClassifyBean> tabList = new ArrayList<>();
            tabList.add(new ShopClassifyBean(0, "一个人吃"));
            tabList.add(new ShopClassifyBean(0, "家人一起吃的"));
            tabList.add(new ShopClassifyBean(0, "和朋友一起吃的"));
            tabName(tabList);
            recycler_diet.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // The adapter starts empty; initDate later supplies the entries through replaceData.
            popAdapter = new DietPopAdapter(R.layout.diet_dialog_item_z);
            recycler_diet.setAdapter(popAdapter);
            initDate();
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Toggles the clicked entry and redraws only that row; this relies on the adapter
            // showing the same list object, so positions match.
            popAdapter.setOnItemClickListener((adapter, view, position) -> {
                boolean sele = array.get(position).isSele();
                array.get(position).setSele(!sele);
                popAdapter.notifyItemChanged(position);
            });
            btn_confirm.setOnClickListener(v -> {
                // Calls the callback before dismissing, because the dismiss listener nulls the
                // callback.
                callBack.doWord();
                dismiss();
            });
            iv_diet_close.setOnClickListener(v -> {
                // Same order as confirm: the callback runs first, then the dismiss clears it.
                callBack.doBack();
                dismiss();
            });
        }

        /**
         * Builds three default PersonBean entries off the UI thread, then posts replaceData to the
         * UI thread, which is where the adapter may be changed.
         */
        private void initDate() {
            ThreadUtil.runOnBackThread(() -> {
                for (int i = 0; i < 3; i++) {
                    array.add(new PersonBean());
                }
                ThreadUtil.runOnUIThread(() -> {
                    popAdapter.replaceData(array);
                });
            });
        }

        /**
         * Rebuilds the tab strip from tabList, gives each tab a custom view, and registers the
         * styling for selection changes.
         */
        private void tabName(List<ShopClassifyBean> tabList) {
            tab_diet.removeAllTabs();
            for (int i = 0; i < tabList.size(); i++) {
                TabLayout.Tab tab = tab_diet.newTab();
                // Uses the outer class's stored context rather than mContext; both are the context
                // passed to getCommonDialog.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_mess_tab, null);
                tab.setCustomView(inflate);
                tab_diet.addTab(tab);
                ((TextView) inflate.findViewById(R.id.tv_tab_name)).setText(tabList.get(i).getName());
                // A positive id is shown as a number badge beside the name, while zero or a
                // negative id hides it; for example, id 3 would show "3".
                if (tabList.get(i).getId() > 0) {
                    ((TextView) inflate.findViewById(R.id.tv_tab_num)).setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.tv_tab_num)).setText(tabList.get(i).getId() + "");
                } else {
                    ((TextView) inflate.findViewById(R.id.tv_tab_num)).setVisibility(View.GONE);
                }
                // The first tab gets the selected style up front because TabLayout selects the
                // first added tab without calling onTabSelected for it on this listener, which is
                // attached afterwards.
                if (i == 0) {
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextSize(16);
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                    inflate.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextSize(14);
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                    ((TextView) inflate.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                    inflate.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
                }
            }
            // Switches the name between bold 16sp with the underline view visible and normal 14sp
            // with it invisible.
            tab_diet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    View customView = tab.getCustomView();
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                    customView.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                    ((TextView) customView.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                    customView.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting a tab changes nothing visible.
                    tab.getPosition();
                }
            });
        }
    }

    /**
     * Confirm button calls doWord, close icon calls doBack; each is followed by dismissal.
     */
    public interface DietStatisDialogCallBack {
        void doWord();

        void doBack();
    }
}
