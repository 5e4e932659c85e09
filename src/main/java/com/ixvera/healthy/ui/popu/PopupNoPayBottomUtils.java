/*
 * Shows a bottom sheet for paying unpaid orders. The caller passes the order list, two amount
 * strings and a callback to getShareDialog, which stores them in the shared singleton and then
 * shows the inner dialog. That dialog's onCreateView reads those fields to fill the order list,
 * price texts and amounts, and preselects a payment option. setUiBeforShow wires the option rows,
 * the pay button and the close icon. The chosen option lives in payType, and the pay button hands
 * it, together with the first order's number, to the callback.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.OrderBean;
import com.ixvera.healthy.ui.activity.CostQuestionActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DensityUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PopupNoPayBottomUtils {
    /**
     * One instance is shared by every caller, so each getShareDialog call overwrites the context,
     * data, amounts and callback left by the previous one.
     */
    private static PopupNoPayBottomUtils popupWindowPrivinceListUtils;

    public static synchronized PopupNoPayBottomUtils getInstance() {
        if (popupWindowPrivinceListUtils == null) {
            popupWindowPrivinceListUtils = new PopupNoPayBottomUtils();
        }
        return popupWindowPrivinceListUtils;
    }

    private PopupYearWindowCallBack callBack;
    CustomAppShareDialog dialog;
    private Context activity;
    private SlimAdapter slimAdapter, slimAdapter2;
    private String balanceMoney, footsMoney;
    /**
     * These check-mark views belong to the outer class but are assigned only in onCreateView, so
     * they stay null until a dialog has been built.
     */
    ImageView ivCha, ivCheckWx, ivCheckZFB, ivCheckBalance, ivCheckFood;
    /**
     * Payment code sent to the callback: 1 for the Wx row, 2 for ZFB, 3 for balance and 4 for
     * food. onCreateView overwrites it each time a dialog is built, so a previous choice does not
     * survive.
     */
    private int payType = 1;
    private List<OrderBean> datas = new ArrayList<>();
    // 余额或足国粮是否不足以支付
    private boolean isBalanceNo = true, isFoodNo = true;

    /**
     * Every field is set before the dialog is created and shown, because building its view reads
     * them. The two flags are reset to true so that a sufficient amount from an earlier call on
     * this singleton cannot carry over. balanceMoney and footsMoney must parse as numbers, or
     * Double.valueOf in onCreateView throws.
     */
    public void getShareDialog(Context mActivity, String balanceMoney, String footsMoney, List<OrderBean> datas, PopupYearWindowCallBack back) {
        this.activity = mActivity;
        this.callBack = back;
        this.datas = datas;
        this.balanceMoney = balanceMoney;
        this.footsMoney = footsMoney;
        this.isBalanceNo = true;
        this.isFoodNo = true;
        dialog = new CustomAppShareDialog(mActivity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RecyclerView rlvOrder;
        FrameLayout frameWx, frameZFB, frameBalance, frameFood;
        LinearLayout llytPopu;
        Button btnPay;
        TextView tvTotal, tvNeedPrice, tvRemark, tvTips, tvQuestion, tvBalance, tvFood;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_order_bottom, null);
            rlvOrder = inflate.findViewById(R.id.rlv_order);
            ivCha = inflate.findViewById(R.id.iv_cha);
            ivCheckWx = inflate.findViewById(R.id.iv_check_wx);
            ivCheckZFB = inflate.findViewById(R.id.iv_check_zfb);
            ivCheckBalance = inflate.findViewById(R.id.iv_check_balance);
            ivCheckFood = inflate.findViewById(R.id.iv_check_food);
            tvTotal = inflate.findViewById(R.id.tv_total);
            tvNeedPrice = inflate.findViewById(R.id.tv_need_price);
            tvRemark = inflate.findViewById(R.id.tv_remark);
            tvTips = inflate.findViewById(R.id.tv_tips);
            tvQuestion = inflate.findViewById(R.id.tv_question);
            tvBalance = inflate.findViewById(R.id.tv_balance);
            tvFood = inflate.findViewById(R.id.tv_food);
            frameWx = inflate.findViewById(R.id.flyt_xw);
            frameZFB = inflate.findViewById(R.id.flyt_zfb);
            frameBalance = inflate.findViewById(R.id.flyt_balance);
            frameFood = inflate.findViewById(R.id.flyt_food);
            btnPay = inflate.findViewById(R.id.btn_pay);
            llytPopu = inflate.findViewById(R.id.llyt_popu);


            // The amounts are shown exactly as passed, with no formatting, while the comparisons
            // below parse them.
            tvBalance.setText(balanceMoney);
            tvFood.setText(footsMoney);

            double priceTotal;
            for (int i = 0; i < datas.size(); i++) {
                Double.valueOf(datas.get(i).getNeed_price());
            }
            // The total is the first order's need_price alone. datas must hold at least one order,
            // because an empty list makes get(0) throw IndexOutOfBoundsException.
            double needPrice = Double.valueOf(datas.get(0).getNeed_price());
            priceTotal = needPrice;

            // Two decimals are always shown, e.g. a need_price of "12.5" displays as "12.50".
            tvTotal.setText(String.format("%.2f", priceTotal));
            // The first order's pay_price is shown next to the total with a yen sign and struck
            // through.
            tvNeedPrice.setText("¥" + datas.get(0).getPay_price());
            tvNeedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvRemark.setText(datas.get(0).getRemarks());
            tvTips.setText(datas.get(0).getTips());
            // An amount equal to or above the total counts as sufficient, e.g. a balance of 20
            // against a total of 20.
            if (Double.valueOf(balanceMoney) >= priceTotal) {
                isBalanceNo = false;
            }
            if (Double.valueOf(footsMoney) >= priceTotal) {
                isFoodNo = false;
            }
            //默认优先选中足国粮，其次余额，否则微信
            if (!isFoodNo) {
                // Each branch first clears all four marks so that exactly one shows. For example,
                // a balance of 30 and a food amount of 5 against a total of 20 leave isFoodNo true
                // and isBalanceNo false, which selects balance with payType 3.
                setResetImage();
                ivCheckFood.setVisibility(View.VISIBLE);
                payType = 4;
            } else if (!isBalanceNo) {
                setResetImage();
                ivCheckBalance.setVisibility(View.VISIBLE);
                payType = 3;
            } else {
                setResetImage();
                ivCheckWx.setVisibility(View.VISIBLE);
                payType = 1;
            }
            DensityUtils densityUtils = new DensityUtils(activity);
            int heigth = densityUtils.getScreenHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llytPopu.getLayoutParams();
            // The sheet is three fifths of the screen height, e.g. a 2000 px screen gives 1200 px.
            // The cast requires llytPopu's parent to be a FrameLayout.
            layoutParams.height = (int) ((float) heigth / 5 * 3);
            llytPopu.setLayoutParams(layoutParams);
            rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
            slimAdapter = SlimAdapter.create().register(R.layout.item_popu_order_content, new SlimInjector<OrderBean>() {
                @Override
                public void onInject(OrderBean data, IViewInjector injector) {
                    // Every order row fills its views from its own OrderBean, but the status
                    // always shows the same fixed unpaid text.
                    injector.text(R.id.tv_order_number, "订单编号：" + data.getOrder_no())
                            .text(R.id.tv_dishes_name, data.getFoods_name())
                            .text(R.id.tv_status, "未支付")
                            .text(R.id.tv_plate_number, "餐盘号：" + data.getPlate_no())
                            .text(R.id.tv_plate_date, data.getCreatetime())
                            .text(R.id.tv_dishes_num, data.getCount())
                            .text(R.id.tv_money, data.getPay_price())
                            .with(R.id.iv_picture, injector1 -> {
                                // Only the first comma-separated image is loaded. An images value
                                // of "," splits into an empty array, which leaves image empty. An
                                // empty string splits into one empty element, which still goes
                                // through CommonUtil.getUrl.
                                String[] images = data.getImages().split(",");
                                String image = "";
                                if (images.length > 0) {
                                    image = CommonUtil.getUrl(images[0]);
                                }
                                ImageUtils.getPic(image, (ImageView) injector1, mContext);
                            });
                }
            }).attachTo(rlvOrder);
            // The adapter is given the same list object that is held in datas.
            slimAdapter.updateData(datas).notifyDataSetChanged();
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CostQuestionActivity.class));
                }
            });
            // Every option row follows the same steps: clear all marks, show its own and store its
            // code. Picking a row does not recheck the amounts, so balance or food can be chosen
            // even while isBalanceNo or isFoodNo is true.
            frameWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResetImage();
                    ivCheckWx.setVisibility(View.VISIBLE);
                    payType = 1;
                }
            });
            frameZFB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResetImage();
                    ivCheckZFB.setVisibility(View.VISIBLE);
                    payType = 2;
                }
            });
            frameBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResetImage();
                    ivCheckBalance.setVisibility(View.VISIBLE);
                    payType = 3;
                }
            });
            frameFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResetImage();
                    ivCheckFood.setVisibility(View.VISIBLE);
                    payType = 4;
                }
            });
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first order's number is reported, whatever the list size, and the
                    // sheet then closes. callBack must be non-null by this point.
                    callBack.doWork(payType, datas.get(0).getOrder_no());
                    dismiss();
                }
            });
            ivCha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing through the icon calls no callback method, so the caller receives no
                    // payType.
                    dismiss();
                }
            });
        }

        /**
         * Hides all four marks; callers then show exactly one, which keeps the visible mark in
         * step with payType.
         */
        private void setResetImage() {
            ivCheckWx.setVisibility(View.GONE);
            ivCheckZFB.setVisibility(View.GONE);
            ivCheckBalance.setVisibility(View.GONE);
            ivCheckFood.setVisibility(View.GONE);
        }

    }

    private void setSmallData() {
        datas.add(new OrderBean());
    }

    /**
     * Of these three methods, this class calls only doWork(int, String), yet implementers must
     * still provide all three.
     */
    public interface PopupYearWindowCallBack {
        void doWork();

        void doBack();

        void doWork(int payType, String order_no);
    }
}
