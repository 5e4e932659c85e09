/*
 * Lets the user type a question to a doctor, fill in an inquiry table and optionally pay part of
 * the price with coins, then creates a consultation order. initView reads the category, doctor,
 * price and coupon extras from the intent and starts up to three requests: a description text, the
 * inquiry table items and, when is_open is 1, the user's coin balance. The table dialog's answers
 * become the JSON string sysinfo, and the text watcher keeps problem current. The ask button needs
 * both before consultOrder posts them with payable_money. The coupon toggle and the balance check
 * both write isCoupon, which decides whether coin fields are sent and is passed on to the payment
 * screen.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.AskTableBean;
import com.ixvera.healthy.bean.ConsultPayBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.RecommendShopActivity;
import com.ixvera.healthy.ui.popu.AskTableDialogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AskQuestionActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.iv_ask_shop)
    ImageView ivAskShop;
    @BindView(R.id.iv_ask_table)
    ImageView ivAskTable;
    @BindView(R.id.tv_ask_num)
    TextView tvAskNum;
    @BindView(R.id.edit_ask)
    EditText editAsk;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rel_coupon)
    RelativeLayout relCoupon;
    @BindView(R.id.btn_ask)
    Button btnAsk;
    @BindView(R.id.tv_ask_mess)
    TextView tvAskMess;
    @BindView(R.id.iv_coupon_icon)
    ImageView ivCouponIcon;

    /**
     * Zero, the default when the extra is absent, hides the shop shortcut. Any positive value
     * shows it and is forwarded to RecommendShopActivity.
     */
    private int goods_cate_id;
    private int cate_id;
    private int doctor_id;
    /**
     * Defaults to -1 when the extra is missing. Only the value 1 shows the coupon row and starts
     * the coin balance request.
     */
    private int is_open;
    /**
     * Kept as a string and parsed with Double.parseDouble each time the amount is recomputed, so
     * it must hold a decimal number.
     */
    private String price;
    /**
     * Character limit for the question, also shown in the counter text.
     */
    private int num = 100;
    /**
     * Inquiry table items from the INQUIRY request. Stays null until that response arrives and is
     * handed as-is to the table dialog.
     */
    private List<AskTableBean> beans;
    /**
     * JSON object of the table answers. Empty until the dialog reports back, and while empty it
     * blocks submission.
     */
    private String sysinfo;
    /**
     * Trimmed question text, refreshed after every edit, so whitespace-only input counts as empty
     * at submit time.
     */
    private String problem;
    /**
     * True while the coin deduction is selected. Toggled by the coupon row, and forced false when
     * the balance is too low.
     */
    private boolean isCoupon = false;
    /**
     * Coins needed for the deduction. It is shown in the coupon text, compared with the balance,
     * and sent only when the coupon is selected.
     */
    private int need_icon;
    private String discount_price;
    /**
     * Amount shown on the button and sent with the order. It starts at the full price.
     */
    private double payable_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_ques_z;
    }

    @Override
    protected void initView() {
        centerTitle.setText("慢病咨询");
        Intent intent = getIntent();
        goods_cate_id = intent.getIntExtra("goods_cate_id", 0);
        doctor_id = intent.getIntExtra("doctor_id", 0);
        cate_id = intent.getIntExtra("cate_id", 0);
        is_open = intent.getIntExtra("is_open", -1);
        price = intent.getStringExtra("price");
        need_icon = intent.getIntExtra("need_icon", 0);
        discount_price = intent.getStringExtra("discount_price");
        // Start at the full price. The coupon toggle is the only other code that writes this
        // value.
        payable_money = Double.parseDouble(price);
        btnAsk.setText("提问¥" + price);
        Log.e(TAG, "initView: =======goods_cate_id======" + goods_cate_id);
        if (goods_cate_id > 0) {
            ivAskShop.setVisibility(View.VISIBLE);
        } else {
            ivAskShop.setVisibility(View.GONE);
        }

        if (is_open == 1) {
            relCoupon.setVisibility(View.VISIBLE);
        } else {
            relCoupon.setVisibility(View.GONE);
        }

        // These requests run in parallel, and their responses can arrive in any order. Submission
        // depends on none of them directly.
        getConsultDesc();
        initDate();
        setListeners();
    }

    @OnClick({R.id.rl_back, R.id.iv_ask_shop, R.id.iv_ask_table, R.id.btn_ask, R.id.rel_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_ask_shop:
                Intent intentShop = new Intent(this, RecommendShopActivity.class);
                intentShop.putExtra("goods_cate_id", goods_cate_id);
                startActivity(intentShop);
                break;
            case R.id.iv_ask_table:
                AskTableDialogUtils.getInstance().getCommonDialog(this, beans, new AskTableDialogUtils.AskTableDialogCallBack() {
                    @Override
                    public void doWork(Map<String, AskTableBean> map) {
                        Log.e(TAG, "doWork: ======map=======" + map);
                        // Flatten each answer to its getContext() value so the JSON holds plain
                        // values. For example, key "a" mapped to a bean whose context is "x" gives
                        // {"a":"x"}.
                        Map map2 = new HashMap();
                        for (String k : map.keySet()) {
                            map2.put(k, map.get(k).getContext());
                        }
                        JSONObject obj = new JSONObject(map2);
                        sysinfo = obj.toString();
                        Log.e(TAG, "doWork: ======sysinfo=====" + sysinfo);
                    }
                });
                break;
            case R.id.rel_coupon:
                // Each tap flips between the full price and the price minus the discount. For
                // example, price "30" with discount_price "5" gives 25.0, so the button then shows
                // ¥25.0.
                if (isCoupon) {
                    isCoupon = false;
                    ivCouponIcon.setImageResource(R.mipmap.icon_choose_wu);
                    payable_money = Double.parseDouble(price);
                    tvCoupon.setText(getResources().getString(R.string.select_the_redemption_coupon));
                } else {
                    isCoupon = true;
                    ivCouponIcon.setImageResource(R.mipmap.icon_choose_ok);
                    payable_money = Double.parseDouble(price) - Double.parseDouble(discount_price);
                    tvCoupon.setText(need_icon + "个健康币可抵扣" + discount_price + "元");
                }
                // Both branches end here, so the button label always follows payable_money.
                btnAsk.setText("提问¥" + payable_money);
                break;
            case R.id.btn_ask:
                // Table answers are checked first, so an unfilled table shows its toast even when
                // the question is also empty.
                if (!TextUtils.isEmpty(sysinfo)) {
                    if (!TextUtils.isEmpty(problem)) {
                        consultOrder();
                    } else {
                        ToastUtils.show(mContext, "请输入您的问题");
                    }

                } else {
                    ToastUtils.show(mContext, "请填写问诊表");
                }
                break;
        }
    }


    /**
     * Shows a loading dialog and posts the order, and every callback branch dismisses that dialog.
     * The coin fields are added only while isCoupon is true, so the server sees them only for a
     * deducted order.
     */
    private void consultOrder() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.CONSULT_ORDER);
        builder.addParam("cate_id", cate_id);
        builder.addParam("doctor_id", doctor_id);
        builder.addParam("problem", problem);
        builder.addParam("sysinfo", sysinfo);
        builder.addParam("payable_money", payable_money);
        if (isCoupon) {
            builder.addParam("need_icon", need_icon);
            builder.addParam("discount_price", discount_price);
        }
        builder.post();
        BaseOkHttpClient client = builder.build();

        client.enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: ======o======" + o);
                // A parsed order opens the payment screen with its order number and the amounts
                // used here. When jsonString2Bean returns null, the success screen opens instead
                // with state 1.
                ConsultPayBean bean = JSONUtils.jsonString2Bean(o, ConsultPayBean.class);
                if (bean != null) {
                    Intent intent = new Intent(AskQuestionActivity.this, ArticlePayActivity.class);
                    intent.putExtra("order_sn", bean.getOrder_sn());
                    intent.putExtra("isCoupon", isCoupon);
                    intent.putExtra("payable_money", payable_money);
                    intent.putExtra("discount_price", discount_price);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AskQuestionActivity.this, ArticlePaySuccActivity.class);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Loads the inquiry table items for cate_id under a loading dialog. Only the table request's
     * callbacks dismiss it; the balance request shows no dialog.
     */
    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient client = BaseOkHttpClient.newBuilder().url(NetUrlUtils.INQUIRY).addParam("cate_id", cate_id).get().build();
        client.enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: =======o===111====" + o);
                beans = JSONUtils.jsonString2Beans(o, AskTableBean.class);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
        // The balance must be strictly greater than need_icon. For example, a balance of "10" with
        // need_icon 10 hides the row and clears isCoupon. An empty response changes nothing and
        // leaves the row as initView set it.
        if (is_open == 1) {
            BaseOkHttpClient clientCoin = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_COIN).get().build();
            clientCoin.enqueue(this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String str, String msg) {
                    Log.e(TAG, "onSuccess: =======o====222===" + str);
                    if (!TextUtils.isEmpty(str)) {
                        if (Double.parseDouble(str) > need_icon) {
                            relCoupon.setVisibility(View.VISIBLE);
                        } else {
                            isCoupon = false;
                            relCoupon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.show(mContext, msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                }
            });
        }

    }

    /**
     * Shows the response text unchanged in tvAskMess, with no loading dialog. Errors only produce
     * a toast.
     */
    private void getConsultDesc() {
        BaseOkHttpClient client = BaseOkHttpClient.newBuilder().url(NetUrlUtils.CONSULT_DESC).get().build();
        client.enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String str, String msg) {
                Log.e(TAG, "onSuccess: =======o===Desc====" + str);
                tvAskMess.setText(str);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Keeps the character counter, the length limit and problem in step with the edit box.
     */
    private void setListeners() {
        editAsk.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionEnd;
            private int selectionStart;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Holds the text object from before the change. afterTextChanged uses its length
                // for the counter and the limit check.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count against num, for example 37/100.
                tvAskNum.setText(temp.length() + "/" + num);
                selectionStart = editAsk.getSelectionStart();
                selectionEnd = editAsk.getSelectionEnd();
                // Over the limit, the text from one before the selection start up to the selection
                // end is removed. For example, with num 100 and the cursor at 101 after typing,
                // the 101st character is deleted. setText then runs this watcher again on the
                // shortened text.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editAsk.setText(s);
                    editAsk.setSelection(tempSelection);
                }
                // Read after any removal, so problem never holds the deleted characters.
                problem = editAsk.getText().toString().trim();
            }
        });
    }
}
