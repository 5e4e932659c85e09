package com.ixvera.healthy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixvera.healthy.utils.ToastUtil;

/**
 * Base page: inflates getLayoutId() into mRootView, binds its views, then calls init(). The views stay bound
 * when a pager drops them, so an answer that arrives later fills views no longer shown.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected Activity mContext;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
