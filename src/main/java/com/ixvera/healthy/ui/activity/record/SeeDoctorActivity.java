/*
 * Shows a user's records in two tabs, visit records and dispensing or purchase records, fetched
 * from the server by user_id and a per-tab stateType. initView builds the tabs and the adapter and
 * loads the first tab. Selecting a tab sets type, stateType and the adapter view type, then
 * reloads. Adding, editing and deleting all end in a fresh fetch through initDate. Add and edit
 * launch AddRecordActivity with request codes 241 or 142, which onActivityResult answers, and
 * delete refetches from its own success callback. Saving an image shows a storage tip, asks for
 * the permissions, then offers a download popup.
 */
package com.ixvera.healthy.ui.activity.record;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.ixvera.healthy.bean.MedicalBean;
import com.ixvera.healthy.bean.ShopClassifyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.AmedicalAdapter;
import com.ixvera.healthy.ui.popu.ImageSaveBottomPop;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.previewlibrary.utile.DonwloadSaveImg;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 看医生
 */
public class SeeDoctorActivity extends BaseActivity {


    /**
     * These views are filled in by SeeDoctorActivity_ViewBinding before initView runs.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tab_see)
    TabLayout tabSee;
    @BindView(R.id.recycler_see)
    RecyclerView recyclerSee;
    @BindView(R.id.iv_see_add)
    ImageView ivSeeAdd;

    /**
     * Holds the selected tab position and picks the "source" extra, the dialog number and the
     * adapter view type.
     */
    private int type = 0; //0就诊记录 1配药购药记录

    private AmedicalAdapter adapter;
    private List<MedicalBean> list = new ArrayList<>();
    /**
     * Sent to the server as "type" on both fetch and delete. It is 1 for the first tab and 2 for
     * the second and changes together with type in onTabSelected.
     */
    private int stateType = 1;
    /**
     * Read from the launching intent. A missing value is sent as an empty string.
     */
    private String user_id;
    /**
     * Created in initView so the save-image callback can request storage permissions later.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_doctor_z;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        // The title bar's print icon is reused as an add button. On the visit tab it sends source
        // 2, on the purchase tab source 3, and request code 241 makes onActivityResult reload the
        // list.
        titleBar.ivPrint.setImageResource(R.mipmap.icon_add_medical);
        titleBar.ivPrint.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AddRecordActivity.class);
            if (type == 0) {
                intent.putExtra("source", 2);
            } else if (type == 1) {
                intent.putExtra("source", 3);
            }
            startActivityForResult(intent, 241);
        });
        // Read before initDate below, because the request sends it.
        user_id = getIntent().getStringExtra("user_id");
        // This local list shadows the field and only feeds the tab labels. tabName uses just the
        // names, not the numbers.
        List<ShopClassifyBean> list = new ArrayList<>();
        list.add(new ShopClassifyBean(1, "就诊记录"));
        list.add(new ShopClassifyBean(2, "配药购药记录"));
        // Tabs are added before the listener is attached inside tabName, so the first tab's
        // selected look is set there by hand. The first load comes from initDate below rather than
        // from onTabSelected.
        tabName(list);
        adapter = new AmedicalAdapter(this, this.list);
        // View type 2 matches the first tab. onTabSelected switches it to 3 for the second tab.
        adapter.setViewType(2);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerSee.setLayoutManager(manager);
        recyclerSee.setAdapter(adapter);
        this.list.clear();
        // The first fetch uses the initial stateType 1, which is the visit tab.
        initDate();

        // Placed after the adapter exists, because every listener is registered on it.
        setListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 241 comes from either add button and 142 from edit. The result code is not checked,
        // so even a cancelled screen reloads. Passing the emptied list first blanks the rows while
        // the new fetch runs.
        if (requestCode == 241 || requestCode == 142) {
            list.clear();
            adapter.setDate(list);
            initDate();
        }
    }

    /**
     * Adds a record of the current tab; request code 241 reloads the list when it returns.
     */
    @OnClick({R.id.iv_see_add})
    public void onClick() {
        Intent intent = new Intent(mContext, AddRecordActivity.class);
        // Uses the same tab-to-source mapping as the title-bar button: type 0 gives source 2 and
        // type 1 gives source 3.
        if (type == 0) {
            intent.putExtra("source", 2);
        } else if (type == 1) {
            intent.putExtra("source", 3);
        } else if (type == 2) {
            intent.putExtra("source", 4);
        }
        startActivityForResult(intent, 241);
    }


    /**
     * Sends a GET for the current stateType and user_id behind a loading dialog. A non-empty body
     * is parsed as a JSON list of MedicalBean and handed to the adapter. An empty body leaves the
     * adapter as it was. Each callback closes the loading dialog.
     */
    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOSPITAL_LOG)
                .get()
                .addParam("type", stateType)
                .addParam("user_id", user_id == null ? "" : user_id)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e(TAG, "onSuccess: =====vvvv===o========" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // The field is replaced rather than appended to, so later clear calls
                            // act on this new list.
                            list = JSONUtils.jsonString2Beans(result, MedicalBean.class);
                            adapter.setDate(list);
                        }
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onSuccess: =====vvvv===msg========" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onSuccess: =====vvvv===e========" + e.toString());
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void setListeners() {
        // Deleting asks for confirmation first. The dialog number is chosen by tab: 33 for type 0,
        // 34 for type 1, and 33 otherwise.
        adapter.setOnClickItemDelete((position, item) -> {
            PopuCommonDialogUtils.getInstance()
                    .getCommonDialog(mContext,
                            (type == 0 ? 33 : (type == 1 ? 34 : 33)),
                            new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                                @Override
                                public void doWork() {
                                    // Every branch makes the same call. The server tells the
                                    // record kinds apart by the stateType that deleteAmedical
                                    // sends.
                                    if (type == 0) {
                                        deleteAmedical(item.getId());
                                    } else if (type == 1) {
                                        deleteAmedical(item.getId());
                                    } else if (type == 2) {
                                        deleteAmedical(item.getId());
                                    }
                                }

                                @Override
                                public void doBack() {
                                }
                            });
        });

        adapter.setOnClickItemSave(new AmedicalAdapter.OnClickItemSave() {
            @Override
            public void onClickItemSave(View item, String url) {

                String[] PERMISSION_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // The helper shows a tip first, and the permissions are requested only when its
                // callback reports true. A denied request returns without any message.
                PermissionTipsUtil.getInstance().checkPermissionTips(SeeDoctorActivity.this, PERMISSION_STORAGE, "存储权限：下载保存图片", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                    @Override
                    public void callback(boolean isSupport) {
                        if (isSupport) {
                            rxPermissions.request(PERMISSION_STORAGE).subscribe(aBoolean -> {
                                if (!aBoolean) {
                                    return;
                                }
                                // The popup is anchored to the tapped item view. Confirming it
                                // downloads the image at url and saves it.
                                new ImageSaveBottomPop(SeeDoctorActivity.this, url, new ImageSaveBottomPop.PopupImageSaveCallBack() {
                                    @Override
                                    public void doWork(String url) {
                                        DonwloadSaveImg.donwloadImg(SeeDoctorActivity.this, url);
                                    }

                                    @Override
                                    public void doBack() {

                                    }
                                }).showPopupWindow(item);
                            });
                        }
                    }
                });
            }
        });

        // Editing opens AddRecordActivity with source 4 and the tapped bean. Request code 142
        // makes onActivityResult reload the list.
        adapter.setOnClickItemEdit((position, bean) -> {
            Intent intent = new Intent(this, AddRecordActivity.class);
            intent.putExtra("source", 4);
            intent.putExtra("MedicalBean", bean);
            startActivityForResult(intent, 142);
        });
    }


    /**
     * Sends a GET that deletes the record by id under the current stateType. On success it shows a
     * toast, clears the list and fetches again through initDate, so the rows on screen match the
     * server.
     */
    private void deleteAmedical(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_HOSPITAL)
                .get()
                .addParam("type", stateType)
                .addParam("id", id)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e(TAG, "onSuccess: ========o========" + result);
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.showShort("删除成功");
                        list.clear();
                        initDate();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onSuccess: ========msg========" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onSuccess: ========e========" + e.toString());
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Clears the tabs and inflates one custom view per entry. The first view gets the selected
     * look: bold 16sp text, blue, with the underline view visible. The others get 14sp grey text
     * with the underline hidden. The selection listener is registered last.
     */
    public void tabName(List<ShopClassifyBean> classify) {
        tabSee.removeAllTabs();
        for (int i = 0; i < classify.size(); i++) {
            //新建tab
            TabLayout.Tab tab = tabSee.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_tab, null);
            tab.setCustomView(view);
            tabSee.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(classify.get(i).getName());
            if (i == 0) {
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }
        }
        // Selecting position 0 gives view type 2 and stateType 1. Position 1 gives view type 3 and
        // stateType 2. Any other position would keep the previous stateType. The list is then
        // cleared and fetched again.
        tabSee.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View customView = tab.getCustomView();

                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                customView.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                type = position;
                if (position == 0) {
                    adapter.setViewType(2);
                    stateType = 1;
                } else if (position == 1) {
                    adapter.setViewType(3);
                    stateType = 2;
                }
                list.clear();
                initDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look, the same one tabName gives the tabs after the
                // first.
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                customView.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting does nothing, so tapping the tab that is already selected does not
                // reload.
                int position = tab.getPosition();

            }
        });
    }

}
