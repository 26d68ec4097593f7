package com.fenvorix.zgz.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The send-code countdown: the button shows the seconds left, and is given back at the end.
 */
public class CodeCount extends CountDownTimer {
    private TextView view;

    public CodeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("重新发送");
    }
}
