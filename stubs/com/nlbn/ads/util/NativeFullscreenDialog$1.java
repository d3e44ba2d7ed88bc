/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import android.os.CountDownTimer;
import android.view.View;

/** Counts the full-screen native down before its close button shows. */
class NativeFullscreenDialog$1 extends CountDownTimer {
    final NativeFullscreenDialog dialog;

    NativeFullscreenDialog$1(NativeFullscreenDialog dialog) {
        super(3000, 1000);
        this.dialog = dialog;
        dialog.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.countDownView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        dialog.countDownView.setVisibility(View.GONE);
        dialog.closeButton.setVisibility(View.VISIBLE);
    }
}
