/*
 * Shows a confirm-or-cancel popup whose title, hint line, button texts and colours are chosen by
 * an integer type, and reports the user's choice through a two-method callback. One shared
 * instance holds the context, callback, type and optional message of the latest request. The inner
 * dialog reads those fields while building its view and handling clicks, so each request assigns
 * them before it creates and shows the dialog. A dismiss listener clears the dialog, context and
 * callback again once that same dialog closes.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuCommonDialogUtils {
    /**
     * The single shared instance returned by getInstance; every caller works with the same fields
     * below.
     */
    private static PopuCommonDialogUtils popuCommonDialogUtils;
    /**
     * Serves as the dialog's context and as the source of colour resources in onCreateView; it is
     * null again after the current dialog is dismissed.
     */
    private Context activity;
    private PopuCommondDialogCallBack callBack;
    private int type;//1为清除缓存，2退出登录,3拨打电话
    /**
     * The most recently created dialog, compared by identity in the dismiss listener to decide
     * whether the shared fields may be cleared.
     */
    CustomCommonDialog dialog;
    /**
     * Only the four-argument overload assigns this, it is never cleared, and only type 27 reads
     * it.
     */
    private String mess;

    /**
     * Lazily creates the instance; synchronized so that two threads calling at once still get one
     * object. A dialog that is still open keeps reading the shared type and callback, so opening
     * another one before it closes makes its buttons act on the newer values.
     */
    public static synchronized PopuCommonDialogUtils getInstance() {
        if (null == popuCommonDialogUtils) {
            popuCommonDialogUtils = new PopuCommonDialogUtils();
        }
        return popuCommonDialogUtils;
    }

    /**
     * Leaves mess as it was, so a type 27 dialog opened here shows whatever message an earlier
     * four-argument call stored, or the default text if there was none.
     */
    public void getCommonDialog(Context activity, int type, PopuCommondDialogCallBack callBack) {
        this.type = type;
        this.activity = activity;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        // Scales the dialog width to 0.7 through the BaseDialog API.
        dialog.widthScale(0.7f);
        // The identity check keeps newer state intact: if dialog A is replaced by dialog B and A
        // then closes, dialog holds B, the check fails, and B's context and callback survive.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                this.activity = null;
                this.callBack = null;
            }
        });
        dialog.show();
        // Applied after show; once set, a tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same flow as the three-argument overload, but also stores mess; type 27 shows that text, and
     * null or an empty string falls back to a built-in hint.
     */
    public void getCommonDialog(Context activity, int type, String mess, PopuCommondDialogCallBack callBack) {
        this.type = type;
        this.activity = activity;
        this.callBack = callBack;
        this.mess = mess;
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.7f);
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                this.activity = null;
                this.callBack = null;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * An inner, non-static class, so onCreateView and the click handlers read type, mess, activity
     * and callBack straight from the outer instance.
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_Cancel, tv_TiShi;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View v = View.inflate(mContext, R.layout.common_dialog, null);
            // Gives the inflated view a white background with 5dp rounded corners.
            v.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
            tv_Certain = (TextView) v.findViewById(R.id.tv_tuichuqueding);
            tv_Title = (TextView) v.findViewById(R.id.tv_dialog);
            tv_Cancel = (TextView) v.findViewById(R.id.tv_tuichuquxiao);
            tv_TiShi = (TextView) v.findViewById(R.id.tv_dialog_title);
            // Exactly one branch runs for a known type; a type with no branch, such as 14 to 19 or
            // 37, leaves every text and colour as the layout defines it.
            if (type == 1) {
                tv_Title.setText("是否确定清理缓存？");
            } else if (type == 2) {
                tv_Title.setText("是否确定退出登录？");
            } else if (type == 3) {
                tv_Title.setText("是否要拨打电话？");
                tv_TiShi.setVisibility(View.VISIBLE);
                // Type 3 makes the hint line visible but sets its text to an empty string.
                tv_TiShi.setText("");
            } else if (type == 4) {
                tv_Title.setText("确认取消餐盘吗？");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("如果确认请将餐盘归还原处");
                // Colours are looked up through activity, which getCommonDialog must set before
                // the view is built.
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_999));
            } else if (type == 5) {
                tv_Title.setText("确定清空搜索历史?");
            } else if (type == 6) {
                tv_Title.setText("您还没有绑定支付宝和微信账号，是否去绑定");
            } else if (type == 7) {
                // Type 7 relabels both buttons, and the click handlers below also treat it
                // differently from every other type.
                tv_Title.setText("是否确定要收工");
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setText("继续听单");
                tv_Cancel.setText("收工");
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 8) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("确定要删除该条动态吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 9) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("确定要举报该条动态吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 10) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您的入驻申请已被拒绝，拒绝原因：");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 11) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在老板队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_333));
            } else if (type == 12) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在座位上，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 13) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("您当前在队列中，确定要退出吗？");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 20) {
                tv_Title.setText("温馨提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("是否查看小跟班说明？");
                tv_Certain.setText("查看说明");
                tv_Cancel.setText("直接申请");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (type == 21) {
                tv_Title.setText("确定取消订单吗？");
            } else if (type == 22) {
                tv_Title.setText("确定删除订单吗？");
            } else if (type == 23) {
                tv_Title.setText("确定收货吗？");
            } else if (type == 24) {
                tv_Title.setText("请打开NFC功能");
            } else if (type == 25) {
                tv_Title.setText("请光脚测量");
            } else if (type == 26) {
                // TextView.setTextSize(float) takes the size in sp, so this is 16sp.
                tv_Title.setTextSize(16);
                tv_Title.setText("注销账户将会清除所有数据和信息，您是否确认注销？");
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.white));
                // Gives the confirm button its own background drawable and white text for this
                // type only.
                tv_Certain.setBackgroundResource(R.drawable.bg_dialog_right);
            } else if (type == 27) {
                // Fake bold thickens the drawn glyphs through the Paint without switching to a
                // bold typeface.
                tv_Title.getPaint().setFakeBoldText(true);
                tv_Certain.getPaint().setFakeBoldText(true);
                tv_Title.setText("参考重量说明");
                tv_Certain.setText("知道了");
                tv_TiShi.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty is true for both null and "", so either one selects the
                // built-in text.
                if (!TextUtils.isEmpty(mess)) {
                    tv_TiShi.setText(mess);
                } else {
                    tv_TiShi.setText("一枚一元硬币约6g;一个鸡蛋约30g;一瓶矿泉水约500g");
                }
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                // GONE also removes the cancel button's space, which leaves only the confirm
                // button.
                tv_Cancel.setVisibility(View.GONE);
            } else if (type == 28) {
                tv_Title.setText("提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("今日是否来例假");
                tv_Certain.setText("是");
                tv_Cancel.setText("否");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_999999));
            } else if (type == 29) {
                tv_Title.setText("提示");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("确定删除该地址？");
                tv_Certain.setText("确定");
                tv_Cancel.setText("取消");
                tv_TiShi.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Certain.setTextColor(activity.getResources().getColor(R.color.color_333));
                tv_Cancel.setTextColor(activity.getResources().getColor(R.color.color_999999));
            } else if (type == 30) {
                tv_Title.setText("是否确定删除用药设置？");
            } else if (type == 31) {
                tv_Title.setText("是否确定删除用药提醒？");
            } else if (type == 32) {
                tv_Title.setText("是否确定删除体检记录？");
            } else if (type == 33) {
                tv_Title.setText("是否确定删除就诊记录？");
            } else if (type == 34) {
                tv_Title.setText("是否确认删除配药购买记录？");
            } else if (type == 35) {
                tv_Title.setText("是否确认删除消息？");
            }else if (type == 36) {
                tv_Title.setText("是否将图片保存至手机？");
            }
            return v;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(v -> {
                // For type 7 the confirm button only closes the dialog and calls no callback.
                if (type == 7) {
                    dismiss();
                } else {
                    callBack.doWork();
                    dismiss();
                }
            });
            tv_Cancel.setOnClickListener(v -> {
                // For type 7 the cancel button calls doWork and leaves the dialog open; every
                // other type calls doBack and then dismisses.
                if (type == 7) {
                    callBack.doWork();
                } else {
                    callBack.doBack();
                    dismiss();
                }
            });
        }
    }

    /**
     * doWork is called from the confirm button, or from cancel when the type is 7; doBack is
     * called from cancel for every other type.
     */
    public interface PopuCommondDialogCallBack {
        void doWork();

        void doBack();
    }
}
