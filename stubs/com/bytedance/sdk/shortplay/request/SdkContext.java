/*
 * Stand-in for the short-play SDK's global state: the app context, the init status with its waiting
 * listeners, the content languages and the age gate.
 */
package com.bytedance.sdk.shortplay.request;

import android.content.Context;

import com.bytedance.sdk.shortplay.api.PSSDK;

import java.util.ArrayList;
import java.util.List;

public final class SdkContext {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;

    private static Context context;
    private static int initStatus = STATUS_NONE;
    private static final List<PSSDK.PSSDKInitListener> waiting = new ArrayList<>();
    public static volatile List<String> displayLanguages;
    public static volatile boolean ageAllowed = true;

    private SdkContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized int getInitStatus() {
        return initStatus;
    }

    public static void init(Context appContext, PSSDK.PSSDKInitListener listener) {
        synchronized (SdkContext.class) {
            context = appContext.getApplicationContext();
            if (initStatus == STATUS_NONE) initStatus = STATUS_RUNNING;
        }
        addInitListener(listener);
        TaskRunner2.post(new TaskRunner2.Task("init") {
            @Override
            public void run() {
                HttpClient.getInstance();
                List<PSSDK.PSSDKInitListener> done;
                synchronized (SdkContext.class) {
                    initStatus = STATUS_DONE;
                    done = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (PSSDK.PSSDKInitListener l : done) l.onInitFinished(true, null);
            }
        });
    }

    /** Runs the listener once init has finished: at once when it already has. */
    public static void addInitListener(PSSDK.PSSDKInitListener listener) {
        if (listener == null) return;
        synchronized (SdkContext.class) {
            if (initStatus != STATUS_DONE) {
                waiting.add(listener);
                return;
            }
        }
        listener.onInitFinished(true, null);
    }
}
