/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.worker;

import android.content.Context;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FileObserverWorker extends Worker {
    public FileObserverWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
