/*
 * Shows the signed-in user's profile header and a menu of entries, each of which opens another
 * screen. Every onResume posts the stored token to the user-information endpoint. A successful
 * reply is parsed into infoBean, drawn into the avatar, name and task-badge views, and copied into
 * the shared preference provider. An EventBus subscription, registered in init and dropped in
 * onDestroy, lets other screens report profile changes; the avatar and name are then redrawn from
 * the preference provider and infoBean is replaced. infoBean is what the profile screen receives
 * when the avatar is tapped.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.bean.UserInfoBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.AboutUsActivity;
import com.ixvera.healthy.ui.activity.HealthGoldActivity;
import com.ixvera.healthy.ui.activity.MineOrderActivity;
import com.ixvera.healthy.ui.activity.MineWaletActivity;
import com.ixvera.healthy.ui.activity.MyMsgActivity;
import com.ixvera.healthy.ui.activity.PersonInfoActivity;
import com.ixvera.healthy.ui.activity.SetActivity;
import com.ixvera.healthy.ui.activity.SuggestActivity;
import com.ixvera.healthy.ui.activity.family.FamilyActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.EasySP;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.image_msg)
    ImageView imageMsg;
    @BindView(R.id.image_set)
    ImageView imageSet;
    @BindView(R.id.image_user_avatar)
    CircleImageView imageUserAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout_my_money)
    LinearLayout layoutMyMoney;
    @BindView(R.id.layout_my_order)
    LinearLayout layoutMyOrder;
    @BindView(R.id.layout_my_feedback)
    LinearLayout layoutMyFeedback;
    @BindView(R.id.layout_my_about_us)
    LinearLayout layoutMyAboutUs;
    @BindView(R.id.layout_my_banner)
    ImageView layoutMyBanner;
    @BindView(R.id.tv_message_red)
    TextView tvMessageRed;
    @BindView(R.id.tv_gold_type)
    TextView tvGoldType;
    @BindView(R.id.rcl_gold)
    RelativeLayout rclGold;
    @BindView(R.id.layout_my_family)
    LinearLayout layoutMyFamily;
    /**
     * Latest profile, from either the network reply or a change event; it stays null until one of
     * them arrives, and then the avatar tap passes a null extra.
     */
    private UserInfoBean infoBean;

    /**
     * Takes no arguments and sets no argument bundle, so the fragment depends only on the token
     * and the preferences.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }


    @Override
    protected void init() {
        // This is undone only in onDestroy, so onMessageEvent can run at any point between the
        // two.
        EventBus.getDefault().register(this);
    }

    /**
     * Opens a loading dialog, then posts the token; each of the three callbacks below dismisses
     * that dialog. A null token is sent as an empty string.
     */
    private void getInformation() {
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_INFORMATION)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // This is the first step so that the dialog closes even if parsing or a view
                    // update throws below; such an exception ends the remaining updates and is
                    // only printed.
                    StyledDialogUtils.getInstance().dismissLoading();
                    infoBean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
                    ImageUtils.getPic(CommonUtil.getUrl(CommonUtil.getUrl(infoBean.getAvatar())), imageUserAvatar, getActivity(), R.mipmap.ic_launcher);
                    // The nickname, not the mobile number, is passed through the star-masking
                    // helper before display.
                    tvPhone.setText(CommonUtil.phoneReplaceWithStar(infoBean.getNickname()));
                    // The mobile number is also written to EasySP under the key "mobile",
                    // separately from the preference provider updated further down.
                    EasySP.init(getActivity()).putString("mobile", infoBean.getMobile());
                    int taskNum = infoBean.getTaskNum();
                    // For example, taskNum 3 shows the red dot and sets the text to 有3项待领取. A
                    // value of 0 or less hides the dot and empties the text, but leaves
                    // tvGoldType's visibility unchanged.
                    if (taskNum > 0) {
                        tvMessageRed.setVisibility(View.VISIBLE);
                        tvGoldType.setVisibility(View.VISIBLE);
                        tvGoldType.setText("有" + taskNum + "项待领取");
                    } else {
                        tvMessageRed.setVisibility(View.GONE);
                        tvGoldType.setText("");
                    }

                    // These stored values are what onMessageEvent reads back when a profile-change
                    // event arrives.
                    MyApplication.mPreferenceProvider.setUId(infoBean.getId());
                    MyApplication.mPreferenceProvider.setPhoto("" + infoBean.getAvatar());
                    MyApplication.mPreferenceProvider.setUserName("" + infoBean.getNickname());
                    MyApplication.mPreferenceProvider.setMobile("" + infoBean.getMobile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Called with an error code and message from the server; the server's message is shown
            // as-is.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            // Transport-level failure with no server reply; a generic service-error string is
            // shown instead.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onFailure: *******0000*****" );
                showToast(getString(R.string.toast_service_error));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume makes edits made on sub-screens appear once the user returns
        // here.
        getInformation();
    }


    @OnClick({R.id.image_msg, R.id.image_set, R.id.image_user_avatar,
            R.id.layout_my_money, R.id.layout_my_order, R.id.layout_my_feedback, R.id.layout_my_about_us,
            R.id.layout_my_banner, R.id.layout_my_family, R.id.rcl_gold})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image_msg:
                intent = new Intent(getContext(), MyMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.image_set:
                intent = new Intent(getContext(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.image_user_avatar:
                intent = new Intent(getContext(), PersonInfoActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current infoBean under the key "bean"; it may be null if no fetch or
                // event has delivered a profile yet.
                bundle.putSerializable("bean", infoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_my_money:
                intent = new Intent(getContext(), MineWaletActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_order:
                intent = new Intent(getContext(), MineOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_feedback:
                intent = new Intent(getContext(), SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_about_us:
                intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_family:
                intent = new Intent(getContext(), FamilyActivity.class);
                startActivity(intent);
                break;
            case R.id.rcl_gold:
                intent = new Intent(getContext(), HealthGoldActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only events whose type equals User_Information_Change. The avatar URL and name come
     * from the preference provider, not from the event, so the other screen must store them before
     * posting.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == Const.User_Information_Change) {
            ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()), imageUserAvatar, mContext);
            // The name is applied only when a stored mobile number is non-empty; otherwise the
            // previous text stays.
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getMobile())) {
                tvPhone.setText(MyApplication.mPreferenceProvider.getUserName());
            }
            // Replacing infoBean keeps the object passed on the next avatar tap in step with the
            // change just shown.
            infoBean = messageEvent.userInfoBean;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

}
