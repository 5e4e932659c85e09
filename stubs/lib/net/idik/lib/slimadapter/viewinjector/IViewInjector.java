// Stand-in for SlimAdapter (not served): chainable setters on the views of one row, found by id.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    interface Action<V extends View> {
        void action(V view);
    }

    IViewInjector text(int id, CharSequence text);

    <V extends View> IViewInjector with(int id, Action<V> action);

    IViewInjector clicked(int id, View.OnClickListener listener);
}
