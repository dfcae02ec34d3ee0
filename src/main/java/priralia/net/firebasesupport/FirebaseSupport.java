/*
 * Backs FirebaseInterface with Firebase Remote Config. initialize sets up the Remote Config
 * instance and its minimum fetch interval. getFirebaseConfigValue and isRemoteConfigReady then
 * read from that instance, so initialize or intializeRemoteConfig must run before
 * getFirebaseConfigValue.
 */
package priralia.net.firebasesupport;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import net.priralia.android.ui.GoogleMobileAdsHelper;
import net.priralia.firebaselibrary.FirebaseConfigEnabled;
import net.priralia.firebaselibrary.FirebaseInterface;

public class FirebaseSupport implements FirebaseInterface
{
    private String mTokenString;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void initialize(Activity activity) {
        intializeRemoteConfig(activity);
    }

    @Override
    public void logEvent(String eventKey, String eventName, String eventData) {
    }

    @Override
    public String getFirebaseConfigValue(String key) {
        // Dereferences the instance set by intializeRemoteConfig, and also prints the value to
        // standard error.
        FirebaseRemoteConfigValue theConfigValue = mFirebaseRemoteConfig.getValue(key);

        if (theConfigValue == null)
        {
            return null;
        }
        else
        {
            System.err.println("FIREBASE: value: " + theConfigValue.asString());
            return theConfigValue.asString();
        }
    }

    /**
     * Ready only after a fetch has completed successfully. With no instance, or after a failed,
     * throttled or not-yet-run fetch, the result is false.
     */
    @Override
    public boolean isRemoteConfigReady() {
        if (mFirebaseRemoteConfig == null)
        {
            return false;
        }
        else if (mFirebaseRemoteConfig.getInfo().getLastFetchStatus() == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    @Override
    public void intializeRemoteConfig(Context context) {
        // Minimum seconds between fetches: one hour normally, and 20 seconds on devices that
        // GoogleMobileAdsHelper reports as test devices.
        long cacheExpiration = 3600;
        if (GoogleMobileAdsHelper.isTestDevice(context)) {
            cacheExpiration = 20;
        }

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Test devices may fetch much more often than regular ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        // The settings are applied asynchronously and the returned task is not awaited, so they
        // may not be in effect when this method returns.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    @Override
    public void fetchConfig(Activity activity, FirebaseConfigEnabled firebaseConfigEnabled)
    {

    }

    @Override
    public String getFirebaseTokenStringForDebug(Context context) {
        String tokenString = "";

        return tokenString;
    }
}
