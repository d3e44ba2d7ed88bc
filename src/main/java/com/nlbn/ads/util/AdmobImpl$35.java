package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * Delayed task that closes the loading dialog, skipped if the activity is already destroyed to
 * avoid a window-leak crash.
 */
class AdmobImpl$35 implements Runnable {
    
    public final AdmobImpl admobImpl;
    public final Activity activity;

    public AdmobImpl$35(AdmobImpl admobImpl, Activity activity) {
        this.admobImpl = admobImpl;
        this.activity = activity;
    }

    public final void run() {
        AdmobImpl admobImpl = this.admobImpl;
        Dialog dialog = admobImpl.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            if (!this.activity.isDestroyed()) {
                admobImpl.loadingDialog.dismiss();
            }
        }
    }
}
