package app.handlers;

import java.util.function.Consumer;

import com.nlbn.ads.callback.AdCallback;

/**
 * Calls onNextAction for every kind, including unknown values; the accepted value is ignored, so
 * it may be null.
 */
public final class NextActionConsumer implements Consumer<Object> {
    public final int kind;
    public final AdCallback callback;

    public NextActionConsumer(AdCallback adCallback, int kind) {
        this.kind = kind;
        this.callback = adCallback;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.onNextAction();
                return;
            case 1:
                this.callback.onNextAction();
                return;
            case 2:
            default:
                this.callback.onNextAction();
                return;
            case 3:
                this.callback.onNextAction();
                return;
        }
    }
}
