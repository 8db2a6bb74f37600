package com.fenvorix.czk.utils;

import android.os.CountDownTimer;

import com.aries.ui.view.radius.RadiusTextView;

/**
 * Send-code countdown: shows the seconds left on the disabled button, then re-enables it.
 */
public class CodeCount extends CountDownTimer {

    private final RadiusTextView btn;

    public CodeCount(long millisInFuture, long countDownInterval, RadiusTextView btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The caller disables the button before start(); once it enables it again (a wrong code),
        // the countdown is over.
        if (btn.isEnabled()) {
            cancel();
            return;
        }
        btn.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setText("重新发送");
    }
}
