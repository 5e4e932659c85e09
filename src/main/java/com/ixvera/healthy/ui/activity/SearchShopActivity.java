/*
 * Lets the user type a keyword or tap a past one, then opens a result screen chosen by the integer
 * type extra: 1 opens the canteen search, 2 the shop search, and any other value opens nothing. A
 * typed search runs from the keyboard's search action or from the tv_searc button; both do the
 * same empty check and both clear the box afterwards. The history list is reloaded from the server
 * on every onResume using the same type. The clean button asks the server to delete the history
 * and empties the list on success.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.SearchHistoryBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.SearchHistoryAdapter;
import com.ixvera.healthy.utils.SharePreferenceUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SearchShopActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_searc)
    TextView tvSearc;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;

    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Read once in initView from the type extra, defaulting to 0. It selects the result screen and
     * is sent with both history requests.
     */
    private int type;


    /**
     * Neither start overload adds extras, so a screen opened through them reads type as 0.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SearchShopActivity.class));
    }

    /**
     * Launches through the fragment, so the start is made on that fragment rather than on the
     * passed context.
     */
    public static void start(Context mContext, Fragment fragment) {
        fragment.startActivity(new Intent(mContext, SearchShopActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
        StatusBarUtils.setStatusBarColor(mContext, R.color.color_FFFFFF);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);

        initSearchEditText();
        initSearchHistoryRV();
    }

    private void initSearchEditText() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it, and returning
                // false for other actions leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    String searchContext = etSearch.getText().toString().trim();
                    // Whitespace-only input trims to empty, so it shows a toast and stops without
                    // opening a screen or clearing the box.
                    if (TextUtils.isEmpty(searchContext)) {
                        ToastUtils.show(mContext, "搜索内容不能为空");
                        return true;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", searchContext);
                    if (type == 1) {
                        MyApplication.openActivity(mContext, CanteenSearchResultActivity.class, bundle);
                    } else if (type == 2) {
                        MyApplication.openActivity(mContext, ShopSearchResultActivity.class, bundle);
                    }
                    // Cleared after dispatch, so the box is empty on return. With a type other
                    // than 1 or 2, the text is still cleared although nothing opened.
                    etSearch.setText("");
                    return true;
                }
                return false;
            }
        });

    }

    private void initSearchHistoryRV() {
        searchHistoryAdapter = new SearchHistoryAdapter();
        // Lays out the history keywords three per row.
        rvSearchHistory.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSearchHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the tv_key child start a search. The keyword comes from the tapped
            // item, and the edit box is left untouched.
            if (view.getId() == R.id.tv_key) {
                String keyword = ((SearchHistoryBean) searchHistoryAdapter.getItem(position)).getKeywords();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                if (type == 1) {
                    MyApplication.openActivity(mContext, CanteenSearchResultActivity.class, bundle);
                } else if (type == 2) {
                    MyApplication.openActivity(mContext, ShopSearchResultActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the history list is fetched again
        // after returning from a result screen.
        getSearchHistory();
    }

    @OnClick({R.id.img_back, R.id.ll_clean, R.id.tv_searc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_clean:
                cleanSearchHistory();
                break;
            case R.id.tv_searc:
                // Same steps as the keyboard search action: hide the keyboard, reject empty text,
                // open by type, clear the box.
                hideKeyboard(etSearch);
                String searchText = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.show(mContext, "搜索内容为空");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("keyword", searchText);
                if (type == 1) {
                    MyApplication.openActivity(mContext, CanteenSearchResultActivity.class, bundle);
                } else if (type == 2) {
                    MyApplication.openActivity(mContext, ShopSearchResultActivity.class, bundle);
                }
                etSearch.setText("");
                break;
        }
    }

    private void cleanSearchHistory() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_HISTORY)
                .addParam("type", type)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        showToast(message);
                        // Passing null to setNewInstance empties the list. A failed request leaves
                        // the list as it was and shows no message.
                        searchHistoryAdapter.setNewInstance(null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });

    }

    private List<String> getSearchHistory() {
        // The stored hotSearch JSON is parsed into the returned list. That list is separate from
        // the server request below, whose result goes only to the adapter when it arrives.
        SharePreferenceUtils up = SharePreferenceUtils.newInstance(this, "healthy");
        String hotSearchValue = up.getString("hotSearch", "");
        Gson gson = new Gson();
        List<String> hotList = gson.fromJson(hotSearchValue, new TypeToken<List<String>>() {
        }.getType());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEARCH_HISTORY)
                .addParam("type", type)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        // The result is parsed as SearchHistoryBean items that replace the
                        // adapter's data. Errors and failures leave the previous list on screen.
                        List<SearchHistoryBean> searchHistoryList = JSONUtils.jsonString2Beans(result, SearchHistoryBean.class);
                        searchHistoryAdapter.setNewInstance(searchHistoryList);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });

        return hotList;
    }


    /**
     * Hides the soft keyboard attached to v's window; the flag value 0 adds no extra conditions.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = ((InputMethodManager) v.getContext().
                getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
