/* Stand-in for the ad wrapper's (com.nlbn.ads, not served) review-flow listener: CallbackAdapter kind 8 hands it the launched review flow of the rate dialog; it logs the result. */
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
