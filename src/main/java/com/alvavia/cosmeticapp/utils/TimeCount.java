/*
 * CountDownTimer that drives a code-request TextView. Each tick disables the view and shows the
 * whole seconds left, and the finish callback re-enables it; the caller still has to call start().
 */
package com.alvavia.cosmeticapp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复"重新获取"
 */
public class TimeCount extends CountDownTimer {

    private final TextView button;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 before the division rounds up, so 4001 ms left shows 5s and 1 ms shows 1s,
        // never 0s.
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
