/* Compile-only stand-in for a MediaPipe class that a merged app class names (that kind is never reached). */
package com.google.mediapipe.tasks.core.logging;

public final class TasksStatsProtoLogger {}
