/*
 * Fetches the user's info by POST in init. When the reply parses and the views are still bound, it
 * shows the avatar and the nickname. The back button finishes the host activity, and the two rows
 * open the collection screen and the address manager.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.UserInfoBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.CollectShopActivity;
import com.ixvera.healthy.ui.activity.address.AddressManActivity;
import com.ixvera.healthy.utils.CommonUtil;

import java.io.IOException;

import okhttp3.Call;

/** The mall's 我的 tab (ShopActivity): the user's head and name, collections and addresses. */
public class UserCenterFragment extends BaseFragment {

    /**
     * Filled by view binding; the success callback checks tvName for null, because the reply can
     * arrive when the views are no longer bound.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llyt_collect)
    LinearLayout llytCollect;
    @BindView(R.id.llyt_explain)
    LinearLayout llytExplain;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    public static UserCenterFragment newInstance(String param1, String param2) {
        return new UserCenterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void init() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_INFORMATION)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                UserInfoBean bean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
                // The one tvName check guards both the avatar and the name update, and a null bean
                // is skipped as well.
                if (bean != null && tvName != null) {
                    ImageUtils.getPic(CommonUtil.getUrl(bean.getAvatar()), ivHead, mContext, R.mipmap.ic_launcher);
                    tvName.setText(bean.getNickname());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors show the server's message, while network failures below show
                // nothing.
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.llyt_collect, R.id.llyt_explain})
    public void onClick(View view) {
        // Switches on the clicked view's id; ids outside the three bound ones do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // mContext is used as an activity here, so back closes the whole host screen, not
                // just this tab.
                mContext.finish();
                break;
            case R.id.llyt_collect:
                startActivity(new Intent(mContext, CollectShopActivity.class));
                break;
            case R.id.llyt_explain:
                startActivity(new Intent(mContext, AddressManActivity.class));
                break;
        }
    }
}
