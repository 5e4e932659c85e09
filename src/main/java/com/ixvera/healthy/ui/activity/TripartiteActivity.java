/*
 * Lets the user rate an ordered item, write a review, optionally attach photos, and submit it.
 * initView reads the order item and order number from the launching intent, fills the goods
 * header, and keeps environmentScore in step with the rating bar. The add-picture button asks for
 * storage and camera permission, then opens the picker with request 101. onActivityResult stores
 * the chosen photos in mSelectList and shows them in a deletable grid. Commit either calls
 * orderEvaluate at once or runs upLoadImage first, whose success joins the returned URLs into
 * photoUrl and then calls orderEvaluate, which posts the review and finishes with RESULT_OK.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.AFinalRecyclerViewAdapter;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.IssueInfoPictureAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 三方评价
 */
public class TripartiteActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.issue_rating_environment)
    ScaleRatingBar issueRatingEnvironment;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Starts at 5 to match the default rating set in initView, so if the bar is never touched,
     * appraise_score is sent as "5.0".
     */
    private Float environmentScore = 5f;
    /**
     * Order number taken from the "id" extra and sent as order_no.
     */
    private String id;

    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * Order item taken from the "bean" extra; when it is null the goods header stays unfilled and
     * goods_id is left out of the request.
     */
    private ShopOrderDeatilsBean.OrderInfoBean bean;

    /**
     * Photos to upload on commit; replaced by each picker result and rebuilt on delete, and its
     * size decides whether commit uploads first.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tripartite;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must exist before onActivityResult runs, because that method clears and refills it.
        list = new ArrayList<>();
        Intent intent = getIntent();
        bean = (ShopOrderDeatilsBean.OrderInfoBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");

        issueRatingEnvironment.setRating(5f);//默认5分
        // Each change overwrites environmentScore, which orderEvaluate reads only at submit time.
        issueRatingEnvironment.setOnRatingChangeListener((ratingBar, rating) -> environmentScore = rating);

        if (bean != null) {
            tvGoodsName.setText(bean.getGoods_name() + "");
            tvShopMoney.setText(bean.getTotal_price() + "");
            ivGoodsNum.setText(bean.getTotal_num() + "");
            ImageUtils.getPic(CommonUtil.getUrl(bean.getImage()), ivGoods, mContext, R.mipmap.banner_default);
        }
        // Selected photos are laid out three per row.
        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @OnClick({R.id.iv_add_pic, R.id.cb_select, R.id.btn_commit})
    public void onClick(View v) {
        // cb_select is wired to this method but has no case, so its click does nothing here; its
        // checked state is read only in orderEvaluate.
        switch (v.getId()) {
            case R.id.iv_add_pic://图片选择
                String[] str;
                //申请存储权限和摄像头权限
                str = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                // The picker opens only when the callback reports isRequired as true; its result
                // comes back in onActivityResult under request code 101.
                PermissionTipsUtil.getInstance().checkPermissionTips(mContext, str,
                        "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                            @Override
                            public void callback(boolean isRequired) {
                                if (isRequired) {
                                    PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                                }
                            }
                        });
                break;
            case R.id.btn_commit://提交评价

                // With no photos, photoUrl is reset so URLs from an earlier upload are not resent;
                // otherwise upLoadImage runs first and calls orderEvaluate from its success
                // callback.
                if (mSelectList.size() <= 0) {
                    photoUrl = null;
                    orderEvaluate();
                } else {
                    upLoadImage();
                }
                break;
        }
    }

    /**
     * Backing list for the photo grid: the current selection plus one trailing extra entry.
     */
    private ArrayList<LocalMedia> list;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is handled, so a cancelled picker leaves
        // mSelectList as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {//选择相册
                mSelectList = PictureSelector.obtainMultipleResult(data);
                rlPrice.setVisibility(View.VISIBLE);
                if (mSelectList != null && mSelectList.size() > 0) {
                    rlPrice.setVisibility(View.VISIBLE);
                    // A fresh adapter is built for every result, so the grid shows only the latest
                    // selection.
                    pictureAdapter = new IssueInfoPictureAdapter(this);
                    rlPrice.setAdapter(pictureAdapter);
                    if (null != list && list.size() > 0) list.clear();
                    list.addAll(mSelectList);
                    // Appends a second copy of the first photo at the end, e.g. picking A and B
                    // gives A, B, A; the delete handler treats that last entry as outside the
                    // selection.
                    list.add(mSelectList.get(0));
                    pictureAdapter.appendToList(list);
                    // The add button stays hidden while the grid is shown.
                    ivAddPic.setVisibility(View.GONE);
                    Log.i("tag_img", mSelectList.get(0).getPath());
                    pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<LocalMedia>() {
                        @Override
                        public void onItemClick(View view, int position, LocalMedia data) {
                            switch (view.getId()) {
                                case R.id.iv_delete_location://删除
                                    // After removal, every adapter entry except the last is copied
                                    // back into mSelectList, e.g. A, B, A with B deleted becomes
                                    // A, A, so mSelectList becomes [A].
                                    pictureAdapter.getList().remove(position);
                                    pictureAdapter.notifyDataSetChanged();
                                    mSelectList.clear();

                                    ArrayList<LocalMedia> media = new ArrayList<>();
                                    for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                        media.add(pictureAdapter.getList().get(i));
                                    }
                                    mSelectList.addAll(media);
                                    media.clear();

                                    break;
                                case R.id.riv_picture://图片选择
                                    String[] str;
                                    //申请存储权限和摄像头权限
                                    str = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA};
                                    PermissionTipsUtil.getInstance().checkPermissionTips(mContext, str,
                                            "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                                                @Override
                                                public void callback(boolean isRequired) {
                                                    if (isRequired) {
                                                        // Same flow as the add button; the new picker result
                                                        // replaces the selection in onActivityResult.
                                                        PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                                                    }
                                                }
                                            });
                                    break;
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position, LocalMedia data) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Every upload and evaluate callback dismisses this dialog except upload success, which leaves
     * it to orderEvaluate.
     */
    private void showDialog() {
        StyledDialogUtils.getInstance().loading(TripartiteActivity.this);
    }


    /**
     * Comma-joined image URLs from the upload response; null or empty means the images parameter
     * is omitted.
     */
    private String photoUrl;

    //上传图片
    private void upLoadImage() {
        showDialog();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        // Each selected item is resolved to a file path by MyApplication.selectPhotoShow and sent
        // under the repeated part name "images[]", with the file's name as its upload name.
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));

            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String SuccessMsg) {

                        // The img_url values in the response become the list of uploaded image
                        // URLs.
                        List<String> integers = JSONUtils.parserArray(data, "img_url", String.class);

                        //拼接为逗号分隔的图片地址
                        StringBuffer str = new StringBuffer("");
                        for (int i = 0; i < integers.size(); i++) {
                            str.append(integers.get(i));
                            str.append(",");
                        }
                        // Drops the trailing comma: ["a", "b"] builds "a,b," and becomes "a,b"; an
                        // empty list stays "".
                        if (str.length() > 0) {
                            str.delete(str.length() - 1, str.length());
                        }
                        photoUrl = str.toString();

                        // The loading dialog is still showing here; orderEvaluate dismisses it on
                        // every path.
                        orderEvaluate();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure closes the dialog without a toast and without
                        // submitting the review.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    //订单评价
    private void orderEvaluate() {
        boolean selected = cbSelect.isChecked();
        String content = etMessage.getText().toString();
        // This runs after any upload, so it also closes the dialog upLoadImage opened; content
        // made only of spaces passes, since isEmpty checks length alone.
        if (content.isEmpty()) {
            StyledDialogUtils.getInstance().dismissLoading();
            ToastUtil.show("请输入评价内容");
            return;
        }

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_COMMENT);
        builder.addParam("order_no", id);
        if (bean != null) {
            builder.addParam("goods_id", "" + bean.getGoods_id());
        }
        builder.addParam("content", content);
        builder.addParam("appraise_score", "" + environmentScore);
        builder.addParam("type", "2");

        // The checkbox is sent as status 1 when checked and 2 when not.
        if (selected) {
            builder.addParam("status", 1);
        } else {
            builder.addParam("status", 2);
        }

        if (!TextUtils.isEmpty(photoUrl)) {
            builder.addParam("images", photoUrl);
        }

        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String SuccessMsg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(SuccessMsg);

                        // Marks the in-memory order item as reviewed, and the RESULT_OK result
                        // tells the caller the submission succeeded.
                        if (bean != null) {
                            bean.setIs_appraise(1); //已评价
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }
}
