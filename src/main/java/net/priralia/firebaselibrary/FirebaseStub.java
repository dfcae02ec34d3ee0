/*
 * Lets the app run without remote config or analytics: initialisation and event logging do
 * nothing, isRemoteConfigReady stays false and the debug token is empty.
 */
package net.priralia.firebaselibrary;

import android.app.Activity;
import android.content.Context;

/**
 * No remote config behind it: every value is null, and a fetch ends at once.
 */
public class FirebaseStub implements FirebaseInterface
{
    @Override
    public void initialize(Activity activity) {
    }

    @Override
    public void logEvent(String eventKey, String eventName, String eventData) {
    }

    @Override
    public String getFirebaseConfigValue(String key) {
        return null;
    }

    @Override
    public boolean isRemoteConfigReady() {
        return false;
    }

    @Override
    public void intializeRemoteConfig(Context context) {
    }

    @Override
    public void fetchConfig(Activity activity, FirebaseConfigEnabled firebaseConfigEnabled) {
        // The callback runs synchronously on the calling thread, so whatever it touches must
        // already be set up when fetchConfig is called.
        firebaseConfigEnabled.performPostFetchEvents();
    }

    @Override
    public String getFirebaseTokenStringForDebug(Context context) {
        return "";
    }
}
