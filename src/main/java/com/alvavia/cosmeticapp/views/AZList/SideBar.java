/*
 * Vertical index strip that draws 27 labels (A to Z and #) in equal-height slots and maps the
 * touch Y position to a slot. Touch handling keeps the chosen index in choose. Each change is
 * reported once to the protected hooks, which subclasses such as HintSideBar override, and to the
 * optional listener. Release or cancel clears the choice. Every touch event is consumed and
 * triggers a redraw, so the chosen label is highlighted.
 */
package com.alvavia.cosmeticapp.views.AZList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：按下或滑过某个字母时通知监听，抬起时通知没有选中
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }

    protected static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when none; dispatchTouchEvent compares
     * against it so a repeated slot is not reported again.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp in pixels, using scaledDensity so the user's font-size setting applies.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3C82FE") : Color.parseColor("#666666"));
            // The baseline sits a quarter of a slot above the slot's bottom: in a 540 px tall view
            // each slot is 20 px, and A is drawn at y = 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Y maps to a slot: y = 250 in a 540 px view gives (int)(250/540*27) = 12, which is M. A y
        // at or beyond the height gives 27 or more and is ignored below, while a y just above the
        // top truncates to 0, which is A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both clear the choice and call the release hook before the
                // listener, so a subclass popup hides even when no listener is set.
                choose = -1;
                onLetterReleased();
                if (listener != null) {
                    listener.onNoChooseLetter();
                }
                break;
            default:
                // DOWN and MOVE both land here; only a new slot in range counts, so moving within
                // the same letter fires nothing.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    onLetterChosen(LETTERS[index]);
                    if (listener != null) {
                        listener.onChooseLetter(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture, including MOVE and UP,
        // coming to this view.
        return true;
    }

    /**
     * 选中字母时，子类可显示提示
     */
    protected void onLetterChosen(String letter) {
    }

    /**
     * 松手时，子类可隐藏提示
     */
    protected void onLetterReleased() {
    }
}
