// Stand-in for SlimAdapter (not served): a RecyclerView adapter that picks each item's row layout by the
// item's class, as given by the type argument of the SlimInjector registered with that layout. The
// RecyclerView.Adapter sits inside, so the notify calls can return this for chaining, as the app uses them.
package net.idik.lib.slimadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's SlimAdapter, which is itself a RecyclerView.Adapter and can go straight to
 * setAdapter, this stub is not an adapter, so only attachTo puts its rows into a RecyclerView.
 */
public class SlimAdapter {
    private final List<Class<?>> mTypes = new ArrayList<>();
    private final List<Integer> mLayouts = new ArrayList<>();
    private final List<SlimInjector> mInjectors = new ArrayList<>();
    private List<?> mData;

    private final RecyclerView.Adapter<Holder> mAdapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = mData.get(position);
            for (int i = 0; i < mTypes.size(); i++) {
                if (mTypes.get(i).isInstance(item)) {
                    return i;
                }
            }
            throw new IllegalStateException("No SlimInjector registered for " + item.getClass());
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(mLayouts.get(viewType), parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            mInjectors.get(holder.getItemViewType()).onInject(mData.get(position), holder);
        }
    };

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        Class<?> type = Object.class;
        for (Type t : injector.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == SlimInjector.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                type = (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
            }
        }
        mTypes.add(type);
        mLayouts.add(layoutRes);
        mInjectors.add(injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        return this;
    }

    /** Keeps the list itself, so later changes to it show after a notify call. */
    public SlimAdapter updateData(List<?> data) {
        mData = data;
        return this;
    }

    public SlimAdapter notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public SlimAdapter notifyItemRangeInserted(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        return this;
    }

    static class Holder extends RecyclerView.ViewHolder implements IViewInjector {
        private final SparseArray<View> mViews = new SparseArray<>();

        Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V find(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        @Override
        public IViewInjector text(int id, CharSequence text) {
            TextView view = find(id);
            view.setText(text);
            return this;
        }

        @Override
        public <V extends View> IViewInjector with(int id, Action<V> action) {
            action.action(find(id));
            return this;
        }

        @Override
        public IViewInjector clicked(int id, View.OnClickListener listener) {
            find(id).setOnClickListener(listener);
            return this;
        }
    }
}
