/*
 * Shows one add-food dialog at a time from a shared instance. getCommonDialog stores the context
 * and callback, then builds and shows the inner dialog. That dialog fetches food suggestions for
 * its autocomplete field as soon as its view is built. Picking a suggestion records the food id
 * and name, and the confirm, close and state buttons each report to the stored callback and
 * dismiss. The dismiss listener clears the stored dialog, context and callback, so these fields
 * hold values only while a dialog is open.
 */
package com.ixvera.healthy.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.FoodsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.FoodsAdapter;
import com.flyco.dialog.widget.base.BaseDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AddFoodDialogUtils {
    private static AddFoodDialogUtils addFoodDialogUtils;
    private Context activity;
    CustomCommonDialog dialog;
    private AddFoodDialogCallBack callBack;

    /**
     * Lazily creates the shared instance; synchronized so two concurrent first calls cannot each
     * create one.
     */
    public static synchronized AddFoodDialogUtils getInstance() {
        if (addFoodDialogUtils == null) {
            addFoodDialogUtils = new AddFoodDialogUtils();
        }
        return addFoodDialogUtils;
    }
    /**
     * The context must be an Activity, because the suggestion request casts it.
     */
    public void getCommonDialog(Context mactivity,AddFoodDialogCallBack callback) {
        this.activity=mactivity;
        this.callBack=callback;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.7f);//0 到 1 的范围
        // Clears state only when the dismissed dialog is still the current one, so an older dialog
        // closing late cannot wipe a newer dialog's context and callback.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                activity = null;
                callBack = null;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        private AutoCompleteTextView edit_foot_name;
        private EditText edit_foot_weight;
        private TextView tv_food_state;
        private TextView tv_food_confirm;
        private ImageView iv_food_close;
        private FoodsAdapter adapter;
        private List<FoodsBean> foods;
        private String foodsId;
        private String foodsName;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View viewDialog = View.inflate(mContext, R.layout.common_add_food_z, null);
            edit_foot_name = viewDialog.findViewById(R.id.edit_foot_name);
            edit_foot_weight  = viewDialog.findViewById(R.id.edit_foot_weight );
            tv_food_state = viewDialog.findViewById(R.id.tv_food_state);
            tv_food_confirm = viewDialog.findViewById(R.id.tv_food_confirm);
            iv_food_close= viewDialog.findViewById(R.id.iv_food_close);
            // Loads suggestions once with an empty keyword; nothing searches again while typing,
            // so the list holds whatever this request returns.
            getSearchFoods("");
            return viewDialog;
        }


        @Override
        public void setUiBeforShow() {
            edit_foot_name.setOnItemClickListener((parent, view, position, id) -> {
                FoodsBean foodsBean = (FoodsBean) parent.getAdapter().getItem(position);
                String name = foodsBean.getName();
                // Remembered so confirm can tell whether the field still shows the picked food.
                foodsId = foodsBean.getId();
                foodsName = name;
                edit_foot_name.setText(name);
                edit_foot_name.setSelection(name.length());
            });
            tv_food_confirm.setOnClickListener(v -> {
                String  name = edit_foot_name.getText().toString().trim();
                String  wight = edit_foot_weight.getText().toString().trim();

                // The id goes out only when the trimmed text equals the picked name. Picking
                // "Rice" and confirming passes its id, while editing it to "Rice2" passes null
                // with the typed name. The weight is passed trimmed but otherwise unchecked.
                callBack.doWork(name.equals(foodsName) ? foodsId : null,name,wight);
                dismiss();

            });
            iv_food_close.setOnClickListener(v -> {
                callBack.doBack();
                dismiss();
            });
            tv_food_state.setOnClickListener(v -> {
                // Read into a local before dismiss, because the dismiss listener sets callBack to
                // null.
                AddFoodDialogCallBack stateCallBack = callBack;
                dismiss();
               stateCallBack.doState();
            });
        }


        /**
         * The loading indicator is hidden on success, server error and network failure alike. A
         * parse error after success is only printed, and the previous adapter stays in place.
         */
        private void getSearchFoods(String keyword) {
            StyledDialogUtils.getInstance().loading((Activity) activity);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SEARCH_FOODS)
                    .get()
                    .addParam("name", keyword)
                    .addParam("num", "3")
                    .build()
                    .enqueue((Activity)activity, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            try {
                                foods = JSONUtils.jsonString2Beans(data, FoodsBean.class);
                                adapter = new FoodsAdapter(getContext(), R.layout.foods_pop_item_z, foods);
                                edit_foot_name.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                    });
        }

    }

    /**
     * doWork gets the food id or null, the name and the weight text; doBack follows the close icon
     * and doState follows the state text.
     */
    public interface AddFoodDialogCallBack {
        void doWork(String id, String name, String wight);

        void doBack();

        void doState();


    }
}
