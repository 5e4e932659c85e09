/*
 * Shows the user's ECG check history as a two-column grid of records fetched from the server, and
 * fetches again on every resume. initView sets up the grid, its spacing decoration, the adapter
 * and the tap and long-press handlers. getDate posts the query, parses the reply into EcgBean, and
 * replaces the adapter data and the count label. A tap opens BigImageActivity for that record. A
 * long press asks for confirmation and calls delete, whose success runs getDate again. Both
 * requests show a loading dialog and dismiss it on success, error or failure.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.EcgBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.EcgAdapter;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ECGRecordActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.rl_back)
    View rlBack;
    @BindView(R.id.rcl_ecg)
    RecyclerView rcl;
    @BindView(R.id.tv_ecg_record_count)
    TextView mRecordCountText;

    /**
     * Holds the last parsed reply; each successful getDate overwrites it.
     */
    private EcgBean ecgBean;
    /**
     * Starts the adapter with an empty list; fetched records replace the adapter data directly and
     * are not added to this list.
     */
    private ArrayList<EcgBean.HistoryLogBean> list;
    private EcgAdapter facilityAdapter;
    /**
     * Passed to the adapter so it can size each cell from the full screen width.
     */
    private int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once in initView means the grid is reloaded each time the
        // screen comes back, for example after returning from BigImageActivity.
        getDate();
    }

    @Override
    protected void initView() {
        super.initView();

        centerTit.setText("心电检测");

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        list = new ArrayList<>();

        //两列网格
        rcl.setLayoutManager(new GridLayoutManager(mContext,2));
        //8dp表示间距 true表示显示边缘
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8), true);
        // The 8dp gap is converted to pixels first, because the decoration works in pixels; true
        // also puts the gap on the outer edges.
        rcl.addItemDecoration(itemDecoration);
        facilityAdapter = new EcgAdapter(R.layout.item_ecg);
        screenWidth = ScreenUtils.getScreenWidth(this);
        facilityAdapter.setScreenWidth(screenWidth);
        rcl.setAdapter(facilityAdapter);
        facilityAdapter.replaceData(list);

        //item点击事件
        facilityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This local shadows the ecgBean field and reads the record at the tapped adapter
                // position.
                EcgBean.HistoryLogBean ecgBean = facilityAdapter.getData().get(position);
                Intent intent = new Intent(mContext, BigImageActivity.class);
                // The image value is turned into a String by concatenation before being passed as
                // the "url" extra.
                intent.putExtra("url",""+ecgBean.getImages());
                intent.putExtra("ecgId",ecgBean.getId());
                startActivity(intent);
            }
        });
        //长按删除id
        facilityAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read when the press happens and captured by the dialog listener, so
                // the record deleted is the one pressed, even if the list reloads before the user
                // confirms.
                Integer id = facilityAdapter.getData().get(position).getId();

                // Only the positive button calls delete; the negative button is given no listener.
                new AlertDialog(mContext).builder().setGone().setTitle("").setMsg("确定要删除历史记录吗").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(id);
                    }
                }).show();
                // Returning true marks the long press as handled, so it is not also treated as a
                // normal tap.
                return true;
            }
        });
    }

    private void getDate() {
        // The loading dialog opened here is closed in whichever of the three callbacks runs.
        StyledDialogUtils.getInstance().loading(mContext);

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.QUERY_EGC).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If historyLog is null, the count label and grid keep their previous content.
                ecgBean = JSONUtils.jsonString2Bean(result, EcgBean.class);
                List<EcgBean.HistoryLogBean> historyLog = ecgBean.getHistoryLog();
                if (historyLog != null) {
                    mRecordCountText.setText("检测历史记录（" + historyLog.size() + "）");
                    facilityAdapter.replaceData(historyLog);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void delete(Integer id) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The record id goes as the "id" parameter; success goes back through getDate, so the
        // count and grid are reloaded from the server rather than edited locally.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE).addParam("id",id).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                getDate();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Gives each grid cell offsets so that every column ends up with the same width and the gaps
     * between columns match the gaps at the edges.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the adapter position modulo the span count; with 2 spans, positions 0,
            // 2, 4 are column 0 and 1, 3, 5 are column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 2 spans and an 8px gap: column 0 gets left 8, right 4, and column 1 gets
                // left 4, right 8, so the outer edges get 8 and the middle 4+4=8. Integer division
                // truncates when the gap does not divide evenly.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every item gets a bottom gap, so rows end up
                // one gap apart with a gap above and below the grid.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 2 spans and an 8px gap: column 0 gets left 0, right 4, and column
                // 1 gets left 4, right 0, leaving a single gap of 8 between them and none at the
                // sides.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Only rows after the first get a top gap, so there is no gap above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
