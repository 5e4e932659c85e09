/*
 * Loads one member's profile by member_id and fills the name, mobile, role label and avatar. It
 * then shows the action buttons according to the reply: agree only when is_manager is set and the
 * member is still waiting, delete whenever is_manager is set. Both buttons go through change(),
 * which posts the member id to the chosen endpoint and, on success, finishes with result 532.
 * Every request shows the loading dialog, and each of its callback paths dismisses it.
 */
package com.ixvera.healthy.ui.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * One family member (extra "member_id"). The family admin agrees to a waiting member joining or
 * removes a member; either answers result 532 so the family screen reloads.
 */
public class PeopleActivity extends BaseActivity {
    /**
     * Zero when the extra is missing, and it is still sent as is in both requests.
     */
    private int memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_z;
    }

    @Override
    protected void initView() {
        memberId = getIntent().getIntExtra("member_id", 0);
        // Button visibility is decided only once the profile reply arrives; until then the
        // layout's default applies.
        findViewById(R.id.btn_people_agree).setOnClickListener(v -> change(NetUrlUtils.FAMILY_AGREE));
        findViewById(R.id.btn_people_delete).setOnClickListener(v -> change(NetUrlUtils.FAMILY_DELETE));
        initDate();
    }

    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FAMILY_MEMBERS)
                .addParam("member_id", memberId)
                .get()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // status "0" marks a member not yet approved; is_manager "1" is what
                        // enables the action buttons below.
                        boolean waiting = "0".equals(JSONUtils.getNoteJson(o, "status"));
                        boolean manager = "1".equals(JSONUtils.getNoteJson(o, "is_manager"));
                        ((TextView) findViewById(R.id.tv_people_name)).setText(JSONUtils.getNoteJson(o, "username"));
                        ((TextView) findViewById(R.id.tv_people_mobile)).setText(JSONUtils.getNoteJson(o, "mobile"));
                        ((TextView) findViewById(R.id.tv_people_state)).setText(
                                "1".equals(JSONUtils.getNoteJson(o, "is_admin")) ? "管理员" : waiting ? "待审核" : "家庭成员");
                        // The label checks is_admin first, so an admin whose status is "0" still
                        // reads as admin; agree needs both manager and waiting, so a manager
                        // viewing a member with status "1" sees only delete.
                        findViewById(R.id.btn_people_agree).setVisibility(manager && waiting ? View.VISIBLE : View.GONE);
                        findViewById(R.id.btn_people_delete).setVisibility(manager ? View.VISIBLE : View.GONE);
                        // Glide shows the launcher icon as a placeholder while the avatar URL
                        // loads.
                        Glide.with(mContext).load(JSONUtils.getNoteJson(o, "avatar"))
                                .placeholder(R.mipmap.ic_launcher)
                                .into((ImageView) findViewById(R.id.image_people));
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /** Agrees to or removes this member, then hands result 532 back. */
    private void change(String url) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(url)
                .post()
                .addParam("member_id", memberId)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                        // Set only on success, so an error or a network failure keeps the screen
                        // open and returns no result.
                        setResult(532);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }
}
