/*
 * Counts down a coupon timer in a TextView. Each tick writes the time left as minutes and seconds,
 * and when it finishes it shows the grab label.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

public class LiveTimeCountRefresh extends CountDownTimer {

    private TextView tvCountDown;

    LiveTimeCountRefresh(long millisInFuture, long countDownInterval, TextView tvCountDown) {
        super(millisInFuture, countDownInterval);
        this.tvCountDown = tvCountDown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        DecimalFormat df = new DecimalFormat("##.##");
        String second = df.format(millisUntilFinished % 60000 / 1000);
        // Example: 125000 ms left gives 125000 / 60000 = 2 minutes and 5000 / 1000 = 5 seconds,
        // padded to "02:05"; the minutes part always gets one leading 0.
        tvCountDown.setText("0" + (int) Math.floor(millisUntilFinished / 60000) + ":" + (second.length() < 2 ? "0" + second : second));
    }

    @Override
    public void onFinish() {
        tvCountDown.setText("抢优惠券");
    }
}
