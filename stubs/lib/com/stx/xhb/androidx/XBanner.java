// Stand-in for XBanner (not served): a ViewPager with one page per model, inflated from the given layout
// and filled by the XBannerAdapter; pages turn every 5 s while nobody touches the banner.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 5000;
    /**
     * Only the pager is added, so no indicator dots show under the pages, which XBanner draws by
     * default.
     */
    private final ViewPager mViewPager;
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mModels.size() > 1) {
                // After the last model this slides back across every page to the first, whereas
                // XBanner keeps looping forward without that backward sweep.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mModels.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    /** The models are copied, so later changes to the caller's list need another call. */
    public void setBannerData(@LayoutRes final int layoutResId, List<?> models) {
        final List<?> copy = new ArrayList<>(models);
        mModels = copy;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return copy.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                container.addView(view);
                final Object model = copy.get(position);
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, model, view, position);
                }
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        restartAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        mViewPager.addOnPageChangeListener(listener);
    }

    public int getRealCount() {
        return mModels.size();
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, AUTO_PLAY_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlay);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
