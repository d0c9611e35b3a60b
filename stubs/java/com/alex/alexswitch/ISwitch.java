// Stand-in for the AlexSwitch library (com.alex.alexswitch.ISwitch): an on/off switch drawn as a track
// and a knob. A tap flips it and calls open() or close(); setIsOpen only sets the state.
package com.alex.alexswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ISwitch extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mIsOpen;
    private ISwitchOnClickListeners mListener;

    public ISwitch(Context context) {
        this(context, null);
    }

    public ISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            mIsOpen = !mIsOpen;
            invalidate();
            if (mListener != null) {
                if (mIsOpen) {
                    mListener.open();
                } else {
                    mListener.close();
                }
            }
        });
    }

    public void setOnISwitchOnClickListener(ISwitchOnClickListeners listener) {
        mListener = listener;
    }

    public void setIsOpen(boolean isOpen) {
        mIsOpen = isOpen;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mIsOpen ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float radius = h / 2 - 2;
        canvas.drawCircle(mIsOpen ? w - h / 2 : h / 2, h / 2, radius, mPaint);
    }

    public interface ISwitchOnClickListeners {
        void open();

        void close();
    }
}
