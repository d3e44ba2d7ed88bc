package app.handlers;

import java.util.function.Consumer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.util.AdResult;

/**
 * Kind 0 treats the accepted value as a load result; every other kind treats it as an error.
 */
public final class NativeLoadConsumer implements Consumer<Object> {
    public final int kind;
    public final com.nlbn.ads.callback.NativeCallback callback;

    public NativeLoadConsumer(com.nlbn.ads.callback.NativeCallback nativeCallback, int kind) {
        this.kind = kind;
        this.callback = nativeCallback;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.onNativeAdLoaded(((AdResult) value).nativeAd);
                return;
            default:
                // This cast throws ClassCastException if a non-Throwable reaches a failure kind;
                // the error itself is not passed to the callback.
                Throwable error = (Throwable) value;
                this.callback.onAdFailedToLoad();
                return;
        }
    }
}
