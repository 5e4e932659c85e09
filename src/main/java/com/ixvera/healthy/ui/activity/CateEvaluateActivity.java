/*
 * Lets the user review a restaurant order: a star score, an anonymous flag, text and optional
 * photos picked through PictureSelector with request code 101. initView reads the order bean and
 * order-item bean from the intent and fills the header. The submit branch of onClick either posts
 * the comment at once or first uploads the photos. When photos are present, upLoadImage sends
 * mSelectList, joins the returned URLs into photoUrl, and only then calls orderEvaluate.
 * orderEvaluate posts the review, and on success sets RESULT_OK and finishes. The picker result
 * handler replaces mSelectList and rebuilds the thumbnail grid, whose delete action keeps
 * mSelectList in step with the adapter.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.ixvera.healthy.bean.CateOrderDetailsBean;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CateEvaluateActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.issue_rating_environment)
    ScaleRatingBar issueRatingEnvironment;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Starts at 5.0 to match the initial setRating(5), is updated by the rating listener, and is
     * sent as appraise_score, for example 4.5 becomes "4.5".
     */
    private Float environmentScore = 5.0f;
    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * bean supplies the order number and the restaurant name and logo. bean1 supplies goods_id and
     * is marked as appraised after a successful post.
     */
    private CateOrderDetailsBean bean;
    private CateOrderDetailsBean.OrderInfoBean bean1;
    /**
     * Backing data for the thumbnail adapter: the picked media plus one trailing copy of the first
     * item.
     */
    private ArrayList<LocalMedia> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        Intent intent = getIntent();
        // Both extras must be Serializable objects under the keys "bean" and "bean1". If "bean" is
        // missing, initView returns before the header, the rating listener and the grid's layout
        // manager are set.
        bean = (CateOrderDetailsBean) intent.getSerializableExtra("bean");
        bean1 = (CateOrderDetailsBean.OrderInfoBean) intent.getSerializableExtra("bean1");
        if (bean == null) {
            return;
        }
        tvName.setText(""+bean.getRestaurant_name());
        ImageUtils.getPic(CommonUtil.getUrl(bean.getRestaurant_logo()), ivGoods, mContext, R.mipmap.banner_default);
        issueRatingEnvironment.setRating(5);
        issueRatingEnvironment.setOnRatingChangeListener((ratingBar, rating) -> environmentScore = rating);

        // Thumbnails are laid out three per row.
        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    // 需要申请动态权限
    @OnClick({R.id.btn_commit, R.id.iv_add_pic, R.id.llyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // With no photos, photoUrl is reset and the review is posted directly. Otherwise
                // the upload runs first, and its success callback posts the review.
                if (mSelectList.size()<=0) {
                    photoUrl = "";
                    orderEvaluate();
                } else
                    upLoadImage();
                break;
            case R.id.iv_add_pic:
                // Storage and camera permissions are checked before the picker opens. The current
                // selection is passed in so the picker can show it, and the result comes back
                // through onActivityResult with code 101.
                String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                PermissionTipsUtil.getInstance().checkPermissionTips(mContext, permission, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                    @Override
                    public void callback(boolean res) {
                        if (res) {
                            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Replaced wholesale by each picker result and by the delete handler. It is what upLoadImage
     * sends and what the submit branch counts.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();//已经选取的图片集合

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is handled. Cancelled picks leave the current
        // selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            rlPrice.setVisibility(View.VISIBLE);
            if (mSelectList != null && mSelectList.size() > 0) {
                rlPrice.setVisibility(View.VISIBLE);
                // A new adapter is created for each pick, so the previous thumbnails are discarded
                // rather than merged.
                pictureAdapter = new IssueInfoPictureAdapter(this);
                rlPrice.setAdapter(pictureAdapter);
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                list.addAll(mSelectList);
                // Example: picking [A, B] gives list [A, B, A], so the adapter holds three
                // entries.
                list.add(mSelectList.get(0));
                pictureAdapter.appendToList(list);
                // The add icon is hidden once thumbnails are shown. Picking again is done by
                // tapping a thumbnail.
                ivAddPic.setVisibility(View.GONE);
                Log.i("tag_img", mSelectList.get(0).getPath());
                pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<LocalMedia>() {
                    @Override
                    public void onItemClick(View v, int position, LocalMedia item) {
                        switch (v.getId()) {
                            case R.id.iv_delete_location:
                                // Example: adapter [A, B, A], deleting position 1 leaves [A, A].
                                // The loop below copies all but the last entry, so mSelectList
                                // becomes [A].
                                pictureAdapter.getList().remove(position);
                                pictureAdapter.notifyDataSetChanged();
                                mSelectList.clear();
                                ArrayList<LocalMedia> arrayList = new ArrayList<LocalMedia>();
                                for (int i = 0; i < pictureAdapter.getList().size() - 1 ; i++) {
                                    arrayList.add(pictureAdapter.getList().get(i));
                                }
                                mSelectList.addAll(arrayList);
                                arrayList.clear();
                                break;
                            case R.id.riv_picture:
                                String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                PermissionTipsUtil.getInstance().checkPermissionTips(mContext, permission, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                                    @Override
                                    public void callback(boolean res) {
                                        if (res) {
                                            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                                        }
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int position, LocalMedia data) {

                    }
                });
            }
        }
    }

    /**
     * 显示加载动画
     */
    private void showDialog() {
        StyledDialogUtils.getInstance().loading(this);
    }



    private void upLoadImage() {
        // The loading dialog opened here is closed by the upload's error or failure callbacks, or
        // otherwise by orderEvaluate on each of its outcomes.
        showDialog();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each selected item is resolved to a local path through MyApplication.selectPhotoShow
            // and sent as a multipart part under "images[]", named after the file.
            builder.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The img_url array is joined with commas. Example: ["a.jpg", "b.jpg"] builds
                // "a.jpg,b.jpg," and the trailing comma is then deleted.
                List<String> objects = JSONUtils.parserArray(data, "img_url", String.class);
                StringBuffer sf = new StringBuffer("");
                for (int i = 0; i < objects.size(); i++) {
                    sf.append(objects.get(i));
                    sf.append(",");
                }
                if(sf.length()>0){
                    sf.delete(sf.length()-1,sf.length());
                }
                photoUrl = sf.toString();
                // Posting only from this callback guarantees photoUrl is filled before the review
                // request is built.
                orderEvaluate();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure during upload only closes the dialog, with no message to the
                // user.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }



    /**
     * Left empty when there are no photos, and in that case no images parameter is sent.
     */
    private String photoUrl="";
    private void orderEvaluate() {

        String orderId = bean.getOrder_no();
        Boolean isAnonymous = cbSelect.isChecked();
        String message = etMessage.getText().toString();
        // An empty review is rejected here, which on the photo path happens after the images have
        // already been uploaded.
        if (message.isEmpty()) {
            StyledDialogUtils.getInstance().dismissLoading();
            ToastUtil.show("请输入评论内容");
            return;
        }


        // type is always sent as "1", and goods_id comes from bean1.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_COMMENT).addParam("order_no", orderId)
                .addParam("goods_id", bean1.getGoods_id()+"")
                .addParam("content", message).addParam("appraise_score", environmentScore + "")
                .addParam("type", "1");
        // Anonymous reviews send status 1, named reviews send status 2.
        if (isAnonymous) {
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
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                        // On success the item is flagged as appraised and RESULT_OK is returned to
                        // the launching activity before this screen closes.
                        bean1.setIs_appraise(1);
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
                        // Transport failures show the app's generic service-error string instead
                        // of a server message.
                        showToast(CateEvaluateActivity.this.getString(R.string.toast_service_error));
                    }
                });
    }
}
