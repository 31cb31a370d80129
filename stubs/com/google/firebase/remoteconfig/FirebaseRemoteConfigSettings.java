// Stand-in for Firebase Remote Config settings: nothing is fetched, so the settings are only kept.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private final long mMinimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder pBuilder) {
        mMinimumFetchIntervalInSeconds = pBuilder.mMinimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        /**
         * Left unset, the interval stays 0 here, whereas Firebase's default is twelve hours.
         */
        private long mMinimumFetchIntervalInSeconds;

        public Builder setMinimumFetchIntervalInSeconds(long pSeconds) {
            if (pSeconds < 0) {
                throw new IllegalArgumentException("minimum fetch interval must be >= 0: " + pSeconds);
            }
            mMinimumFetchIntervalInSeconds = pSeconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
