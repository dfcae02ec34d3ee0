// Stand-in for Firebase Remote Config: there is no config server, so it has never fetched and
// every value is empty.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static FirebaseRemoteConfig gInstance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (gInstance == null) {
            gInstance = new FirebaseRemoteConfig();
        }
        return gInstance;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue("");
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(LAST_FETCH_STATUS_NO_FETCH_YET);
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }
}
