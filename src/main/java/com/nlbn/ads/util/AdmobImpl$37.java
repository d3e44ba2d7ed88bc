package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Same as $35, but it casts the Context to Activity, so it must be built with an Activity context
 * or run throws ClassCastException.
 */
class AdmobImpl$37 implements Runnable {

    public final AdmobImpl admobImpl;
    public final Context context;

    public AdmobImpl$37(AdmobImpl admobImpl, Context context) {
        this.admobImpl = admobImpl;
        this.context = context;
    }

    public final void run() {
        AdmobImpl admobImpl = this.admobImpl;
        Dialog dialog = admobImpl.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            if (!((Activity) this.context).isDestroyed()) {
                admobImpl.loadingDialog.dismiss();
            }
        }
    }
}
