/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Shown while a full-screen ad loads. */
public class LoadingAdsDialog extends Dialog {
    public LoadingAdsDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
