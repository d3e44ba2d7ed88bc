/* Stand-in for the private ad wrapper com.nlbn.ads (not served): the after-5-minutes notification work (named here; the code names no class for it). */
package com.nlbn.ads.worker;

import android.content.Context;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class After5MinWorker extends Worker {
    public After5MinWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
