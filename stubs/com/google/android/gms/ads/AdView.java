/* Stand-in for the Google Mobile Ads SDK (not served here): plain, only the members the app calls; every load answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner never loads here, so it has no response and no paid events. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    /**
     * The listener is dropped here, so no paid event reaches it.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {}
}
