/* Stand-in for the ad wrapper's (com.nlbn.ads, not served) one-shot ad load result, over the JDK's CompletableFuture. */
package futures;

import java.util.concurrent.CompletableFuture;

public final class AdLoadFuture<T> extends CompletableFuture<T> {
    public boolean set(T value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
