// Stand-in for RecyclerViewDivider (not served): an ItemDecoration that leaves a gap of the given size
// between items, for linear and grid lists.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mSize;

    private RecyclerViewDivider(int size) {
        mSize = size;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    /** Adds this divider to the list once, however often it is called. */
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int spans = glm.getSpanCount();
            int index = lookup.getSpanIndex(position, spans);
            int group = lookup.getSpanGroupIndex(position, spans);
            int lastGroup = lookup.getSpanGroupIndex(count - 1, spans);
            // Each of the spans - 1 gaps in a row is shared so every cell keeps the same width.
            outRect.left = index * mSize / spans;
            outRect.right = mSize - (index + lookup.getSpanSize(position)) * mSize / spans;
            outRect.bottom = group < lastGroup ? mSize : 0;
        } else if (position < count - 1) {
            if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.right = mSize;
            } else {
                outRect.bottom = mSize;
            }
        }
    }

    public static class Builder {
        private int mSize = 1;

        /** In pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        /** The gaps are always left empty here. */
        public Builder asSpace() {
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(mSize);
        }
    }
}
