/* Stand-in for Firebase Remote Config (not served here): values are the app's defaults (setDefaultsAsync), and fetchAndActivate completes with nothing new. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
