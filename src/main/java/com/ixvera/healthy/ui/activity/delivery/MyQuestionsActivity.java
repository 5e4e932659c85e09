/*
 * Shows the user's consultation list, lets them narrow it by category and reply to an entry.
 * initView attaches the adapter, starts the category request (initPlanList) and the list request
 * (initDate), then wires the adapter callbacks; the two requests run independently. The category
 * list lands in beans, which the filter popup reads. A chosen category is stored in cate_id, which
 * initDate sends on every reload. Posting a reply through consultReply reloads the list with the
 * current filter.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DeliveryBean;
import com.ixvera.healthy.bean.MyQuestBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.MyQuestAdapter;
import com.ixvera.healthy.ui.pop.EditPop;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.popup.BubblePopup;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class MyQuestionsActivity extends BaseActivity {

  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.center_title)
  TextView centerTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  /**
   * Categories for the filter popup. Null until the category request succeeds; after parsing, an
   * entry with id 0 is put at the front.
   */
  private List<DeliveryBean> beans;
  /**
   * Category sent with every list request. It starts at 0, the same id as the leading filter
   * entry, so picking that entry repeats the first query.
   */
  private int cate_id = 0;

  private MyQuestAdapter adapter;

  /**
   * 初始化view
   */
  @Override
  protected void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new MyQuestAdapter(R.layout.my_question_item_z);
    recyclerView.setAdapter(adapter);
    initPlanList();
    initDate();
    setListeners();
  }

  /**
   * 获取布局id
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_question_z;
  }

  @OnClick({R.id.rl_back, R.id.tv_right})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.tv_right:
        // 筛选计划
        showPlanListWindow();
        break;
      default:
        break;
    }
  }

  private void setListeners() {
    // The reply target is the first entry of the item's reply list, or 0 when that list is missing
    // or empty. For reply_info [{id 57}, {id 60}], the request carries reply_id 57.
    adapter.setOnClickItemReply((position, bean) -> {
      int consult_id = bean.getId();
      List<MyQuestBean.DataBean.ReplyInfoBean> reply_info = bean.getReply_info();
      int reply_id = 0;
      if (reply_info != null && reply_info.size() > 0) {
        reply_id = reply_info.get(0).getId();
      }
      // Copied into a local that is never reassigned, because the listener below captures it and
      // reply_id is assigned twice.
      int finalReply_id = reply_id;
      new EditPop(this).setOnEditPopListener(new EditPop.OnEditPopListener() {
        @Override
        public void onEditPop(String content) {
          consultReply(consult_id, finalReply_id, content); // 回复接口
        }
      }).showPopupWindow();
    });
    adapter.setOnClickItemDetail((position, bean) -> {
      List<MyQuestBean.DataBean.ReplyInfoBean> reply_info = bean.getReply_info();
      int reply_id = 0;
      if (reply_info != null && reply_info.size() > 0) {
        reply_id = reply_info.get(0).getId();
      }
      int consult_id = bean.getId();
      // QuestDetailActivity reads these extras under the same keys and uses 0 for either id when
      // it is absent.
      Intent intent = new Intent(this, QuestDetailActivity.class);
      intent.putExtra("consult_id", consult_id);
      intent.putExtra("reply_id", reply_id); // 0 还没有我的回复
      intent.putExtra("cate_name", bean.getCate_name());
      intent.putExtra("createtime", bean.getCreatetime());
      intent.putExtra("problem", bean.getProblem());
      startActivity(intent);
    });
  }

  // 请求接口:我的咨询列表
  private void initDate() {
    StyledDialogUtils.getInstance().loading(this);
    // The response is parsed into MyQuestBean, and its data replaces the adapter's whole list. A
    // server error shows the server's message; a transport failure shows a generic service-error
    // text.
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.MY_CONSULT_LIST).get().addParam("cate_id", cate_id).build().enqueue(this, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        Log.e(TAG, "onSuccess: =======o===1111====" + data);
        MyQuestBean bean = JSONUtils.jsonString2Bean(data, MyQuestBean.class); // 解析成bean
        adapter.setList(bean.getData());
      }

      @Override
      public void onError(int code, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, msg);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
      }
    });
  }

  // 请求接口:咨询回复
  private void consultReply(int consult_id, int replyId, String content) {
    StyledDialogUtils.getInstance().loading(this);
    // Sends the consult id, reply id and typed text as a POST. Only success reloads the list, so a
    // failed post leaves the shown list as it was.
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.CONSULT_REPLY)
        .addParam("consult_id", consult_id)
        .addParam("reply_id", replyId)
        .addParam("content", content).post().build().enqueue(this, new BaseCallBack() {
      @Override
      public void onSuccess(Object data, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        Log.e(TAG, "onSuccess: =======o====2222===" + data); // Object类型
        initDate(); // 刷新我的咨询列表
      }

      @Override
      public void onError(int code, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, msg);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
      }
    });
  }

  /**
   * 显示筛选计划列表
   */
  private void showPlanListWindow() {
    // 分类列表尚未加载成功
    if (beans == null) {
      return;
    }
    // The popup is built from a freshly inflated layout on every call, so rows never pile up
    // between openings. The clear below also drops any children the layout file places in the
    // container.
    View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_bubble_plat, null);//需要显示的布局
    LinearLayout llytPlat = inflate.findViewById(R.id.llyt_plat);//显示计划列表的布局
    llytPlat.removeAllViews();

    BubblePopup bubblePopup = new BubblePopup(mContext, inflate);
    bubblePopup.showAnim(new BaseAnimatorSet() {
      @Override
      public void setAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_show));
      }
    });
    // One row per category. The bottom divider is hidden only on the last row: with three
    // categories, rows 0 and 1 show it and row 2 does not.
    for (int i = 0; i < beans.size(); i++) {
      View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.view_plat, null);
      TextView tvPlat = inflate1.findViewById(R.id.tv_plat);
      tvPlat.setText(beans.get(i).getName());
      View viewBottom = inflate1.findViewById(R.id.view_bottom);
      if (i == beans.size() - 1) {
        viewBottom.setVisibility(View.GONE);
      } else {
        viewBottom.setVisibility(View.VISIBLE);
      }
      // i is copied because the click listener needs a fixed index. A click stores that category's
      // id, reloads the list and closes the popup.
      final int finalI = i;
      tvPlat.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cate_id = beans.get(finalI).getId();
          initDate(); // 刷新我的咨询列表
          bubblePopup.dismiss();
        }
      });
      llytPlat.addView(inflate1);
    }
    // A zero-size triangle and a transparent bubble leave only the inflated layout visible, shown
    // below the right-hand text view.
    bubblePopup
        .anchorView(tvRight)
        .triangleWidth(0)
        .triangleHeight(0)
        .bubbleColor(getResources().getColor(R.color.transparent))
        .gravity(Gravity.BOTTOM)
        .show();
  }

  // 初始化计划列表
  private void initPlanList() {
    StyledDialogUtils.getInstance().loading(this);
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_LIST).get().build().enqueue(this, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        Log.e(TAG, "onSuccess: ======o=======" + data);
        // The id-0 entry is inserted at index 0 so it appears first in the popup.
        beans = JSONUtils.jsonString2Beans(data, DeliveryBean.class);
        beans.add(0, new DeliveryBean(0, "全部咨询"));
      }

      @Override
      public void onError(int code, String msg) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, msg);
      }

      @Override
      public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
      }
    });
  }

}
