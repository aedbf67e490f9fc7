// Stand-in for Firebase FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig): fetch timeout and interval,
// which the stand-in's fetch, a local file read, has no use for.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setFetchTimeoutInSeconds(long duration) { return this; }

        public Builder setMinimumFetchIntervalInSeconds(long duration) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
