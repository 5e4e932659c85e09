// Stand-in for Mojito's viewer screen: pages through Mojito's urls full screen, with the indicator and the
// cover view on top. A tap closes it; a long press is reported to the listener.
package net.mikaelzero.mojito;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;

public class MojitoActivity extends FragmentActivity implements IMojitoActivity {
    private Mojito config;
    private int currentPage;
    private float touchX;
    private float touchY;
    private final SparseArray<MojitoView> pages = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Mojito.current;
        if (config == null) {
            finish();
            return;
        }
        final GlideImageLoader loader = Mojito.imageLoader != null ? Mojito.imageLoader : new GlideImageLoader(this, null);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int index) {
                MojitoView page = new MojitoView(MojitoActivity.this);
                loader.loadImage(page.imageView, config.urls.get(index));
                // Pages here cannot be dragged to close, so onDrag, onLongImageMove and the cover
                // loader's move and fingerRelease are never called, unlike in Mojito.
                page.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                    }
                    return false;
                });
                page.setOnClickListener(v -> {
                    if (config.listener != null) {
                        config.listener.onClick(v, touchX, touchY, index);
                    }
                    finish();
                });
                page.setOnLongClickListener(v -> {
                    if (config.listener != null) {
                        config.listener.onLongClick(MojitoActivity.this, v, touchX, touchY, index);
                    }
                    return true;
                });
                container.addView(page);
                pages.put(index, page);
                // onShowFinish fires as soon as the start page is built, and showImmediately is
                // always true in this stub.
                if (index == currentPage && config.listener != null) {
                    config.listener.onShowFinish(page, true);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
                pages.remove(index);
            }
        });
        currentPage = Math.max(0, Math.min(config.position, config.urls.size() - 1));
        pager.setCurrentItem(currentPage);
        root.addView(pager);
        if (config.indicator != null) {
            config.indicator.attach(root);
            config.indicator.onShow(currentPage, config.urls.size());
        }
        if (config.coverLoader != null) {
            config.coverLoader.attach(this);
            View cover = config.coverLoader.providerView();
            if (cover != null) {
                root.addView(cover);
            }
            config.coverLoader.pageChange(pages.get(currentPage), currentPage, currentPage);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                int old = currentPage;
                currentPage = page;
                if (config.indicator != null) {
                    config.indicator.onShow(page, config.urls.size());
                }
                if (config.coverLoader != null) {
                    config.coverLoader.pageChange(pages.get(page), old, page);
                }
            }
        });
        setContentView(root);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        boolean notify = !isFinishing() && config != null && config.listener != null;
        super.finish();
        if (notify) {
            config.listener.onMojitoViewFinish();
        }
    }
}
