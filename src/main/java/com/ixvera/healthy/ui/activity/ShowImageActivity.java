/*
 * Shows a swipeable full-screen pager of images, given as a list of strings plus a starting index.
 * start() packs both into an intent. initView builds one ShowImageFragment per string and shows
 * the chosen page. An "n/total" counter tracks the current page, and the inner adapter serves the
 * fragments from the list field.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.ui.fragment.ShowImageFragment;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 大图展示
 */
public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.preview_pager)
    PreviewViewPager previewPager;
    @BindView(R.id.tv_text)
    TextView tvText;

    private SimpleFragmentAdapter mAdapter;
    private List<String> mImageList;
    private List<ShowImageFragment> list;

    public static void start(Context context, List<String> images, int pos) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // The cast needs the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra(CommonConfig.EXTRA_KEY_IMAGE_LIST, (ArrayList<String>) images);
        intent.putExtra(CommonConfig.EXTRA_KEY_POS, pos);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mImageList = intent.getStringArrayListExtra(CommonConfig.EXTRA_KEY_IMAGE_LIST);
        // Without the extra, the pager opens on the first image.
        int pos = intent.getIntExtra(CommonConfig.EXTRA_KEY_POS, 0);
        list = new ArrayList<>();
        for (String item : mImageList) {
            list.add(ShowImageFragment.newInstance(item));
        }
        // The list is built before the adapter is set, because getItem and getCount read it
        // directly.
        mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        previewPager.setAdapter(mAdapter);
        // Set after setAdapter so the index applies to a populated pager.
        previewPager.setCurrentItem(pos);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is refreshed from scroll callbacks with a 1-based position, so
                // position 2 of 5 reads "3/5".
                tvText.setText(position+1 + "/" + list.size()+"");
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Sets the initial counter text, because no page callback has run yet; pos 0 with 4 images
        // shows "1/4".
        tvText.setText(String.format(Locale.CHINA, "%d/%d", pos + 1, mImageList.size()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_show;
    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
