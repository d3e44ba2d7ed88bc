package hierarchy

/** Finds an activity's root view (the Facebook SDK's helper). */
typealias RootViewFinder = com.facebook.appevents.internal.AppEventUtility
