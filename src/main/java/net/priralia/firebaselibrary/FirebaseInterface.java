package net.priralia.firebaselibrary;

import android.app.Activity;
import android.content.Context;

/**
 * Remote config, event logging and the debug token, as the activity sees them.
 */
public interface FirebaseInterface
{
    public void initialize(Activity activity);

    public void logEvent(String eventKey, String eventName, String eventData);

    public String getFirebaseConfigValue(String key);

    public boolean isRemoteConfigReady();

    public void intializeRemoteConfig(Context context);

    /**
     * Calls back firebaseConfigEnabled.performPostFetchEvents() once the config is there.
     */
    public void fetchConfig(Activity activity, FirebaseConfigEnabled firebaseConfigEnabled);

    public String getFirebaseTokenStringForDebug(Context context);
}
