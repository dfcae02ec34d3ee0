/*
 * Checks that FirebaseSupport reports Remote Config as not ready both before and after initialize
 * while no fetch has succeeded, and that it still returns a value for a key.
 */
package priralia.net.firebasesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FirebaseSupport is ready only once a fetch has succeeded, and reads its values through
 * Remote Config.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseSupportTest {
    @Test
    public void notReadyBeforeInitializeNorWithoutASuccessfulFetch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        FirebaseSupport support = new FirebaseSupport();
        // Not yet initialized, so not ready.
        assertFalse(support.isRemoteConfigReady());

        support.initialize(Robolectric.buildActivity(Activity.class).get());

        // The Remote Config stub always reports no fetch yet, so initialize alone does not make it
        // ready.
        assertFalse(support.isRemoteConfigReady());
        // The stub gives an empty value for every key, so the lookup returns "".
        assertEquals("", support.getFirebaseConfigValue("check_for_high_contrast"));
    }
}
