/* Stand-in for the Google Mobile Ads SDK (not served here): plain, only the members the app calls; every load answers "no fill". */
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
