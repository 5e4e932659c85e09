/*
 * Binds one asked question per row: its category, creation time and text, plus up to three replies
 * drawn from the item's reply list. The reply count decides which of three reply blocks and their
 * dividers are shown, and whether the continue-reply or more-replies link appears. Taps on those
 * two links go to listeners the host registers through the two setters, together with the row's
 * adapter position and its question.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MyQuestBean;
import com.ixvera.healthy.utils.TimeU;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyQuestAdapter extends BaseQuickAdapter<MyQuestBean.DataBean, BaseViewHolder> {
    /**
     * Receives taps on the more-replies link; it is null until setOnClickItemDetail is called, and
     * until then those taps are ignored.
     */
    OnClickItemDetail onClickItemDetail;
    /**
     * Receives taps on the continue-reply link; it is null until setOnClickItemReply is called,
     * and until then those taps are ignored.
     */
    OnClickItemReply onClickItemReply;

    public MyQuestAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyQuestBean.DataBean bean) {
        // Read once at bind time and captured by both click listeners below, so they report the
        // position the row had when it was last bound.
        int position = holder.getAdapterPosition();
        LinearLayout linearReply = holder.getView(R.id.linear_reply);
        RelativeLayout relativeFirst = holder.getView(R.id.relative_first);
        RelativeLayout relativeSecond = holder.getView(R.id.relative_second);
        RelativeLayout relativeThird = holder.getView(R.id.relative_third);

        View viewFirst = holder.getView(R.id.view_first);
        View viewSecond = holder.getView(R.id.view_second);
        View viewThird = holder.getView(R.id.view_third);

        TextView tvQuestReply = holder.getView(R.id.tv_quest_reply);
        TextView tvQuestMore = holder.getView(R.id.tv_quest_most);

        holder.setText(R.id.tv_quest_title, bean.getCate_name());//标题
        holder.setText(R.id.tv_quest_time, bean.getCreatetime());//时间
        holder.setText(R.id.iv_quest_mess, bean.getProblem());//内容

        List<MyQuestBean.DataBean.ReplyInfoBean> replyInfo = bean.getReply_info();//回复内容
        // Read only in the three-reply case, where the value 2 reveals the more-replies link.
        int doctorPay = bean.getDoctor_pay();

        // A null or empty reply list takes the else branch and hides every reply view. Visibility
        // is set explicitly in each handled case because a recycled row may still show another
        // question's replies.
        if (replyInfo != null && replyInfo.size() > 0) {
            //有回复
            linearReply.setVisibility(View.VISIBLE);
            // With one reply only the first block and its divider are shown, and the
            // continue-reply link appears; for example, a question with a single doctor answer
            // shows that answer plus the continue-reply link.
            if (replyInfo.size() == 1) {
                //1条回复
                relativeFirst.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                tvQuestReply.setVisibility(View.VISIBLE);//继续回复

                relativeSecond.setVisibility(View.GONE);
                viewSecond.setVisibility(View.GONE);
                relativeThird.setVisibility(View.GONE);
                viewThird.setVisibility(View.GONE);
                tvQuestMore.setVisibility(View.GONE);//更多回复

                //内容回显
                if (replyInfo.get(0).getType() == 1) {
                    holder.setText(R.id.tv_reply_first, "我回复：" + replyInfo.get(0).getContent());
                } else {
                    holder.setText(R.id.tv_reply_first, "医生回复：" + replyInfo.get(0).getContent());
                }
                // Createtime must be a numeric timestamp string, because Long.parseLong throws
                // NumberFormatException on anything else. An empty value clears the time
                // text.
                if (!TextUtils.isEmpty(replyInfo.get(0).getCreatetime())) {
                    holder.setText(R.id.tv_time_first, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(0).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_first, "");
                }

            } else if (replyInfo.size() == 2) {
                //2条回复
                relativeFirst.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                relativeSecond.setVisibility(View.VISIBLE);

                // With two replies the first two blocks show, but the continue-reply and
                // more-replies links both stay hidden and the second divider is dropped.
                tvQuestReply.setVisibility(View.GONE);//继续回复
                viewSecond.setVisibility(View.GONE);
                relativeThird.setVisibility(View.GONE);
                viewThird.setVisibility(View.GONE);
                tvQuestMore.setVisibility(View.GONE);//更多回复

                //内容回显
                if (replyInfo.get(0).getType() == 1) {
                    holder.setText(R.id.tv_reply_first, "我回复：" + replyInfo.get(0).getContent());
                } else {
                    holder.setText(R.id.tv_reply_first, "医生回复：" + replyInfo.get(0).getContent());
                }
                if (!TextUtils.isEmpty(replyInfo.get(0).getCreatetime())) {
                    holder.setText(R.id.tv_time_first, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(0).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_first, "");
                }

                // The second block uses the same labelling and time formatting as the first,
                // applied to replyInfo.get(1).
                if (replyInfo.get(1).getType() == 1) {
                    holder.setText(R.id.tv_reply_second, "我回复：" + replyInfo.get(1).getContent());
                } else {
                    holder.setText(R.id.tv_reply_second, "医生回复：" + replyInfo.get(1).getContent());
                }
                if (!TextUtils.isEmpty(replyInfo.get(1).getCreatetime())) {
                    holder.setText(R.id.tv_time_second, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(1).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_second, "");
                }

            } else if (replyInfo.size() == 3) {
                //3条回复
                relativeFirst.setVisibility(View.VISIBLE);
                // With three replies all blocks and dividers show, and the continue-reply link is
                // hidden.
                viewFirst.setVisibility(View.VISIBLE);
                relativeSecond.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                relativeThird.setVisibility(View.VISIBLE);
                viewThird.setVisibility(View.VISIBLE);

                //查看更多
                if (doctorPay == 2) {
                    // The more-replies link appears only when doctor_pay is 2; any other value
                    // hides it even with three replies.
                    tvQuestMore.setVisibility(View.VISIBLE);
                } else {
                    tvQuestMore.setVisibility(View.GONE);
                }
                tvQuestReply.setVisibility(View.GONE);//继续回复


                if (replyInfo.get(0).getType() == 1) {
                    holder.setText(R.id.tv_reply_first, "我回复：" + replyInfo.get(0).getContent());
                } else {
                    holder.setText(R.id.tv_reply_first, "医生回复：" + replyInfo.get(0).getContent());
                }
                if (!TextUtils.isEmpty(replyInfo.get(0).getCreatetime())) {
                    holder.setText(R.id.tv_time_first, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(0).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_first, "");
                }

                if (replyInfo.get(1).getType() == 1) {
                    holder.setText(R.id.tv_reply_second, "我回复：" + replyInfo.get(1).getContent());
                } else {
                    holder.setText(R.id.tv_reply_second, "医生回复：" + replyInfo.get(1).getContent());
                }
                if (!TextUtils.isEmpty(replyInfo.get(1).getCreatetime())) {
                    holder.setText(R.id.tv_time_second, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(1).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_second, "");
                }

                if (replyInfo.get(2).getType() == 1) {
                    holder.setText(R.id.tv_reply_third, "我回复：" + replyInfo.get(2).getContent());
                } else {
                    holder.setText(R.id.tv_reply_third, "医生回复：" + replyInfo.get(2).getContent());
                }
                if (!TextUtils.isEmpty(replyInfo.get(2).getCreatetime())) {
                    holder.setText(R.id.tv_time_third, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(replyInfo.get(2).getCreatetime())));
                } else {
                    holder.setText(R.id.tv_time_third, "");
                }
            }

        } else {
            // No replies: all blocks, dividers and both links are hidden.
            relativeFirst.setVisibility(View.GONE);
            relativeSecond.setVisibility(View.GONE);
            relativeThird.setVisibility(View.GONE);

            viewFirst.setVisibility(View.GONE);
            viewSecond.setVisibility(View.GONE);
            viewThird.setVisibility(View.GONE);

            tvQuestMore.setVisibility(View.GONE);
            tvQuestReply.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space the reply area takes in the row layout.
            linearReply.setVisibility(View.INVISIBLE);
        }


        // The listener is reattached on every bind and replaces the one from the item this view
        // showed before, so a tap carries the bean bound most recently.
        tvQuestMore.setOnClickListener(v -> {
            if (onClickItemDetail != null) {
                onClickItemDetail.OnClickItemDetail(position, bean);
            }
        });

        tvQuestReply.setOnClickListener(v -> {
            if (onClickItemReply != null) {
                onClickItemReply.OnClickItemReply(position, bean);
            }
        });

    }

    /**
     * Can be called before or after rows are bound, because the listeners read the field when
     * tapped, not when bound.
     */
    public void setOnClickItemDetail(OnClickItemDetail onClickItemDetail) {
        this.onClickItemDetail = onClickItemDetail;
    }

    public void setOnClickItemReply(OnClickItemReply onClickItemReply){
        this.onClickItemReply = onClickItemReply;
    }

    /**
     * Invoked for taps on the more-replies link, which the bind step shows in the three-reply case
     * when doctor_pay is 2.
     */
    public interface OnClickItemDetail {
        void OnClickItemDetail(int position, MyQuestBean.DataBean bean);
    }

    /**
     * Invoked for taps on the continue-reply link, which the bind step shows only when the
     * question has exactly one reply.
     */
    public interface OnClickItemReply {
        void OnClickItemReply(int position, MyQuestBean.DataBean bean);
    }
}
