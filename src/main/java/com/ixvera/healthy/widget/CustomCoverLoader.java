/*
 * Supplies the overlay view shown over the mojito image viewer, with a save button that reports
 * which page is currently shown. attach inflates the layout and wires the button, pageChange
 * stores the current page in the shared position field, and the click handler reads that field
 * when the button is tapped. providerView returns null until attach has run.
 */
package com.ixvera.healthy.widget;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;

public class CustomCoverLoader implements ActivityCoverLoader {
    private View view;
    private int position;
    private TextView tv_cover_save;

    OnClickItemSave onClickItemSave;

    public interface OnClickItemSave{
        void onClickItemSave(int position);
    }

    @Override
    public void attach(IMojitoActivity activity) {
      view = LayoutInflater.from(activity.getContext()).inflate(R.layout.cover_layout,null);
      tv_cover_save = view.findViewById(R.id.tv_cover_save);
        tv_cover_save.setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after attach still receives
            // clicks, and while none is set a tap does nothing.
            OnClickItemSave listener = onClickItemSave;
            if (listener!=null){
                listener.onClickItemSave(position);
            }
        });
    }

    @Override
    public void fingerRelease(boolean recoverAnim, boolean canLeave) {

    }

    @Override
    public void move(float offsetX, float offsetY) {

    }

    @Override
    public void pageChange(IMojitoFragment fragment, int oldPage, int currentPage) {
        // position stays 0 until the first page change, so a tap before then reports page 0.
        position = currentPage;
        Log.e("TAG", "pageChange: ======position====="+position );
    }

    @Override
    public View providerView() {
        return view;
    }

    public void setOnClickItemSave(OnClickItemSave onClickItemSave) {
        this.onClickItemSave = onClickItemSave;
    }
}
