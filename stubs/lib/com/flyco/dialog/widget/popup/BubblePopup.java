// Stand-in for FlycoDialog (not served): shows a view in a coloured bubble with a triangle pointing at
// an anchor view, below it (Gravity.BOTTOM) or above it (Gravity.TOP).
package com.flyco.dialog.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class BubblePopup extends BaseDialog<BubblePopup> {
    private final View mWrappedView;
    private View mAnchorView;
    private float mTriangleWidth = 24, mTriangleHeight = 12;
    private int mBubbleColor = Color.parseColor("#BB000000");
    private int mBubbleGravity = Gravity.BOTTOM;
    private LinearLayout mRoot;
    private View mTriangle;

    public BubblePopup(Context context, View wrappedView) {
        super(context);
        mWrappedView = wrappedView;
    }

    public BubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /** In dp. */
    public BubblePopup triangleWidth(float width) {
        mTriangleWidth = width;
        return this;
    }

    /** In dp. */
    public BubblePopup triangleHeight(float height) {
        mTriangleHeight = height;
        return this;
    }

    public BubblePopup bubbleColor(int color) {
        mBubbleColor = color;
        return this;
    }

    /** Gravity.BOTTOM shows the bubble below the anchor, Gravity.TOP above it. */
    public BubblePopup gravity(int gravity) {
        mBubbleGravity = gravity;
        return this;
    }

    @Override
    public View onCreateView() {
        boolean below = mBubbleGravity != Gravity.TOP;
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new View(mContext) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path();
                float w = getWidth(), h = getHeight();
                path.moveTo(0, below ? h : 0);
                path.lineTo(w / 2, below ? 0 : h);
                path.lineTo(w, below ? h : 0);
                path.close();
                paint.setColor(mBubbleColor);
                canvas.drawPath(path, paint);
            }
        };
        FrameLayout bubble = new FrameLayout(mContext);
        bubble.setBackground(CornerUtils.cornerDrawable(mBubbleColor, dp2px(5)));
        if (mWrappedView.getParent() != null) {
            ((ViewGroup) mWrappedView.getParent()).removeView(mWrappedView);
        }
        bubble.addView(mWrappedView);
        mRoot.addView(below ? mTriangle : bubble);
        mRoot.addView(below ? bubble : mTriangle);
        mTriangle.setLayoutParams(new LinearLayout.LayoutParams(dp2px(mTriangleWidth), dp2px(mTriangleHeight)));
        return mRoot;
    }

    /** Places the window at the anchor and the triangle under the anchor's centre. */
    @Override
    public void setUiBeforShow() {
        Window window = getWindow();
        if (window == null || mAnchorView == null) {
            return;
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mRoot.getMeasuredWidth(), height = mRoot.getMeasuredHeight();
        int[] loc = new int[2];
        mAnchorView.getLocationOnScreen(loc);
        int centerX = loc[0] + mAnchorView.getWidth() / 2;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = width;
        lp.height = height;
        lp.x = Math.max(0, Math.min(screenWidth - width, centerX - width / 2));
        lp.y = mBubbleGravity != Gravity.TOP ? loc[1] + mAnchorView.getHeight() : loc[1] - height;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) mTriangle.getLayoutParams();
        tlp.leftMargin = Math.max(0, centerX - lp.x - tlp.width / 2);
    }
}
