/* Compile-only stand-in for the ad wrapper's (com.nlbn.ads, not served) review-flow listener that a merged app class names (that kind is never reached). */
package review;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.nlbn.ads.rate.RateAppDiaLog;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
    public ReviewFlowListener(RateAppDiaLog dialog, int kind) {}

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("ReviewFlow", "review flow done: " + task.isSuccessful());
    }
}
