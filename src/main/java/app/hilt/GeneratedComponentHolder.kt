package app.hilt

import dagger.hilt.internal.GeneratedComponentManager

/** An Android class (application, activity, fragment) that holds its component. */
interface GeneratedComponentHolder : GeneratedComponentManager<Any?>
