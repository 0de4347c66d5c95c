/*
 * Takes the restore text from the view at construction, and start() comes from CountDownTimer.
 */
package com.game.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button-like TextView: disabled and showing the seconds left (e.g. "59s") while
 * running, then its original text and enabled again.
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;
    private final CharSequence originalText;

    public TimeCount(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // Captured only once here, so text set on the view during the countdown is replaced at
        // finish.
        this.originalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division rounds down, so 59999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(originalText);
        view.setEnabled(true);
    }
}
