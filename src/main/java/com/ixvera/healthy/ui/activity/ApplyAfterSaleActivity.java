/*
 * Lets a user file an after-sale refund request for an order passed in through the intent.
 * initView fills the goods and price views from the first order item. It also sets up the title
 * bar's right button to check for a cause, an explanation and at least one photo before the upload
 * starts. Photos are picked after a permission prompt, come back in onActivityResult under request
 * code 101, and are kept in mSelectList. upLoadImage posts every selected file, joins the returned
 * image URLs with commas and passes them to submit, which posts the refund; only a successful
 * response closes the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.ixvera.healthy.ui.pop.CausePop;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ApplyAfterSaleActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;

    @BindView(R.id.llyt)
    LinearLayout llyt;
    /**
     * Recreated on each photo result; its delete and picture taps are what keep mSelectList in
     * step with the grid.
     */
    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * Photos that upLoadImage sends. Each selector result replaces it and each delete rebuilds it,
     * and it must hold at least one entry for submission to start.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    private ShopOrderDeatilsBean bean;
    /**
     * Comma-joined URLs from the last successful upload, which are also passed straight to submit.
     */
    private String photoUrl = "";
    /**
     * Backing rows for the picture grid: the selected photos plus one extra trailing entry, which
     * the delete handler leaves out of mSelectList.
     */
    private ArrayList<LocalMedia> list;
    private ShopOrderDeatilsBean.OrderInfoBean orderInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        // Three pictures per row.
        rlPrice.setLayoutManager(new GridLayoutManager(this, 3));
        titleBar.tvRight.setText("提交");
        titleBar.tvRight.setVisibility(View.VISIBLE);
        titleBar.tvRight.setTextColor(mContext.getResources().getColor(R.color.blue_032cdd));
        titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first missing item: a refund cause chosen
                // from CausePop, a non-empty explanation, then at least one photo. Only when all
                // three pass does the upload, and then submit, start.
                String explain = etExplain.getText().toString();
                if (tvCause.getText().toString().isEmpty()) {
                    ToastUtil.show("请选择退款原因");

                } else if (explain.isEmpty()) {
                    ToastUtil.show("请输入退款说明");

                } else if (mSelectList.size() <= 0) {
                    ToastUtil.show("请上传凭证");
                } else {
                    //提交
                    upLoadImage();
                }
            }
        });
        // Requires a serializable "bean" extra whose order info list has at least one entry; both
        // the displayed goods and the refund use only that first item.
        bean = (ShopOrderDeatilsBean) getIntent().getSerializableExtra("bean");
        orderInfoBean = bean.getOrder_info().get(0);
        tvGoodsName.setText(orderInfoBean.getGoods_name() + "");
        tvShopMoney.setText(orderInfoBean.getTotal_price() + "");
        ivGoodsNum.setText(orderInfoBean.getTotal_num() + "");
        ImageUtils.getPic(CommonUtil.getUrl(orderInfoBean.getImage()), ivGoods, mContext, R.mipmap.banner_default);
        tvMoney.setText("¥" + bean.getTotal_price());
        // The refundable cap shown is the whole order total, with shipping fixed at zero in the
        // text.
        tvMessage.setText("最多" + bean.getTotal_price() + "元，含发货运费0元");
    }

    /**
     * 提交
     */

    private void submit(String mPAth) {
        // Refunds the full quantity of the first item. mPAth is the comma-joined list of photo
        // URLs, and payment is that item's total.
        Integer order_id = bean.getId();
        Integer refund_num = orderInfoBean.getTotal_num();
        String refund_reason = tvCause.getText().toString();
        String explain = etExplain.getText().toString();
        orderInfoBean.getTotal_price();
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.APPLY_AFTER_SALE)
                .addParam("order_id", order_id)
                .addParam("refund_num", refund_num)
                .addParam("refund_reason", refund_reason)
                .addParam("refund_content", explain)
                .addParam("after_imgs", mPAth + "")
                .addParam("payment", Double.valueOf(orderInfoBean.getTotal_price()))
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg) {
                        // The screen closes only after the server accepts the request; the other
                        // outcomes leave the form in place so it can be sent again.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                        finish();
                    }
                });
    }

    /**
     * 上传图片
     */
    private void upLoadImage() {

        // Shows the loading dialog. The error and failure branches below dismiss it, and submit() on its answer.
        showDialog();
        BaseOkHttpClient.Builder body = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        // Each selected item is resolved to a local path by MyApplication.selectPhotoShow and sent
        // as a file part under the shared name images[], with the file's own name as the part's
        // file name.
        for (int i = 0; i < mSelectList.size(); i++) {
            body.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        // The upload response decides what happens next: an error shows its message, a failure
        // hides the dialog silently, and success goes on to submit with the dialog still showing.
        body.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {

                // Reads the img_url values from the response and joins them with commas, trimming
                // the last comma. For example, a.jpg and b.jpg give "a.jpg,b.jpg", and an empty
                // result gives an empty string.
                List<String> datas = JSONUtils.parserArray(data, "img_url", String.class);
                StringBuffer sb = new StringBuffer("");

                for (int i = 0; i < datas.size(); i++) {

                    String path = datas.get(i);
                    sb.append(path);
                    sb.append(",");

                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                photoUrl = sb.toString();
                submit(photoUrl);

            }
        });
    }

    private void showDialog() {
        StyledDialogUtils.getInstance().loading(this);
    }

    @OnClick({R.id.iv_add_pic, R.id.tv_cause})
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for storage and camera access first; the picker opens only when they are
            // granted, and its result comes back under request code 101.
            case R.id.iv_add_pic:
                String[] managerPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                PermissionTipsUtil.getInstance()
                        .checkPermissionTips(mContext,
                                managerPermission,
                                "存储权限：用于获取相片上传\n" + "相机权限：拍照进行图片上传",
                                new PermissionTipsUtil.OnPermissionTipsCallBack() {
                                    @Override
                                    public void callback(boolean success) {
                                        if (success) {
                                            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                                        }
                                    }
                                });
                break;
            case R.id.tv_cause:
                // The chosen cause is written to tvCause, which the submit check reads and submit
                // sends as refund_reason.
                CausePop causePop = new CausePop(mContext);
                causePop.showPopupWindow();
                causePop.setClickListener(new CausePop.ClickListener() {
                    @Override
                    public void onListener(String tabName) {
                        tvCause.setText(tabName + "");
                    }
                });
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 101 is handled; cancelled picks leave the
        // current selection and grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:

                    // The selector's result replaces the previous selection rather than adding to
                    // it.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    rlPrice.setVisibility(View.VISIBLE);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        rlPrice.setVisibility(View.VISIBLE);

                        pictureAdapter = new IssueInfoPictureAdapter(this);

                        rlPrice.setAdapter(pictureAdapter);
                        // Cleared first so the grid shows only the new selection instead of piling
                        // up earlier ones.
                        if (list != null && list.size() > 0) {
                            list.clear();

                        }
                        list.addAll(mSelectList);
                        // Appends a copy of the first photo as a trailing entry. For example,
                        // picking A and B gives grid rows A, B, A while mSelectList stays A, B.
                        list.add(mSelectList.get(0));
                        pictureAdapter.appendToList(list);
                        // Once pictures are shown the add button is hidden, and further picks go
                        // through a tap on a picture in the grid.
                        ivAddPic.setVisibility(View.GONE);
                        Log.i("tag_img", mSelectList.get(0).getPath());
                        pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<LocalMedia>() {
                            @Override
                            public void onItemClick(View view, int position, LocalMedia localBean) {

                                switch (view.getId()) {

                                    case R.id.iv_delete_location:

                                        // Removes the tapped row, then rebuilds mSelectList from
                                        // every adapter row except the last. With rows A, B, A,
                                        // deleting B leaves rows A, A and a selection of just A.
                                        pictureAdapter.getList().remove(position);

                                        pictureAdapter.notifyDataSetChanged();
                                        mSelectList.clear();
                                        ArrayList<LocalMedia> listr = new ArrayList<>();
                                        for (int i = 0; i < pictureAdapter.getList().size()-1; i++) {
                                            listr.add(pictureAdapter.getList().get(i));
                                        }
                                        mSelectList.addAll(listr);
                                        listr.clear();;
                                        break;
                                    case R.id.riv_picture:

                                        // Tapping a picture reopens the picker under the same
                                        // permission check and request code, so its result again
                                        // replaces the whole selection.
                                        String[] managerPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                        PermissionTipsUtil.getInstance()
                                                .checkPermissionTips(mContext,
                                                        managerPermission,
                                                        "存储权限：用于获取相片上传\n" + "相机权限：拍照进行图片上传",
                                                        new PermissionTipsUtil.OnPermissionTipsCallBack() {
                                                            @Override
                                                            public void callback(boolean success) {
                                                                if (success) {
                                                                    PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 101);
                                                                }
                                                            }
                                                        });
                                        break;
                                }

                            }

                            @Override
                            public void onItemLongClick(View itemView, int layoutPosition, LocalMedia localBean) {

                            }
                        });

                    }
            }
        }
    }
}
