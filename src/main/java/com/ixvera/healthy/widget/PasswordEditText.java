/*
 * The EditText still holds and edits the digits, but its own drawing is replaced. The text is
 * transparent and the cursor and background are off, and onDraw, which does not call super, paints
 * six boxes and one dot per entered digit. The length filter, the numeric input type and the caret
 * pinned to the end limit edits to typing and deleting at the tail. onTextChanged fires the
 * listener when an insertion leaves exactly six digits.
 */
package com.ixvera.healthy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit code field drawn as six boxes with a dot per digit. The listener hears the code each
 * time all six digits are in.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    private PasswordFullListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Caps the text at six characters, cutting typed or pasted input beyond that.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CECECE"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits this to insertions: typing the sixth digit fires, while deleting
        // back from six does not.
        if (listener != null && text.length() == LENGTH && lengthAfter > 0) {
            listener.passwordFull(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Moves any caret or selection back to the end; the nested call finds the caret already
        // there and stops.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is a sixth of the width, for example 50px on a 300px view, and a dot's radius
        // is an eighth of the smaller of box width and height.
        float w = (float) getWidth() / LENGTH;
        float h = getHeight();
        float half = boxPaint.getStrokeWidth() / 2;
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * w + half, half, (i + 1) * w - half, h - half, boxPaint);
            if (i < count) {
                canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, dotPaint);
            }
        }
    }
}
