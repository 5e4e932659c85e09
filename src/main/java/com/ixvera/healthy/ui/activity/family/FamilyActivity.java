/*
 * Shows the user's family: a header with the family name and member count, a pending-review count,
 * and a member list whose footer row adds a member. initDate fetches the family data and fills the
 * header and the member adapter. Renaming from the header button and adding a member by mobile
 * number from the footer both post to the server, then call initDate again on success. Tapping a
 * member opens PeopleActivity for a result, and a matching result reloads the page. The family
 * name from the last load fills the rename dialog.
 */
package com.ixvera.healthy.ui.activity.family;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.AuditBean;
import com.ixvera.healthy.bean.FamilyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.AuditAdapter;
import com.ixvera.healthy.ui.adapter.FamilyAdapter;
import com.ixvera.healthy.ui.popu.FamilyDialogUtils;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FamilyActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_family_people)
    TextView tvFamilyPeople;
    @BindView(R.id.tv_family_modify)
    TextView tvFamilyModify;
    @BindView(R.id.recycler_family)
    RecyclerView recyclerFamily;
    @BindView(R.id.tv_family_audit)
    TextView tvFamilyAudit;
    @BindView(R.id.recycler_audit)
    RecyclerView recyclerAudit;

    /**
     * Set from the inflated footer in initView, so setListeners must run after the footer is
     * created.
     */
    private TextView tv_footer;
    private FamilyAdapter adapter;
    private AuditAdapter auditAdapter;
    /**
     * Replaced whenever a load returns members; the member click handler reads it by position.
     */
    private List<FamilyBean> list = new ArrayList<>();
    private List<AuditBean> array = new ArrayList<>();
    /**
     * Filled by initDate and shown as the starting text of the rename dialog; it stays null until
     * the first load succeeds.
     */
    private String familyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_z;
    }

    @Override
    protected void initView() {
        recyclerAudit.setLayoutManager(new LinearLayoutManager(mContext));
        auditAdapter = new AuditAdapter(R.layout.audit_item_z);
        recyclerAudit.setAdapter(auditAdapter);

        recyclerFamily.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FamilyAdapter(R.layout.family_item_z);
        recyclerFamily.setAdapter(adapter);
        // The footer is inflated with no parent and added to the member adapter, so it scrolls at
        // the end of the member list.
        View view = View.inflate(mContext, R.layout.family_footer_z, null);
        tv_footer = view.findViewById(R.id.tv_footer);
        adapter.addFooterView(view);

        initDate();
        setListeners();
    }

    @OnClick(R.id.tv_family_modify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_family_modify://修改家庭名称
                // Dialog type 1 opens with the current family name. The text entered is passed to
                // modifyName, and cancelling does nothing.
                FamilyDialogUtils.getInstance().getCommonDialog(mContext, 1, familyName, new FamilyDialogUtils.FamilyDialogCallBack() {
                    @Override
                    public void doWork(String str) {
                        modifyName(str);
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
        }
    }

    //初始化界面数据
    private void initDate() {
        // Sends a GET for the whole family page and redraws the header, the pending count and the
        // member list from the response.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FAMILY_LIST)
                .get()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Any parsing error is caught and only printed, so whatever the views
                        // already show stays on screen.
                        try {

                            Log.e(TAG, "onSuccess: =======result=====" + o);

                            // Stored for later so the rename dialog can start from the current
                            // name.
                            familyName = JSONUtils.getNoteJson(o, "family_name");
                            String memberNum = JSONUtils.getNoteJson(o, "member_num");
                            // For example, a family_name of Home and a member_num of 3 give the
                            // header text Home（3人）.
                            tvFamilyPeople.setText(familyName + "（" + memberNum + "人）");

                            String checkNum = JSONUtils.getNoteJson(o, "check_num");
                            tvFamilyAudit.setText("待审核（" + checkNum + "）");

                            String member = JSONUtils.getNoteJson(o, "member");
                            String checkMember = JSONUtils.getNoteJson(o, "checkMember");
                            // An empty member value leaves the previous list and adapter contents
                            // in place instead of clearing them.
                            if (!TextUtils.isEmpty(member)) {
                                list = JSONUtils.jsonString2Beans(member, FamilyBean.class);
                                adapter.replaceData(list);
                            }
                            TextUtils.isEmpty(checkMember);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    private void setListeners() {

        auditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int
                    position) {

            }
        });

        // The position indexes list, which matches the adapter because both come from the same
        // replaceData call.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            FamilyBean familyBean = list.get(position);
            Intent intent = new Intent(this, PeopleActivity.class);
            intent.putExtra("member_id", familyBean.getMemberInfo().getId());
            // Request code 253 is matched in onActivityResult to decide whether to reload.
            startActivityForResult(intent, 253);
        });

        //添加成员
        tv_footer.setOnClickListener(view -> FamilyDialogUtils.getInstance().getCommonDialog(mContext, 2, "", new FamilyDialogUtils.FamilyDialogCallBack() {
            @Override
            public void doWork(String str) {
                addMembers(str);
            }

            @Override
            public void doBack() {

            }
        }));


    }

    //修改家庭名称
    private void modifyName(String str) {
        // Posts the new family name; on success it reloads the whole page rather than changing the
        // header itself.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FAMILY_NAME)
                .post()
                .addParam("family_name", str)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: =====modifyName===o======" + o);
                        initDate();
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

    //添加家庭成员
    public void addMembers(String str) {
        // Posts the mobile number of the member to add, then reloads the page so the new member
        // and counts come from the server.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FAMILY_ADD)
                .post()
                .addParam("mobile", str)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: =====addMembers===o======" + o);
                        initDate();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page reloads only when PeopleActivity finishes with result code 532; any other
        // result leaves the page as it was.
        if (requestCode == 253 && resultCode == 532) {
            initDate();
        }
    }
}
