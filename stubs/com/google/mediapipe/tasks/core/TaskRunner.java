/* Compile-only stand-in for a MediaPipe class that a merged app class names (that kind is never reached). */
package com.google.mediapipe.tasks.core;

import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.tasks.core.logging.TasksStatsProtoLogger;
import java.util.List;

public final class TaskRunner {
    public static void a(OutputHandler handler, TasksStatsProtoLogger logger, List<Packet> packets) {
        throw new UnsupportedOperationException("MediaPipe stand-in");
    }
}
