/*
 * Lists the people who can be measured, fetched from the server on every resume, and sends the
 * tapped person to the screen for the measurement kind given by the "type" extra. A tap copies the
 * person's id, name, age and gender into fields that the later steps read. For the ECG kind the
 * flow goes on through a camera scan, an external ECG app started for a result, and a two-step
 * upload of its image and data. A long press opens a popup to delete or edit the person, unless
 * the row is the special default entry.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.AddPresonActivity;
import com.ixvera.healthy.ui.activity.EasyCaptureActivity;
import com.ixvera.healthy.ui.adapter.PresonAdapter;
import com.ixvera.healthy.ui.pop.SelectSurveyorPop;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectSurveyorActivity extends BaseActivity {
    /**
     * Id, name, gender and age of the last tapped person; set in onItemClick and read by the
     * navigation helpers and, for the ECG flow, by onActivityResult after the scanner returns.
     */
    private Integer id;
    private int pos = -1;//当前长按 位置索引
    private String name;
    private Integer gender;
    private Integer age;
    private int type;//1.心电图测量人，2.血压测量人
    /**
     * Only seeds the adapter with an empty list; the rows actually shown come from getDate.
     */
    private ArrayList<PersonBean> list;
    private PresonAdapter facilityAdapter;
    /**
     * Shared by the add button and the edit action, each of which overwrites it before use.
     */
    Intent intent = null;
    private SelectSurveyorPop selectSurveyorPop;

    @BindView(R.id.llyt_add)
    LinearLayout llyt_add;
    @BindView(R.id.rcl_person)
    RecyclerView rcl_person;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives 0, which matches no branch here or in onItemClick, so no title is
        // set and taps do nothing.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) centerTit.setText("心电图测量人");
        else if (type == 2) centerTit.setText("血压测量人");
        else if (type == 3) centerTit.setText("血糖测量人");
        else if (type == 4) centerTit.setText("尿酸测量人");
        else if (type == 5) centerTit.setText("胆固醇测量人");
        else if (type == 6) centerTit.setText("体温测量人");
        else if (type == 7) centerTit.setText("体重测量人");

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = new ArrayList<>();
        rcl_person.setLayoutManager(new LinearLayoutManager(mContext));
        facilityAdapter = new PresonAdapter(R.layout.item_preson);
        rcl_person.setAdapter(facilityAdapter);
        // The adapter starts empty; its rows arrive from getDate, which onResume calls.
        facilityAdapter.replaceData(list);
        facilityAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Copying the row into fields is what lets goToSugar, goToMeasurement and the ECG
                // result handler use it after the activity has moved on to the scanner or the
                // external app.
                PersonBean bean = facilityAdapter.getData().get(position);
                id = bean.getId();
                name = bean.getName();
                age = bean.getAge();
                gender = bean.getGender();
                if (type == 1) {
                    //心电图
                    scanCode();
                } else if (type == 2) {
                    //血压
                    goToMeasurement();
                } else if (type == 3) {//血糖
                    goToSugar(1);
                } else if (type == 4) {//尿酸
                    goToSugar(2);
                } else if (type == 5) {//胆固醇
                    goToSugar(3);
                } else if (type == 6) {//体温
                    goToSugar(4);
                } else if (type == 7) {//体重
                    // The weight screen receives the whole bean rather than the separate fields.
                    if (bean != null) goToTempera(bean);
                }
            }
        });
        //长按点击事件
        facilityAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with is_special equal to 1 only get a toast saying the default person is
                // changed in the health record's basic info; returning true consumes the press.
                if (facilityAdapter.getData().get(position).getIs_special() == 1) {
                    ToastUtil.show("默认测量人不可删除会修改，如需修改，请在健康档案基本信息中修改");
                    return true;
                } else {
                    selectSurveyorPop = new SelectSurveyorPop(mContext, new SelectSurveyorPop.SelectSurveyorClick() {
                        @Override
                        public void del() {
                            // The id is read from the row at the moment of the choice, and pos
                            // keeps that position so the success callback in delete removes the
                            // same row.
                            Integer id = facilityAdapter.getData().get(position).getId();
                            pos = position;
                            delete(id);
                        }

                        @Override
                        public void amend() {
                            intent = new Intent(mContext, RecomposeActivity.class);
                            intent.putExtra("bean", (Serializable) facilityAdapter.getData().get(position));
                            startActivity(intent);
                            // Only the edit action dismisses the popup here; after a delete the
                            // activity finishes on success.
                            selectSurveyorPop.dismiss();
                        }
                    });
                    selectSurveyorPop.showPopupWindow();
                }
                return true;
            }
        });
    }

    /**
     * Opens the shared measurement screen; onItemClick passes source 1 for blood sugar, 2 uric
     * acid, 3 cholesterol and 4 temperature. Finishing means back from that screen does not return
     * here.
     */
    private void goToSugar(int i) {
        Intent intent = new Intent(mContext, SugarMeasureActivity.class);
        intent.putExtra("source", i);
        intent.putExtra("id", id);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        startActivity(intent);
        finish();
    }

    private void goToTempera(PersonBean bean) {
        Intent intent = new Intent(this, TemperaGuideActivity.class);
        // The source is fixed at 2 on this path.
        intent.putExtra("source", 2);
        intent.putExtra("personBean", bean);
        startActivity(intent);
        finish();
    }

    private void goToMeasurement() {
        // Blood pressure passes only id and name, not age or gender.
        Intent intent = new Intent(mContext, BluetoothConnMeasureActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivity(intent);
        finish();
    }

    //删除档案
    private void delete(int personId) {
        // Posts the person id as a string parameter; on success the row at pos is removed and the
        // screen closes, while errors only show a toast and leave the list as it was.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_SURVEY_CREW)
                .addParam("id", personId + "").post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                facilityAdapter.getData().remove(pos);
                facilityAdapter.notifyDataSetChanged();
                ToastUtil.show(message);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("删除失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets people added in AddPresonActivity or edited in
        // RecomposeActivity appear when the user comes back.
        getDate();
    }

    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.QUERY_PERSON).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                Log.e(TAG, "onSuccess: =====QUERY_PERSON======" + data);
                // This local list shadows the field; replaceData swaps the adapter's whole data
                // set for the parsed rows.
                List<PersonBean> list = JSONUtils.jsonString2Beans(data, PersonBean.class);
                facilityAdapter.replaceData(list);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("加载失败");
            }
        });
    }

    /**
     * Bound to the add row by the view binding class; the switch has only that one case.
     */
    @OnClick(R.id.llyt_add) public void onClick(View view) {
        switch (view.getId()){
            case R.id.llyt_add:
                intent = new Intent(mContext, AddPresonActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void scanCode() {
        String[] premission = new String[]{Manifest.permission.CAMERA};
        // Two stages: the tip helper first explains the camera use and reports whether the
        // permission is granted, then AndPermission requests the camera itself; only its success
        // opens the scanner with request code 150, which onActivityResult matches.
        PermissionTipsUtil.getInstance().checkPermissionTips(this, premission, "相机权限：用于扫描二维码", new PermissionTipsUtil.OnPermissionTipsCallBack() {
            @Override
            public void callback(boolean allSuccess) {
                if (allSuccess) {
                    AndPermission.with(mContext).permission(Manifest.permission.CAMERA).callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantPermissions) {
                            Intent intent = new Intent(SelectSurveyorActivity.this, EasyCaptureActivity.class);
                            startActivityForResult(intent, 150);
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // Only the first denied permission is reported, and only location or
                            // camera get a toast; any other name passes silently.
                            String name = deniedPermissions.get(0);
                            switch (name) {
                                case Manifest.permission.ACCESS_COARSE_LOCATION:
                                    showToast("定位权限被拒绝");
                                    break;
                                case Manifest.permission.CAMERA:
                                    showToast("相机权限被拒绝");
                                    break;
                            }
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                if (requestCode == 150) {
                    String extras = intent.getStringExtra("SCAN_RESULT");
                    Log.e("tag", extras + "");
                    // Gender 0 is sent as "男" (male); null or any other value is sent as "女"
                    // (female), so gender 1 gives "女". The scanned text goes on as patCfg.
                    if (gender != null && gender == 0) {
                        goToEcg(name, "男", age + "", extras);
                    } else {
                        goToEcg(name, "女", age + "", extras);
                    }

                }
            }
        }
        // Request code 3 is the external ECG app started in goToEcg: RESULT_OK carries the
        // measurement JSON, which is shown in tv and uploaded, while result code 0 carries an
        // error message instead.
        if (requestCode == 3 && intent != null) {
            if (resultCode == RESULT_OK && intent != null) {
                String extra = intent.getStringExtra("GZ3RAY_ECG_MSG");
                Log.e("GZ3RAY_ECG_MSG", extra);
                tv.setText(extra + "");
                upEgc(extra);
            } else if (resultCode == 0 && intent != null) {
                String msg = intent.getStringExtra("GZ3RAY_ERROR_MSG");
                ToastUtil.show("EcgClient:" + msg);
                Log.e("GZ3RAY_ECG_MSG", "错误" + msg);
            }
        }
    }

    private void upEgc(String extra) {
        //图片
        String path = JSONUtils.getNoteJson(extra, "EcgJpgFile");
        upLoadImage(path, extra);
    }

    /**
     * 上传图片
     */
    private void upLoadImage(String image, String json) {
        // The upload below starts only once the storage permission is granted.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.show("上传失败");
                        return;
                    }

        // First request: multipart upload of the image file under "images", using the file's own
        // name.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);

        builder.addFile("images", new File(image).getName() + "", new File(image));
        LogUtils.e("TAG", "getName=" + new File(image).getName());

        builder.post().build().enqueue(SelectSurveyorActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                // Second request, run only after the image upload succeeds: posts the person id,
                // the full ECG JSON and the returned img_url. A failure at either stage shows a
                // toast.
                String img_url = JSONUtils.getNoteJson(data, "img_url");
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.UP_EGC)
                        .addParam("id", id)
                        .addParam("info", json)
                        .addParam("images", img_url)
                        .post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show("上传失败");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Both failure paths of the image upload close the shared loading dialog before
                // showing the message.
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show("上传失败");
            }
        });
                });
    }

    private void goToEcg(String patName, String patSex, String patAge, String patCfg) {
        // Builds the record handed to the external ECG app: name, sex text, age as text and the
        // scanned config string.
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("patName", patName);
            infoJson.put("patSex", patSex);
            infoJson.put("patAge", patAge);
            infoJson.put("patCfg", patCfg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String addEcgInfo = infoJson.toString();
        try {
            // An implicit ACTION_VIEW intent typed as JSON; if no installed app handles it,
            // startActivityForResult throws and the catch reports that the ECG app is missing, so
            // no result with code 3 arrives.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("application/json");
            intent.putExtra(Intent.EXTRA_TEXT, addEcgInfo);
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            ToastUtil.show("ECG2030未安装，无法完成测量！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_surveyor;
    }
}
