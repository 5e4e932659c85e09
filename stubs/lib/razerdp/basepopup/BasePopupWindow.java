// Stand-in for BasePopup 2.x BasePopupWindow: a PopupWindow around the view from onCreateContentView(), which
// exists when the constructor returns. Shown over a dimmed window at the popup gravity, or below an anchor.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final FrameLayout mask;
    private final PopupWindow popupWindow;
    private final int contentWidth;
    private final int contentHeight;
    private int gravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private EditText autoShowInput;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        contentWidth = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        contentHeight = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mask = new FrameLayout(context);
        mask.setBackgroundColor(0x8f000000);
        mask.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        contentView.setClickable(true);
        mask.addView(contentView, new FrameLayout.LayoutParams(contentWidth, contentHeight, gravity));
        popupWindow = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    onDestroy();
                }
            });
        }
        onViewCreated(contentView);
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    public void onDestroy() {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    public void setAdjustInputMethod(boolean adjust) {
        popupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        popupWindow.setInputMethodMode(adjust ? PopupWindow.INPUT_METHOD_NEEDED : PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
    }

    public void setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInput = autoShow ? editText : null;
    }

    /** The background is dimmed, never blurred, here. */
    public void setBlurBackgroundEnable(boolean enable) {
    }

    public void showPopupWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        contentView.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, contentHeight, gravity));
        // The popup appears at once, with no enter animation, unlike BasePopup, which plays the
        // animation from onCreateShowAnimation when one is given.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        showInput();
    }

    /** Drops below the anchor; a popup given its own gravity shows at that gravity in the anchor's window. */
    public void showPopupWindow(View anchor) {
        if (gravity != Gravity.CENTER) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, contentHeight, gravity));
            popupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
            showInput();
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight, Gravity.TOP | Gravity.START);
        params.leftMargin = contentWidth == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : location[0];
        params.topMargin = location[1] + anchor.getHeight();
        contentView.setLayoutParams(params);
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
        showInput();
    }

    /**
     * The popup closes at once, with no exit animation, whereas BasePopup runs its dismiss
     * animation first when one is set.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showInput() {
        if (autoShowInput == null) {
            return;
        }
        final EditText editText = autoShowInput;
        editText.requestFocus();
        editText.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }

    private Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
